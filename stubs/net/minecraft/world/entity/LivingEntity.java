// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final float maxHealth;
    protected float health;

    protected LivingEntity(Level level, UUID uuid, float maxHealth) {
        super(level, uuid);
        this.maxHealth = health = maxHealth;
    }

    public float getMaxHealth() { return maxHealth; }
    public float getHealth() { return health; }
    public boolean isAlive() { return health > 0; }

    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive() || NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount)).isCanceled()) return false;
        // Subtracts the full amount; Minecraft first applies armour, invulnerability time and
        // absorption.
        health -= amount;
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount));
        if (health <= 0) die(source);
        return true;
    }

    protected void die(DamageSource source) {
        health = 0;
        LivingDropsEvent event = NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, dropsOnDeath()));
        if (!event.isCanceled()) event.getDrops().forEach(level::addFreshEntity);
    }

    protected List<ItemEntity> dropsOnDeath() { return new ArrayList<>(); }
}
