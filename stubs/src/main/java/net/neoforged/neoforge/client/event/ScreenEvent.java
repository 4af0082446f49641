// Stand-in for NeoForge's ScreenEvent: a screen about to open, which may be cancelled.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.*;
import net.neoforged.bus.api.*;

public abstract class ScreenEvent extends Event {
  public static class Opening extends ScreenEvent implements ICancellableEvent {
    private final Screen newScreen;
    public Opening(Screen currentScreen, Screen newScreen) { this.newScreen = newScreen; }
    public Screen getNewScreen() { return newScreen; }
  }
}
