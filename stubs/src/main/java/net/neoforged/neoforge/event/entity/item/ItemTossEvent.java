// Stand-in for NeoForge's ItemTossEvent: a player dropping an item entity.
package net.neoforged.neoforge.event.entity.item;

import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.*;

public class ItemTossEvent extends Event implements ICancellableEvent {
  private final ItemEntity entity;
  private final Player player;
  public ItemTossEvent(ItemEntity entity, Player player) { this.entity = entity; this.player = player; }
  public ItemEntity getEntity() { return entity; }
  public Player getPlayer() { return player; }
}
