// Stand-in for Minecraft's Potion: a named set of effects.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

public record Potion(String name, List<MobEffectInstance> getEffects) {}
