// Stand-in for Minecraft's Attribute: a numeric entity property with a default value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(double defaultValue) {
}
