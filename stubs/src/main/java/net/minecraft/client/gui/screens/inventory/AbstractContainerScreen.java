// Stand-in for Minecraft's AbstractContainerScreen: a screen showing a container menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.inventory.*;

public class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
  public AbstractContainerScreen(T menu, Component title) { super(title); }
}
