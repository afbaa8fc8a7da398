// Stand-in for NeoForge's KeyModifier.
package net.neoforged.neoforge.client.settings;

public enum KeyModifier { CONTROL, SHIFT, ALT, NONE }
