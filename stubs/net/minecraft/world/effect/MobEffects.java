// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * These are direct holders, not registered references like Minecraft's effects.
 */
public final class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SPEED = Holder.direct(new MobEffect());
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = Holder.direct(new MobEffect());
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = Holder.direct(new MobEffect());

    private MobEffects() {}
}
