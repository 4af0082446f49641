// Stand-in for Minecraft's WorldOptions: world generation switches.
package net.minecraft.world.level.levelgen;

public record WorldOptions(boolean generateStructures) {}
