// Stand-in for FML's ModContainer: a loaded mod's id, its mod event bus and its configs.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public class ModContainer {
  private final String modId;
  private final IEventBus eventBus;
  private final List<ModConfig> configs = new ArrayList<>();
  public ModContainer(String modId, IEventBus eventBus) { this.modId = modId; this.eventBus = eventBus; }
  public IEventBus getEventBus() { return eventBus; }
  public List<ModConfig> getConfigs() { return configs; }
  public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
    ModConfig config = new ModConfig(type, spec, modId);
    configs.add(config);
    ModConfigs.add(config);
  }
}
