// Stand-in for Minecraft's GameRules: named world rules.
package net.minecraft.world.level;

import java.util.*;

/**
 * Knows only these two rules, unlike Minecraft's full set.
 */
public class GameRules {
  public record Key<T>(String id, T defaultValue) {}
  public static final Key<Boolean> RULE_DOMOBLOOT = new Key<>("doMobLoot", true);
  public static final Key<Integer> RULE_PLAYERS_SLEEPING_PERCENTAGE = new Key<>("playersSleepingPercentage", 100);
  private final Map<Key<?>, Object> values = new HashMap<>();
  @SuppressWarnings("unchecked")
  private <T> T get(Key<T> key) { return (T) values.getOrDefault(key, key.defaultValue()); }
  public boolean getBoolean(Key<Boolean> key) { return get(key); }
  public int getInt(Key<Integer> key) { return get(key); }
  public <T> void set(Key<T> key, T value) { values.put(key, value); }
}
