// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
    private final String name;
    private final KeyModifier modifier;
    private final int key;
    private int clickCount;

    /**
     * The conflict context, input type and category are ignored and nothing is registered, unlike
     * the real constructor, which records the mapping by name.
     */
    public KeyMapping(String name, KeyConflictContext context, KeyModifier modifier, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.modifier = modifier;
        this.key = key;
    }

    public String getName() { return name; }
    public boolean matches(int key, KeyModifier modifier) { return this.key == key && this.modifier == modifier; }
    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
