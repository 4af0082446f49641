// Stand-in for Minecraft's VillagerData: a villager's type only.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerType getType) {
  public VillagerData setType(VillagerType type) { return new VillagerData(type); }
}
