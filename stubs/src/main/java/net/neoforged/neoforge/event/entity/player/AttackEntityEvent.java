// Stand-in for NeoForge's AttackEntityEvent: a player about to attack an entity.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.*;

public class AttackEntityEvent extends PlayerEvent implements ICancellableEvent {
  public AttackEntityEvent(Player player, Entity target) { super(player); }
}
