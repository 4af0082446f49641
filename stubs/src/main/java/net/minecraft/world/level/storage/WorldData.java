// Stand-in for Minecraft's WorldData: the saved world settings.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.levelgen.*;

public class WorldData {
  private WorldOptions options = new WorldOptions(true);
  public WorldOptions worldGenOptions() { return options; }
  public void setWorldGenOptions(WorldOptions options) { this.options = options; }
}
