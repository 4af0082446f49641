// Stand-in for Minecraft's VillagerData: a villager's type, profession and level.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerType type, String profession, int level) {
  public VillagerData setType(VillagerType type) { return new VillagerData(type, profession, level); }

  public VillagerType getType() { return type; }
}
