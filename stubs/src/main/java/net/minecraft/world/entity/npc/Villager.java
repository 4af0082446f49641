// Stand-in for Minecraft's Villager: a mob with villager data.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Villager extends Mob {
  private VillagerData data = new VillagerData(VillagerType.PLAINS);

  public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }
  public VillagerData getVillagerData() { return data; }
  public void setVillagerData(VillagerData data) { this.data = data; }
}
