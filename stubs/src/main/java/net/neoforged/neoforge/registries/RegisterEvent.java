// Stand-in for NeoForge's RegisterEvent: fired on each mod bus once per registry.
package net.neoforged.neoforge.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;

public class RegisterEvent extends Event {
  private final Registry<?> registry;
  public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) { this.registry = registry; }
  public Registry<?> getRegistry() { return registry; }
}
