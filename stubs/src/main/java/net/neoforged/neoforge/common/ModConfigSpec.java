// Stand-in for NeoForge's ModConfigSpec: a TOML config's sections, keys, defaults, ranges and comments; values are
// read from the loaded night-config tree.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.*;
import java.util.*;
import java.util.function.*;

public class ModConfigSpec {
  private final List<ConfigValue<?>> values;
  private CommentedConfig config;

  private ModConfigSpec(List<ConfigValue<?>> values) {
    this.values = values;
    values.forEach(v -> v.spec = this);
  }

  public boolean isLoaded() { return config != null; }

  /** Puts defaults in place of missing or invalid values and sets each comment; true if anything was corrected. */
  public boolean correct(CommentedConfig config) {
    boolean corrected = false;
    for (ConfigValue<?> v : values) {
      if (!v.validator.test(config.get(v.path))) {
        config.set(v.path, v.defaultValue);
        corrected = true;
      }
      config.setComment(v.path, v.comment);
    }
    return corrected;
  }

  public void acceptConfig(CommentedConfig config) { this.config = config; }

  public static class Builder {
    private final List<String> path = new ArrayList<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private String comment;

    public Builder push(String section) {
      path.add(section);
      return this;
    }

    public Builder pop() {
      path.removeLast();
      return this;
    }

    public Builder comment(String... lines) {
      comment = " " + String.join("\n ", lines);
      return this;
    }

    /** Marks the next value as needing a restart to apply; the stand-in applies values when they are read. */
    public Builder gameRestart() { return this; }

    private <V extends ConfigValue<?>> V add(V value) {
      values.add(value);
      comment = null;
      return value;
    }

    private List<String> pathTo(String key) {
      List<String> p = new ArrayList<>(path);
      p.add(key);
      return p;
    }

    public BooleanValue define(String key, boolean defaultValue) {
      return add(new BooleanValue(pathTo(key), defaultValue, comment));
    }

    public IntValue defineInRange(String key, int defaultValue, int min, int max) {
      return add(new IntValue(pathTo(key), defaultValue, comment, min, max));
    }

    public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
      return add(new DoubleValue(pathTo(key), defaultValue, comment, min, max));
    }

    public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String key, List<? extends T> defaultValue, Supplier<T> newElement, Predicate<Object> elementValidator) {
      return add(new ConfigValue<>(pathTo(key), defaultValue, comment,
          o -> o instanceof List<?> list && list.stream().allMatch(elementValidator)));
    }

    public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
  }

  public static class ConfigValue<T> implements Supplier<T> {
    final List<String> path;
    final T defaultValue;
    final String comment;
    final Predicate<Object> validator;
    ModConfigSpec spec;

    ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> validator) {
      this.path = path;
      this.defaultValue = defaultValue;
      this.comment = comment;
      this.validator = validator;
    }

    public List<String> getPath() { return path; }

    public T getDefault() { return defaultValue; }

    protected T convert(Object raw) {
      @SuppressWarnings("unchecked") T value = (T) raw;
      return value;
    }

    @Override
    public T get() {
      if (spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
      return convert(spec.config.get(path));
    }
  }

  public static class BooleanValue extends ConfigValue<Boolean> {
    BooleanValue(List<String> path, boolean defaultValue, String comment) {
      super(path, defaultValue, comment, o -> o instanceof Boolean);
    }
  }

  public static class IntValue extends ConfigValue<Integer> {
    IntValue(List<String> path, int defaultValue, String comment, int min, int max) {
      super(path, defaultValue, comment, o -> o instanceof Integer || o instanceof Long ? ((Number) o).longValue() >= min && ((Number) o).longValue() <= max : false);
    }

    @Override
    protected Integer convert(Object raw) { return ((Number) raw).intValue(); }

    public int getAsInt() { return get(); }
  }

  public static class DoubleValue extends ConfigValue<Double> {
    DoubleValue(List<String> path, double defaultValue, String comment, double min, double max) {
      super(path, defaultValue, comment, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
    }

    @Override
    protected Double convert(Object raw) { return ((Number) raw).doubleValue(); }
  }
}
