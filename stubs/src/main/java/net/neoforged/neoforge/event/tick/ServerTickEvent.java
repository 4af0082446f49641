// Stand-in for NeoForge's ServerTickEvent: before and after each server tick.
package net.neoforged.neoforge.event.tick;

import net.minecraft.server.*;
import net.neoforged.bus.api.*;

public abstract class ServerTickEvent extends Event {
  public static class Pre extends ServerTickEvent { public Pre(MinecraftServer server) {} }
  public static class Post extends ServerTickEvent { public Post(MinecraftServer server) {} }
}
