// Stand-in for Minecraft's Screen: a titled GUI screen; whether Shift is held is a switch the host sets.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.*;

public class Screen {
  private static boolean shiftDown;
  private final Component title;

  public Screen(Component title) { this.title = title; }

  public Component getTitle() { return title; }

  public static boolean hasShiftDown() { return shiftDown; }

  public static void setShiftDown(boolean down) { shiftDown = down; }
}
