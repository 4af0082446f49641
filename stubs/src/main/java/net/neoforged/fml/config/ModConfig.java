// Stand-in for FML's ModConfig: one config file of a mod, its spec (null for other mods' files) and what was loaded.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.*;
import java.nio.file.*;
import net.neoforged.neoforge.common.*;

public class ModConfig {
  public enum Type {
    COMMON, CLIENT, SERVER, STARTUP
  }

  /** The config tree read from a file, and that file. */
  public record LoadedConfig(CommentedConfig config, Path path) {}

  private final Type type;
  private final ModConfigSpec spec;
  private final String modId;
  private final String fileName;
  private LoadedConfig loaded;

  public ModConfig(Type type, ModConfigSpec spec, String modId, String fileName) {
    this.type = type;
    this.spec = spec;
    this.modId = modId;
    this.fileName = fileName;
  }

  public Type getType() { return type; }

  public ModConfigSpec getSpec() { return spec; }

  public String getModId() { return modId; }

  public String getFileName() { return fileName; }

  /** Null until the file is read. */
  public LoadedConfig getLoadedConfig() { return loaded; }

  public void setLoaded(LoadedConfig loaded) {
    this.loaded = loaded;
    if (spec != null) spec.acceptConfig(loaded.config());
  }
}
