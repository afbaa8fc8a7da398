// Stand-in for Minecraft's Component: a text, literal or translated, with a style and siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent literal(String text) { return new MutableComponent(text, null); }
    static MutableComponent translatable(String key) { return new MutableComponent(null, key); }
    static MutableComponent empty() { return literal(""); }

    Style getStyle();

    List<Component> getSiblings();

    /** Own text alone, the key resolved through the language file. */
    String getContentsString();

    default String getString() {
        StringBuilder sb = new StringBuilder(getContentsString());
        for (Component c : getSiblings()) sb.append(c.getString());
        return sb.toString();
    }

    default MutableComponent copy() {
        MutableComponent c = literal(getContentsString()).setStyle(getStyle());
        getSiblings().forEach(c::append);
        return c;
    }
}
