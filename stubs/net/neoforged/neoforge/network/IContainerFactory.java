// Stand-in for NeoForge's IContainerFactory.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface IContainerFactory<T extends AbstractContainerMenu> {
    T create(int windowId, Inventory inv, ByteBuf data);
}
