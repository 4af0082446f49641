// Stand-in for Minecraft's AbstractContainerMenu: an open menu over a container (null for the player's own inventory).
package net.minecraft.world.inventory;

import net.minecraft.world.*;

public class AbstractContainerMenu {
  private final Container container;

  public AbstractContainerMenu(Container container) { this.container = container; }

  public Container getContainer() { return container; }
}
