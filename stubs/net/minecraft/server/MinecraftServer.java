// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.LootModifierManager;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    /**
     * Three fixed levels, where Minecraft builds its levels from the world's saved dimensions.
     */
    private final Map<ResourceKey<Level>, ServerLevel> levels = Map.of(
            Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD),
            Level.NETHER, new ServerLevel(this, Level.NETHER),
            Level.END, new ServerLevel(this, Level.END));
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final LootModifierManager lootModifiers = new LootModifierManager();
    private final RandomSource random = RandomSource.create();
    public final List<Component> consoleMessages = new ArrayList<>();

    public MinecraftServer(Path runDir) {
        ModLoader.loadServerConfigs(runDir.resolve("serverconfig"));
        RecipeManager.INSTANCE.load(ModLoader.namespaces());
        lootModifiers.load();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    /**
     * Fixed here, while Minecraft takes the shared spawn from saved level data.
     */
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4); }

    public int runCommand(ServerPlayer player, String command) {
        return commands.performPrefixedCommand(new CommandSourceStack(this, player, player.permissionLevel), command);
    }

    /**
     * This tick only closes invalid menus and posts ServerTickEvent.Post, while a real server tick
     * also ticks levels and network connections and posts the Pre event.
     */
    public void tickServer() {
        for (ServerPlayer p : List.copyOf(playerList.getPlayers())) {
            if (p.containerMenu != null && !p.containerMenu.stillValid(p)) p.closeContainer();
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public ObjectArrayList<ItemStack> rollLootTable(ResourceLocation table) {
        return lootModifiers.apply(new ObjectArrayList<>(), new LootContext(table, random));
    }
}
