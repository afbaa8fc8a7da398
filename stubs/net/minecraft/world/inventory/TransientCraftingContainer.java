// Stand-in for Minecraft's TransientCraftingContainer: a crafting grid that tells its menu of every change.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    private final AbstractContainerMenu menu;
    private final int width;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        super(width * height);
        this.menu = menu;
        this.width = width;
    }

    @Override
    public int getWidth() { return width; }

    @Override
    public int getHeight() { return getContainerSize() / width; }

    @Override
    public void setChanged() { menu.slotsChanged(this); }
}
