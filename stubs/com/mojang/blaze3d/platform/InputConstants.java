// Stand-in for Mojang's InputConstants: kinds of input a key mapping listens to.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }
    private InputConstants() {}
}
