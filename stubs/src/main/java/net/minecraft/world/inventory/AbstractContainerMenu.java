// Stand-in for Minecraft's AbstractContainerMenu: an open menu over a container.
package net.minecraft.world.inventory;

import net.minecraft.world.*;

public class AbstractContainerMenu {
  public AbstractContainerMenu(Container container) {}
}
