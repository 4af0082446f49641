// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player or the console) and at what op level.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;
import java.util.function.*;
import net.minecraft.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public class CommandSourceStack {
  private static final SimpleCommandExceptionType NOT_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
  private final MinecraftServer server;
  private final ServerPlayer player;
  private final int permissionLevel;

  public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
    this.server = server;
    this.player = player;
    this.permissionLevel = permissionLevel;
  }

  public MinecraftServer getServer() { return server; }

  public ServerPlayer getPlayer() { return player; }

  public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
    if (player == null) throw NOT_PLAYER.create();
    return player;
  }

  public boolean hasPermission(int level) { return permissionLevel >= level; }

  public String getTextName() { return player != null ? player.getScoreboardName() : "Server"; }

  private void send(Component message) {
    if (player != null) player.sendSystemMessage(message);
    else server.sendSystemMessage(message);
  }

  /** Feedback to the source; with broadcastToAdmins, a grey "[source: text]" copy goes to the other ops and the console. */
  public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
    Component text = message.get();
    send(text);
    if (!broadcastToAdmins) return;
    Component notice = Component.literal("[" + getTextName() + ": ").append(text).append("]").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
    for (ServerPlayer op : server.getPlayerList().getPlayers()) if (op != player && op.hasPermissions(2)) op.sendSystemMessage(notice);
    if (player != null) server.sendSystemMessage(notice);
  }

  public void sendFailure(Component message) { send(message.copy().withStyle(ChatFormatting.RED)); }
}
