// Stand-in for NeoForge's RegisterCommandsEvent: hands mods the command dispatcher.
package net.neoforged.neoforge.event;

import com.mojang.brigadier.*;
import net.minecraft.commands.*;
import net.neoforged.bus.api.*;

public class RegisterCommandsEvent extends Event {
  private final CommandDispatcher<CommandSourceStack> dispatcher;
  public RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher) { this.dispatcher = dispatcher; }
  public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
}
