// Stand-in for Minecraft's Structure: only its registry key and tags matter.
package net.minecraft.world.level.levelgen.structure;

public class Structure {}
