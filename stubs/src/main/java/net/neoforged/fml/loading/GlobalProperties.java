// Stand-in for FML's Mixin global property service: a map keeping what the library stores.
package net.neoforged.fml.loading;

import java.util.*;
import java.util.concurrent.*;
import org.spongepowered.asm.service.*;

@SuppressWarnings("unchecked")
public class GlobalProperties implements IGlobalPropertyService {
  private record Key(String name) implements IPropertyKey {}
  private final Map<IPropertyKey, Object> values = new ConcurrentHashMap<>();
  @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
  @Override public <T> T getProperty(IPropertyKey key) { return (T) values.get(key); }
  @Override public void setProperty(IPropertyKey key, Object value) { if (value == null) values.remove(key); else values.put(key, value); }
  @Override public <T> T getProperty(IPropertyKey key, T def) { return (T) values.getOrDefault(key, def); }
  @Override public String getPropertyString(IPropertyKey key, String def) { Object v = values.get(key); return v == null ? def : v.toString(); }
}
