// Stand-in for Minecraft's ResourceLocation: a namespace:path id.
package net.minecraft.resources;

import com.mojang.serialization.*;
import io.netty.buffer.*;
import net.minecraft.network.codec.*;

public record ResourceLocation(String namespace, String path) implements Comparable<ResourceLocation> {
  public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(s -> {
    ResourceLocation id = tryParse(s);
    return id == null ? DataResult.error(() -> "Not a valid resource location: " + s) : DataResult.success(id);
  }, ResourceLocation::toString);
  public static final StreamCodec<ByteBuf, ResourceLocation> STREAM_CODEC =
      ByteBufCodecs.STRING_UTF8.map(ResourceLocation::parse, ResourceLocation::toString);

  public ResourceLocation {
    // Bad ids throw IllegalArgumentException here, whereas Minecraft throws its own
    // ResourceLocationException.
    if (!valid(namespace, false) || !valid(path, true)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + namespace + ":" + path);
  }

  public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
  public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }
  public String getNamespace() { return namespace; }
  public String getPath() { return path; }
  @Override public String toString() { return namespace + ":" + path; }

  public static ResourceLocation parse(String id) {
    int colon = id.indexOf(':');
    // A leading colon gives an empty namespace here, while Minecraft reads ":x" as minecraft:x.
    return colon < 0 ? withDefaultNamespace(id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
  }

  public static ResourceLocation tryParse(String id) {
    try {
      return parse(id);
    } catch (IllegalArgumentException e) { return null; }
  }

  private static boolean valid(String s, boolean path) {
    for (char c : s.toCharArray()) if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || path && c == '/')) return false;
    return !s.isEmpty() || !path;
  }

  @Override public int compareTo(ResourceLocation o) {
    int c = path.compareTo(o.path);
    return c != 0 ? c : namespace.compareTo(o.namespace);
  }
}
