// Stand-in for Minecraft's ComponentSerialization: text components to and from JSON (string, array or object form).
package net.minecraft.network.chat;

import com.google.gson.*;
import com.mojang.serialization.*;

public final class ComponentSerialization {
  public static final Codec<Component> CODEC = Codec.of(c -> DataResult.success(encode(c)), ComponentSerialization::decode);

  private ComponentSerialization() {}

  private static DataResult<Component> decode(JsonElement json) {
    try {
      return DataResult.success(read(json));
    } catch (RuntimeException e) {
      return DataResult.error(() -> "Not a text component: " + json + " (" + e.getMessage() + ")");
    }
  }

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
      for (int i = 0; i < args.length; i++) {
        JsonElement arg = with.get(i);
        args[i] = arg instanceof JsonPrimitive p && !p.isString() ? p.getAsString() : read(arg);
      }
      c = Component.translatable(o.get("translate").getAsString(), args);
    } else if (o.has("text")) {
      c = Component.literal(o.get("text").getAsString());
    } else {
      throw new IllegalArgumentException("no text or translate");
    }
    Style style = Style.EMPTY;
    if (o.has("color")) style = style.withColor(TextColor.parseColor(o.get("color").getAsString()).getOrThrow());
    if (o.has("bold")) style = style.withBold(o.get("bold").getAsBoolean());
    if (o.has("italic")) style = style.withItalic(o.get("italic").getAsBoolean());
    c.setStyle(style);
    if (o.has("extra")) for (JsonElement e : o.getAsJsonArray("extra")) c.append(read(e));
    return c;
  }

  private static JsonElement encode(Component component) {
    JsonObject o = new JsonObject();
    MutableComponent c = (MutableComponent) component;
    if (c.getKey() != null) {
      o.addProperty("translate", c.getKey());
      JsonArray with = new JsonArray();
      for (Object arg : c.getArgs()) with.add(arg instanceof Component a ? encode(a) : new JsonPrimitive(String.valueOf(arg)));
      if (!with.isEmpty()) o.add("with", with);
    } else {
      o.addProperty("text", c.getText());
    }
    Style s = c.getStyle();
    if (s.color() != null) o.addProperty("color", s.color().serialize());
    if (s.bold() != null) o.addProperty("bold", s.bold());
    if (s.italic() != null) o.addProperty("italic", s.italic());
    if (!c.getSiblings().isEmpty()) {
      JsonArray extra = new JsonArray();
      c.getSiblings().forEach(e -> extra.add(encode(e)));
      o.add("extra", extra);
    }
    return o;
  }
}
