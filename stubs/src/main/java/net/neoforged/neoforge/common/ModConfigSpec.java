// Stand-in for NeoForge's ModConfigSpec: a TOML config's keys, defaults, ranges, comments.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.*;
import java.util.*;
import java.util.function.*;

/**
 * Holds each value's path, default, validator and comment; correct writes the default wherever a
 * validator rejects the stored value.
 */
public class ModConfigSpec {
  private final List<ConfigValue<?>> values;
  private CommentedConfig config;
  private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; values.forEach(v -> v.spec = this); }
  public boolean isLoaded() { return config != null; }
  public void acceptConfig(CommentedConfig config) { this.config = config; }

  /** Sets defaults for missing or invalid values, and the comments; true if any was corrected. */
  public boolean correct(CommentedConfig config) {
    boolean corrected = false;
    for (ConfigValue<?> v : values) {
      if (!v.validator.test(config.get(v.path))) { config.set(v.path, v.defaultValue); corrected = true; }
      config.setComment(v.path, v.comment);
    }
    return corrected;
  }

  public static class Builder {
    private final List<String> path = new ArrayList<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private String comment;
    public Builder push(String section) { path.add(section); return this; }
    public Builder pop() { path.removeLast(); return this; }
    public Builder comment(String... lines) { comment = " " + String.join("\n ", lines); return this; }
    /**
     * Does nothing in this stub; in NeoForge it marks the value as needing a game restart to take
     * effect.
     */
    public Builder gameRestart() { return this; }
    public BooleanValue define(String key, boolean defaultValue) { return new BooleanValue(this, key, defaultValue); }

    public IntValue defineInRange(String key, int defaultValue, int min, int max) {
      return new IntValue(this, key, defaultValue, min, max);
    }

    public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
      return new DoubleValue(this, key, defaultValue, min, max);
    }

    public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String key, List<? extends T> defaultValue, Supplier<T> newElement, Predicate<Object> elementValidator) {
      return new ConfigValue<>(this, key, defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
    }

    public ModConfigSpec build() { return new ModConfigSpec(values); }
  }

  public static class ConfigValue<T> implements Supplier<T> {
    final List<String> path;
    final Object defaultValue;
    final String comment;
    final Predicate<Object> validator;
    ModConfigSpec spec;

    ConfigValue(Builder builder, String key, Object defaultValue, Predicate<Object> validator) {
      path = new ArrayList<>(builder.path);
      path.add(key);
      comment = builder.comment;
      builder.comment = null;
      builder.values.add(this);
      this.defaultValue = defaultValue;
      this.validator = validator;
    }

    @SuppressWarnings("unchecked") T convert(Object raw) { return (T) raw; }
    /**
     * Reads the config on every call and fails with a NullPointerException before acceptConfig,
     * where NeoForge throws an IllegalStateException.
     */
    @Override public T get() { return convert(spec.config.get(path)); }

    static Predicate<Object> range(double min, double max) {
      return o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max;
    }
  }

  public static class BooleanValue extends ConfigValue<Boolean> {
    BooleanValue(Builder builder, String key, boolean defaultValue) {
      super(builder, key, defaultValue, o -> o instanceof Boolean);
    }
  }

  public static class IntValue extends ConfigValue<Integer> {
    IntValue(Builder builder, String key, int defaultValue, int min, int max) {
      super(builder, key, defaultValue, range(min, max).and(o -> !(o instanceof Double)));
    }

    @Override Integer convert(Object raw) { return ((Number) raw).intValue(); }
    public int getAsInt() { return get(); }
  }

  public static class DoubleValue extends ConfigValue<Double> {
    DoubleValue(Builder builder, String key, double defaultValue, double min, double max) {
      super(builder, key, defaultValue, range(min, max));
    }

    @Override Double convert(Object raw) { return ((Number) raw).doubleValue(); }
  }
}
