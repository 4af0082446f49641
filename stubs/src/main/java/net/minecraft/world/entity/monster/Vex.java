// Stand-in for Minecraft's Vex: a summoned flyer that remembers the mob that summoned it.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Vex extends Mob {
  private Mob owner;

  public Vex(EntityType<? extends Vex> type, Level level) { super(type, level); }
  public Mob getOwner() { return owner; }
  public void setOwner(Mob owner) { this.owner = owner; }
}
