// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    protected GlobalPos lastDeathLocation;

    protected Player(Level level, GameProfile profile) {
        super(level, profile.getId(), 20);
        this.profile = profile;
    }

    public GameProfile getGameProfile() { return profile; }
    public Inventory getInventory() { return inventory; }
    public Optional<GlobalPos> getLastDeathLocation() { return Optional.ofNullable(lastDeathLocation); }
    public abstract OptionalInt openMenu(MenuProvider provider);
    public abstract void sendSystemMessage(Component message);
    public abstract void displayClientMessage(Component message, boolean actionBar);
    public abstract boolean hasPermissions(int level);

    /**
     * Ignores randomly and drops at the feet without motion; Minecraft throws from eye height and
     * returns null for an empty stack.
     */
    public ItemEntity drop(ItemStack stack, boolean randomly) {
        ItemEntity e = new ItemEntity(level, getX(), getY(), getZ(), stack);
        level.addFreshEntity(e);
        return e;
    }
}
