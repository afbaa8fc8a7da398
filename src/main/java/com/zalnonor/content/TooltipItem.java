/*
 * Plain item that adds one gray line, translated from the key given at construction, to its hover
 * text.
 */
package com.zalnonor.content;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** 툴팁 한 줄(번역 키)을 보여 주는 재료 아이템. */
public class TooltipItem extends Item {

    /**
     * Translation key, resolved each time the tooltip is built.
     */
    private final String key;

    public TooltipItem(Properties props, String key) {
        super(props);
        this.key = key;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> lines, TooltipFlag flag) {
        lines.add(Component.translatable(key).withStyle(ChatFormatting.GRAY));
    }
}
