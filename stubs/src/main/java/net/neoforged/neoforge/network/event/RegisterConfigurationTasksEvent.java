// Stand-in for NeoForge's RegisterConfigurationTasksEvent: tasks for a joining connection.
package net.neoforged.neoforge.network.event;

import java.util.*;
import net.minecraft.network.protocol.configuration.*;
import net.minecraft.server.network.*;
import net.neoforged.bus.api.*;

public class RegisterConfigurationTasksEvent extends Event {
  private final ServerConfigurationPacketListener listener;
  private final List<ConfigurationTask> tasks = new ArrayList<>();
  public RegisterConfigurationTasksEvent(ServerConfigurationPacketListener listener) { this.listener = listener; }
  public ServerConfigurationPacketListener getListener() { return listener; }
  /**
   * Only stored here; NeoForge queues each registered task for the connection's configuration.
   */
  public void register(ConfigurationTask task) { tasks.add(task); }
  public List<ConfigurationTask> tasks() { return tasks; }
}
