// Stand-in for Minecraft's Screen: a GUI screen; whether Shift is held is a switch the host sets.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.*;

public class Screen {
  private static boolean shiftDown;
  public Screen(Component title) {}
  public static boolean hasShiftDown() { return shiftDown; }
  public static void setShiftDown(boolean down) { shiftDown = down; }
}
