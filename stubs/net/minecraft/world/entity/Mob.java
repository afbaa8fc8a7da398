// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(Level level, float maxHealth) { super(level, UUID.randomUUID(), maxHealth); }
}
