// Stand-in for NeoForge's PlayerContainerEvent: a player opening or closing a menu.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

/**
 * Subclasses drop the menu, which NeoForge exposes through getContainer.
 */
public abstract class PlayerContainerEvent extends PlayerEvent {
  public PlayerContainerEvent(Player player) { super(player); }

  public static class Open extends PlayerContainerEvent {
    public Open(Player player, AbstractContainerMenu container) { super(player); }
  }

  public static class Close extends PlayerContainerEvent {
    public Close(Player player, AbstractContainerMenu container) { super(player); }
  }
}
