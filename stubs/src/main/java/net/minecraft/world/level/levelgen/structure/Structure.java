// Stand-in for Minecraft's Structure: only its registry key and tags matter to the stand-in.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
