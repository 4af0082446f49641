// Stand-in for NeoForge's ServerTickEvent: posted before and after each server tick.
package net.neoforged.neoforge.event.tick;

import net.minecraft.server.*;
import net.neoforged.bus.api.*;

public abstract class ServerTickEvent extends Event {
  private final MinecraftServer server;

  public ServerTickEvent(MinecraftServer server) { this.server = server; }

  public MinecraftServer getServer() { return server; }

  public static class Pre extends ServerTickEvent {
    public Pre(MinecraftServer server) { super(server); }
  }

  public static class Post extends ServerTickEvent {
    public Post(MinecraftServer server) { super(server); }
  }
}
