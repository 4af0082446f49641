// Stand-in for NeoForge's PlayerEvent: the base of player events, and simple nested ones.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class PlayerEvent extends LivingEvent {
  public PlayerEvent(Player player) { super(player); }
  @Override public Player getEntity() { return (Player) super.getEntity(); }

  public static class NameFormat extends PlayerEvent {
    private Component displayname;
    /**
     * Username only seeds displayname; NeoForge also keeps it for getUsername.
     */
    public NameFormat(Player player, Component username) { super(player); displayname = username; }
    public Component getDisplayname() { return displayname; }
    public void setDisplayname(Component displayname) { this.displayname = displayname; }
  }

  public static class TabListNameFormat extends PlayerEvent {
    private Component displayName;
    public TabListNameFormat(Player player) { super(player); }
    public Component getDisplayName() { return displayName; }
    public void setDisplayName(Component displayName) { this.displayName = displayName; }
  }

  public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(Player player) { super(player); } }
  public static class PlayerLoggedOutEvent extends PlayerEvent { public PlayerLoggedOutEvent(Player player) { super(player); } }

  public static class PlayerRespawnEvent extends PlayerEvent {
    /**
     * Drops endConquered, unlike NeoForge's isEndConquered.
     */
    public PlayerRespawnEvent(Player player, boolean endConquered) { super(player); }
  }

  public static class PlayerChangedDimensionEvent extends PlayerEvent {
    /**
     * Drops from and to, unlike NeoForge's getFrom and getTo.
     */
    public PlayerChangedDimensionEvent(Player player, ResourceKey<Level> from, ResourceKey<Level> to) { super(player); }
  }
}
