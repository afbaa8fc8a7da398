// Stand-in for Minecraft's PotionContents.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(Holder<Potion> potion) {
    /**
     * Only the potion's effects; Minecraft adds custom ones.
     */
    public Iterable<MobEffectInstance> getAllEffects() { return potion.value().getEffects(); }
}
