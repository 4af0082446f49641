// Stand-in for Minecraft's configuration-phase connection: the client's channels, finished tasks.
package net.minecraft.server.network;

import java.util.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.network.protocol.configuration.*;
import net.minecraft.resources.*;

/**
 * Channels are fixed by the constructor, and finishing a task only records it; the game also
 * starts the next task.
 */
public class ServerConfigurationPacketListenerImpl implements ServerConfigurationPacketListener {
  private final Set<ResourceLocation> channels;
  private final Set<ConfigurationTask.Type> finished = new HashSet<>();
  public ServerConfigurationPacketListenerImpl(Set<ResourceLocation> channels) { this.channels = channels; }
  @Override public boolean hasChannel(CustomPacketPayload.Type<?> type) { return channels.contains(type.id()); }
  @Override public void finishCurrentTask(ConfigurationTask.Type type) { finished.add(type); }
  public boolean isFinished(ConfigurationTask.Type type) { return finished.contains(type); }
}
