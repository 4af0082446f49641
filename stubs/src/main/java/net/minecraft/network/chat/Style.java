// Stand-in for Minecraft's Style: colour, bold and italic of a text component (null = inherited).
package net.minecraft.network.chat;

import net.minecraft.*;

public record Style(TextColor color, Boolean bold, Boolean italic) {
  public static final Style EMPTY = new Style(null, null, null);
  public TextColor getColor() { return color; }
  public Style withColor(TextColor c) { return new Style(c, bold, italic); }
  public Style withBold(Boolean b) { return new Style(color, b, italic); }
  public Style withItalic(Boolean i) { return new Style(color, bold, i); }

  /**
   * Formats other than bold, italic and colours clear the colour here, unlike Minecraft.
   */
  public Style applyFormat(ChatFormatting f) {
    return switch (f) {
      case BOLD -> withBold(true);
      case ITALIC -> withItalic(true);
      default -> withColor(TextColor.fromLegacyFormat(f));
    };
  }
}
