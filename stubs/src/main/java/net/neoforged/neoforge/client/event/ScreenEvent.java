// Stand-in for NeoForge's ScreenEvent: a screen about to open, which may be replaced or cancelled.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.*;
import net.neoforged.bus.api.*;

public abstract class ScreenEvent extends Event {
  private final Screen screen;

  public ScreenEvent(Screen screen) { this.screen = screen; }

  public Screen getScreen() { return screen; }

  public static class Opening extends ScreenEvent implements ICancellableEvent {
    private final Screen currentScreen;
    private Screen newScreen;

    public Opening(Screen currentScreen, Screen newScreen) {
      super(newScreen);
      this.currentScreen = currentScreen;
      this.newScreen = newScreen;
    }

    public Screen getCurrentScreen() { return currentScreen; }
    public Screen getNewScreen() { return newScreen; }
    public void setNewScreen(Screen newScreen) { this.newScreen = newScreen; }
  }
}
