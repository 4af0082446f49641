// Stand-in for NeoForge's PlayerTickEvent: before and after each player tick.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.event.entity.player.*;

public abstract class PlayerTickEvent extends PlayerEvent {
  public PlayerTickEvent(Player player) { super(player); }
  public static class Pre extends PlayerTickEvent { public Pre(Player player) { super(player); } }
  public static class Post extends PlayerTickEvent { public Post(Player player) { super(player); } }
}
