// Stand-in for Minecraft's ChatFormatting: the named text colours and styles the mod uses.
package net.minecraft;

import java.util.*;

public enum ChatFormatting {
  GOLD(0xFFAA00), GRAY(0xAAAAAA), DARK_GRAY(0x555555), GREEN(0x55FF55), RED(0xFF5555), YELLOW(0xFFFF55), BOLD(-1), ITALIC(-1);
  private final int color;
  ChatFormatting(int color) { this.color = color; }
  public boolean isColor() { return color >= 0; }
  public Integer getColor() { return isColor() ? color : null; }
  public String getName() { return name().toLowerCase(Locale.ROOT); }
}
