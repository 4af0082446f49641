// Stand-in for NeoForge's RegisterDataMapTypesEvent: mods register their data map types.
package net.neoforged.neoforge.registries.datamaps;

import java.util.*;
import net.neoforged.bus.api.*;

public class RegisterDataMapTypesEvent extends Event {
  private final List<DataMapType<?, ?>> types = new ArrayList<>();
  public void register(DataMapType<?, ?> type) { types.add(type); }
  public List<DataMapType<?, ?>> types() { return types; }
}
