/*
 * A saved location, made of a name, a dimension key, a position and two facing angles, kept as an
 * immutable record with a codec that stores each component under its own named field.
 */
package com.zalnonor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * 저장된 위치 하나. 장소의 기억 아이템의 WAYPOINTS 컴포넌트에 목록으로 보존된다.
 */
public record Waypoint(String name, ResourceKey<Level> dimension, double x, double y, double z, float yRot, float xRot) {

    /**
     * Each field is required, so decoding fails if any one is missing. The dimension goes through
     * Level's resource key codec, and ItemsTest expects a decoded End key to be the very same
     * instance as Level.END.
     */
    public static final Codec<Waypoint> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("name").forGetter(Waypoint::name),
            Level.RESOURCE_KEY_CODEC.fieldOf("dimension").forGetter(Waypoint::dimension),
            Codec.DOUBLE.fieldOf("x").forGetter(Waypoint::x),
            Codec.DOUBLE.fieldOf("y").forGetter(Waypoint::y),
            Codec.DOUBLE.fieldOf("z").forGetter(Waypoint::z),
            Codec.FLOAT.fieldOf("yRot").forGetter(Waypoint::yRot),
            Codec.FLOAT.fieldOf("xRot").forGetter(Waypoint::xRot)
    ).apply(inst, Waypoint::new));
}
