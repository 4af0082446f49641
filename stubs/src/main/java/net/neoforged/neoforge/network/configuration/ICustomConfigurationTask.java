// Stand-in for NeoForge's ICustomConfigurationTask: a task that sends mod payloads.
package net.neoforged.neoforge.network.configuration;

import java.util.function.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.network.*;

public interface ICustomConfigurationTask extends ConfigurationTask {
  void run(Consumer<CustomPacketPayload> sender);
}
