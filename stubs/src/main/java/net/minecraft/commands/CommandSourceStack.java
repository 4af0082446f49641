// Stand-in for Minecraft's CommandSourceStack: a player or the console, with an op level.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;
import java.util.function.*;
import net.minecraft.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public class CommandSourceStack {
  private final MinecraftServer server;
  private final ServerPlayer player;
  private final int permissionLevel;

  public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
    this.server = server;
    this.player = player;
    this.permissionLevel = permissionLevel;
  }

  public MinecraftServer getServer() { return server; }
  public boolean hasPermission(int level) { return permissionLevel >= level; }
  public void sendFailure(Component message) { send(message.copy().withStyle(ChatFormatting.RED)); }

  public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
    if (player == null) throw new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here")).create();
    return player;
  }

  private void send(Component message) {
    if (player != null) player.sendSystemMessage(message);
    else server.sendSystemMessage(message);
  }

  // With broadcastToAdmins, a grey "[source: text]" copy goes to the other ops and the console.
  public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
    Component text = message.get();
    send(text);
    if (!broadcastToAdmins) return;
    String name = player != null ? player.getScoreboardName() : "Server";
    Component notice = Component.literal("[" + name + ": ").append(text).append(Component.literal("]")).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
    // No game rule is checked here. Minecraft sends this copy to ops only while
    // sendCommandFeedback is on, and to the console only while logAdminCommands is on.
    for (ServerPlayer op : server.getPlayerList().getPlayers()) if (op != player && op.hasPermissions(2)) op.sendSystemMessage(notice);
    if (player != null) server.sendSystemMessage(notice);
  }
}
