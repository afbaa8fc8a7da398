// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private boolean editable = true;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }
    public String getValue() { return value; }

    /**
     * Only truncates and notifies; Minecraft's setValue also applies the input filter and moves
     * the cursor.
     */
    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    public void insertText(String text) { if (editable) setValue(value + text); }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public Component getHint() { return hint; }
    public void setHint(Component hint) { this.hint = hint; }
    public boolean isEditable() { return editable; }
    public void setEditable(boolean editable) { this.editable = editable; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
}
