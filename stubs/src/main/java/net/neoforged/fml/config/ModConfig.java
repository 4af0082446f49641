// Stand-in for FML's ModConfig: one config file of a mod, its spec and its contents.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.*;
import java.nio.file.*;
import net.neoforged.neoforge.common.*;

public class ModConfig {
  /**
   * FML also has a CLIENT type, which this stub lacks.
   */
  public enum Type { COMMON, SERVER }
  public record LoadedConfig(CommentedConfig config, Path path) {}
  private final Type type;
  private final ModConfigSpec spec;
  private final String modId;
  private LoadedConfig loaded;
  public ModConfig(Type type, ModConfigSpec spec, String modId) { this.type = type; this.spec = spec; this.modId = modId; }
  public Type getType() { return type; }
  public ModConfigSpec getSpec() { return spec; }
  public String getModId() { return modId; }
  public LoadedConfig getLoadedConfig() { return loaded; }
  public void setLoaded(LoadedConfig loaded) {
    this.loaded = loaded;
    if (spec != null) spec.acceptConfig(loaded.config());
  }
}
