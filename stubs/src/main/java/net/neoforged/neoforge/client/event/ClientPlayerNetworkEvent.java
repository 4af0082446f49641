// Stand-in for NeoForge's ClientPlayerNetworkEvent: the local player logging in or out.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.*;
import net.neoforged.bus.api.*;

public abstract class ClientPlayerNetworkEvent extends Event {
  public static class LoggingIn extends ClientPlayerNetworkEvent { public LoggingIn(LocalPlayer player) {} }
  public static class LoggingOut extends ClientPlayerNetworkEvent { public LoggingOut(LocalPlayer player) {} }
}
