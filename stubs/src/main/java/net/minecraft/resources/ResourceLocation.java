// Stand-in for Minecraft's ResourceLocation: a namespace:path id.
package net.minecraft.resources;

import com.mojang.serialization.*;
import io.netty.buffer.*;
import net.minecraft.network.codec.*;

public final class ResourceLocation implements Comparable<ResourceLocation> {
  public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(s -> {
    ResourceLocation id = tryParse(s);
    return id == null ? DataResult.error(() -> "Not a valid resource location: " + s) : DataResult.success(id);
  }, ResourceLocation::toString);

  public static final StreamCodec<ByteBuf, ResourceLocation> STREAM_CODEC = ByteBufCodecs.STRING_UTF8.map(ResourceLocation::parse, ResourceLocation::toString);

  private final String namespace;
  private final String path;

  private ResourceLocation(String namespace, String path) {
    this.namespace = namespace;
    this.path = path;
  }

  public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
    if (!valid(namespace, false) || !valid(path, true)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + namespace + ":" + path);
    return new ResourceLocation(namespace, path);
  }

  public static ResourceLocation withDefaultNamespace(String path) { return fromNamespaceAndPath("minecraft", path); }

  public static ResourceLocation parse(String id) {
    int colon = id.indexOf(':');
    return colon < 0 ? withDefaultNamespace(id) : fromNamespaceAndPath(id.substring(0, colon), id.substring(colon + 1));
  }

  public static ResourceLocation tryParse(String id) {
    try {
      return parse(id);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  private static boolean valid(String s, boolean path) {
    if (s.isEmpty() && path) return false;
    for (char c : s.toCharArray()) {
      if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || path && c == '/')) return false;
    }
    return true;
  }

  public String getNamespace() { return namespace; }

  public String getPath() { return path; }

  @Override
  public String toString() { return namespace + ":" + path; }

  @Override
  public boolean equals(Object o) {
    return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
  }

  @Override
  public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

  @Override
  public int compareTo(ResourceLocation o) {
    int c = path.compareTo(o.path);
    return c != 0 ? c : namespace.compareTo(o.namespace);
  }
}
