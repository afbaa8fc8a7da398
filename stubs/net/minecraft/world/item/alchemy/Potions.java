// Stand-in for Minecraft's Potions: the vanilla potions whose effects the recipes ask for.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class Potions {
    public static final Holder<Potion> WATER = Holder.direct(new Potion("water", List.of()));
    public static final Holder<Potion> SWIFTNESS = Holder.direct(new Potion("swiftness",
            List.of(new MobEffectInstance(MobEffects.MOVEMENT_SPEED))));
    public static final Holder<Potion> TURTLE_MASTER = Holder.direct(new Potion("turtle_master",
            List.of(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN), new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE))));

    private Potions() {}
}
