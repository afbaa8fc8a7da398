/*
 * When used without an item, the block opens the workbench menu on the server only, bound to its
 * own position, and reports the use as handled on both sides.
 */
package com.zalnonor.content;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** 텔레포트 작업대. 우클릭하면 강화 조합 메뉴를 연다. */
public class TeleportWorkbenchBlock extends Block {

    public TeleportWorkbenchBlock(Properties props) {
        super(props);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client gets its copy of the menu through the menu type's two-argument constructor,
        // which has no position, so opening it here on the client as well is not needed.
        if (!level.isClientSide) {
            // 메뉴는 이 블록 위치에 묶여, 멀어지거나 블록이 사라지면 닫힌다.
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new TeleportWorkbenchMenu(id, inv, ContainerLevelAccess.create(level, pos)),
                    Component.translatable(getDescriptionId())));
        }
        // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
        // server, so no further interaction handling runs on either side.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
