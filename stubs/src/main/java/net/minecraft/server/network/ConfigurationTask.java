// Stand-in for Minecraft's ConfigurationTask: one step of a joining connection's configuration phase.
package net.minecraft.server.network;

import net.minecraft.resources.*;

public interface ConfigurationTask {
  Type type();
  record Type(ResourceLocation id) {}
}
