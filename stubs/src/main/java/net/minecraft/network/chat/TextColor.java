// Stand-in for Minecraft's TextColor: an RGB colour, named when it is one of the chat colours.
package net.minecraft.network.chat;

import com.mojang.serialization.*;
import net.minecraft.*;

public record TextColor(int value, String name) {
  public static final Codec<TextColor> CODEC = Codec.STRING.comapFlatMap(TextColor::parseColor, TextColor::serialize);
  public static TextColor fromLegacyFormat(ChatFormatting format) { return format.isColor() ? new TextColor(format.getColor(), format.getName()) : null; }
  public String serialize() { return name != null ? name : String.format("#%06X", value); }

  public static DataResult<TextColor> parseColor(String s) {
    for (ChatFormatting f : ChatFormatting.values()) if (f.isColor() && f.getName().equals(s)) return DataResult.success(fromLegacyFormat(f));
    try {
      // Values wider than six hex digits are masked to 24 bits here, where Minecraft rejects them
      // as out of range.
      if (s.startsWith("#")) return DataResult.success(new TextColor(Integer.parseInt(s.substring(1), 16) & 0xFFFFFF, null));
    } catch (NumberFormatException e) {}
    return DataResult.error(() -> "Invalid color: " + s);
  }
}
