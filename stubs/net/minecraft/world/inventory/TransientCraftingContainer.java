// Stand-in for Minecraft's TransientCraftingContainer.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    private final AbstractContainerMenu menu;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        super(width * height);
        this.menu = menu;
    }

    /**
     * Notifies the menu here, while Minecraft does so in setItem and removeItem.
     */
    @Override
    public void setChanged() { menu.slotsChanged(this); }
}
