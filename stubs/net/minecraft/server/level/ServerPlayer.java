// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final List<Component> messages = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();
    public int permissionLevel;
    private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level; }
    public BlockPos getRespawnPosition() { return respawnPosition; }
    public ResourceKey<Level> getRespawnDimension() { return respawnDimension; }

    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos) {
        respawnDimension = dimension;
        respawnPosition = pos;
    }

    /**
     * Stores the message in a list, whereas Minecraft sends it to the client.
     */
    @Override
    public void sendSystemMessage(Component message) { messages.add(message); }

    @Override
    public void displayClientMessage(Component message, boolean toActionBar) {
        (toActionBar ? actionBar : messages).add(message);
    }

    @Override
    public boolean hasPermissions(int level) { return permissionLevel >= level; }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        moveTo(x, y, z, yRot, xRot);
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != null) closeContainer();
        // The id counts up without wrapping and a null menu is not checked; Minecraft cycles ids 1
        // to 100 and returns empty for a null menu.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        Minecraft.getInstance().menuOpened(this, containerMenu, provider.getDisplayName());
        return OptionalInt.of(containerMenu.containerId);
    }

    public void closeContainer() {
        if (containerMenu == null) return;
        containerMenu.removed(this);
        containerMenu = null;
        Minecraft.getInstance().menuClosed(this);
    }

    public InteractionResult useItemOn(BlockPos pos) {
        var state = level.getBlockState(pos);
        if (!state.is(Blocks.AIR)) return state.useWithoutItem(level, this, new BlockHitResult(pos));
        ItemStack held = getInventory().getSelected();
        if (!(held.getItem() instanceof BlockItem item)) return InteractionResult.PASS;
        level.setBlockAndUpdate(pos, item.getBlock().defaultBlockState());
        held.shrink(1);
        return InteractionResult.CONSUME;
    }

    @Override
    protected List<ItemEntity> dropsOnDeath() {
        List<ItemEntity> drops = new ArrayList<>();
        for (int i = 0; i < getInventory().getContainerSize(); i++) {
            ItemStack s = getInventory().getItem(i);
            if (!s.isEmpty()) drops.add(new ItemEntity(level, getX(), getY(), getZ(), s));
        }
        getInventory().clearContent();
        return drops;
    }

    @Override
    protected void die(DamageSource source) {
        closeContainer();
        lastDeathLocation = GlobalPos.of(level.dimension(), blockPosition());
        super.die(source);
        // Respawns at once; in Minecraft the player stays dead until the client asks to respawn.
        server.getPlayerList().respawn(this);
    }

    /**
     * Resets this same object, whereas Minecraft builds a fresh player on respawn.
     */
    public void respawned(ServerLevel level, BlockPos pos) {
        health = getMaxHealth();
        fallDistance = 0;
        attachments.keySet().removeIf(type -> !type.copyOnDeath());
        teleportTo(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
    }
}
