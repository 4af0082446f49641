// Stand-in for Minecraft's ComponentSerialization: text components to and from JSON (string, array or object).
package net.minecraft.network.chat;

import com.google.gson.*;
import com.mojang.serialization.*;

public final class ComponentSerialization {
  public static final Codec<Component> CODEC = Codec.of(c -> DataResult.success(encode(c)), json -> {
    try {
      return DataResult.success(read(json));
    } catch (RuntimeException e) {
      return DataResult.error(() -> "Not a text component: " + json + " (" + e.getMessage() + ")");
    }
  });

  /**
   * Only text, translate, with, color, bold, italic and extra are read, and other fields are
   * dropped, whereas Minecraft reads them too.
   */
  private static MutableComponent read(JsonElement json) {
    if (json instanceof JsonPrimitive p) return Component.literal(p.getAsString());
    if (json instanceof JsonArray a) {
      MutableComponent first = read(a.get(0));
      for (int i = 1; i < a.size(); i++) first.append(read(a.get(i)));
      return first;
    }
    JsonObject o = json.getAsJsonObject();
    MutableComponent c;
    if (o.has("translate")) {
      JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
      Object[] args = new Object[with.size()];
      for (int i = 0; i < args.length; i++) args[i] = with.get(i) instanceof JsonPrimitive p && !p.isString() ? p.getAsString() : read(with.get(i));
      c = Component.translatable(o.get("translate").getAsString(), args);
    } else {
      c = Component.literal(o.get("text").getAsString());
    }
    Style style = Style.EMPTY;
    if (o.has("color")) style = style.withColor(TextColor.parseColor(o.get("color").getAsString()).getOrThrow());
    if (o.has("bold")) style = style.withBold(o.get("bold").getAsBoolean());
    if (o.has("italic")) style = style.withItalic(o.get("italic").getAsBoolean());
    c.setStyle(style);
    if (o.has("extra")) for (JsonElement e : o.getAsJsonArray("extra")) c.append(read(e));
    return c;
  }

  /**
   * Even a plain literal becomes an object here, while Minecraft writes it as a bare string.
   */
  private static JsonElement encode(Component component) {
    JsonObject o = new JsonObject();
    MutableComponent c = (MutableComponent) component;
    if (c.key != null) {
      o.addProperty("translate", c.key);
      JsonArray with = new JsonArray();
      for (Object arg : c.getArgs()) with.add(arg instanceof Component a ? encode(a) : new JsonPrimitive(String.valueOf(arg)));
      if (!with.isEmpty()) o.add("with", with);
    } else {
      o.addProperty("text", c.text);
    }
    Style s = c.getStyle();
    if (s.color() != null) o.addProperty("color", s.color().serialize());
    if (s.bold() != null) o.addProperty("bold", s.bold());
    if (s.italic() != null) o.addProperty("italic", s.italic());
    if (!c.siblings.isEmpty()) {
      JsonArray extra = new JsonArray();
      c.siblings.forEach(e -> extra.add(encode(e)));
      o.add("extra", extra);
    }
    return o;
  }
}
