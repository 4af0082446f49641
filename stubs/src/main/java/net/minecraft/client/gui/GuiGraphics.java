// Stand-in for Minecraft's GuiGraphics: draws nothing, keeps each drawn string with its place and colour.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.util.*;

public final class GuiGraphics {
  public record Drawn(String text, int x, int y, int color) {}
  public final List<Drawn> drawn = new ArrayList<>();

  public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
    drawn.add(new Drawn(text.text(), x, y, color));
    return x + font.width(text);
  }
}
