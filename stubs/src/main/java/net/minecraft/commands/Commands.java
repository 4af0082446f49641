// Stand-in for Minecraft's Commands: the server's command dispatcher and running a typed command line.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.network.chat.*;

public class Commands {
  public static final int LEVEL_GAMEMASTERS = 2;
  private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
  public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }
  public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

  public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
    return RequiredArgumentBuilder.argument(name, type);
  }

  // A syntax error is reported to the source instead of thrown; returns 0 then.
  public int performPrefixedCommand(CommandSourceStack source, String command) {
    try {
      return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
    } catch (CommandSyntaxException e) { source.sendFailure(Component.literal(e.getMessage())); return 0; }
  }
}
