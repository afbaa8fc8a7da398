// Stand-in for NeoForge's ConfigurationScreen.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    private final Screen parent;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModId() + " configuration"));
        this.mod = mod;
        this.parent = parent;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose()).bounds(width / 2 - 100, height - 26, 200, 20).build());
    }

    @Override
    public void onClose() { minecraft.setScreen(parent); }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        int y = 30;
        // This stub only lists the values read-only, whereas NeoForge's screen lets them be
        // edited.
        for (ModConfig config : mod.getConfigs()) {
            graphics.drawString(font, config.getFileName(), 20, y += 12, 0xFFFFFF);
            for (ModConfigSpec.ConfigValue<?> v : config.getSpec().getValues()) {
                graphics.drawString(font, "  " + v.getPath() + " = " + v.get() + "  # " + v.getComment(), 20, y += 12, 0xAAAAAA);
            }
        }
    }
}
