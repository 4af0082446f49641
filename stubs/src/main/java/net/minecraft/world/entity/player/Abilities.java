// Stand-in for Minecraft's Abilities: creative-mode building (infinite materials).
package net.minecraft.world.entity.player;

public class Abilities {
  public boolean instabuild;
}
