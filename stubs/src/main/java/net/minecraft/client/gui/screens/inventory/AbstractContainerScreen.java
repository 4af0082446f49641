// Stand-in for Minecraft's AbstractContainerScreen: a screen showing a container menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.inventory.*;

public class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
  private final T menu;

  public AbstractContainerScreen(T menu, Component title) {
    super(title);
    this.menu = menu;
  }

  public T getMenu() { return menu; }
}
