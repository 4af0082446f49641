// Stand-in for Minecraft's ServerConfigurationPacketListener, with NeoForge's channel check.
package net.minecraft.network.protocol.configuration;

import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.network.*;

public interface ServerConfigurationPacketListener {
  boolean hasChannel(CustomPacketPayload.Type<?> type);
  void finishCurrentTask(ConfigurationTask.Type type);
}
