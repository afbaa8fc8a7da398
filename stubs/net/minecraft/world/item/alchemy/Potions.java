// Stand-in for Minecraft's Potions.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.*;

public final class Potions {
    public static final Holder<Potion> SWIFTNESS = Holder.direct(new Potion("swiftness",
            List.of(new MobEffectInstance(MobEffects.MOVEMENT_SPEED))));
    /**
     * No amplifiers; Minecraft's Turtle Master uses 3 and 2.
     */
    public static final Holder<Potion> TURTLE_MASTER = Holder.direct(new Potion("turtle_master",
            List.of(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN), new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE))));

    private Potions() {}
}
