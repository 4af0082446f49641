// Stand-in for Minecraft's Commands: the server's command dispatcher and running a typed command line.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.network.chat.*;

public class Commands {
  public static final int LEVEL_ALL = 0;
  public static final int LEVEL_MODERATORS = 1;
  public static final int LEVEL_GAMEMASTERS = 2;
  public static final int LEVEL_ADMINS = 3;
  public static final int LEVEL_OWNERS = 4;
  private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

  public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }

  public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
    return RequiredArgumentBuilder.argument(name, type);
  }

  public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

  /** Runs "/command args" for the source; a syntax error is reported to the source instead of thrown. Returns the result (0 on error). */
  public int performPrefixedCommand(CommandSourceStack source, String command) {
    try {
      return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
    } catch (CommandSyntaxException e) {
      source.sendFailure(Component.literal(e.getMessage()));
      return 0;
    }
  }
}
