// Stand-in for Minecraft's EntityArgument: a player argument, given by name (no @p selectors).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.*;
import net.minecraft.commands.arguments.selector.*;
import net.minecraft.server.level.*;

public class EntityArgument implements ArgumentType<EntitySelector> {
  public static EntityArgument player() { return new EntityArgument(); }
  @Override public EntitySelector parse(StringReader reader) { return new EntitySelector(reader.readUnquotedString()); }

  public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
    String player = context.getArgument(name, EntitySelector.class).playerName();
    // Looks up by name only, so a UUID, which Minecraft accepts for a player argument, finds no
    // player here.
    ServerPlayer found = context.getSource().getServer().getPlayerList().getPlayerByName(player);
    if (found == null) throw new SimpleCommandExceptionType(new LiteralMessage("No player was found")).create();
    return found;
  }
}
