// Stand-in for Minecraft's Evoker: the illager that summons vexes.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Evoker extends Mob {
  public Evoker(EntityType<? extends Evoker> type, Level level) { super(type, level); }
}
