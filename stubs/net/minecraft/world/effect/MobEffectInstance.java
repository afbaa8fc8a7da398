// Stand-in for Minecraft's MobEffectInstance: an effect carried by a potion.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> getEffect) {}
