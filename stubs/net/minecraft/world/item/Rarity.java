// Stand-in for Minecraft's Rarity: colours an item's name.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
