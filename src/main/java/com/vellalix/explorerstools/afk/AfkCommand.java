/*
 * Registers the /afk command. With no argument it toggles the executing player through
 * AfkManager.toggleSelf. With a player argument, which only permission level 2 sources may use, it
 * toggles that player through AfkManager.toggleNow and reports the new state.
 */
package com.vellalix.explorerstools.afk;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.vellalix.explorerstools.ModLang;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** {@code /afk} to toggle yourself, {@code /afk <player>} to toggle someone else (ops). */
public final class AfkCommand {

    private AfkCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("afk")
                .executes(context -> {
                    // Throws a command syntax exception when run by a non-player source such as
                    // the console, so the command fails there.
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    AfkManager.toggleSelf(player);
                    return Command.SINGLE_SUCCESS;
                })
                .then(Commands.argument("target", EntityArgument.player())
                        .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .executes(context -> {
                            // The selector must resolve to exactly one online player, or the
                            // command fails before any toggle.
                            ServerPlayer target = EntityArgument.getPlayer(context, "target");
                            // The returned new state picks the ON or OFF key, for example true
                            // gives AFK_TOGGLED_ON.
                            boolean nowAfk = AfkManager.toggleNow(target);
                            // The true flag also broadcasts the feedback to other operators and to
                            // the log.
                            context.getSource().sendSuccess(() -> Component.translatable(
                                    nowAfk ? ModLang.AFK_TOGGLED_ON : ModLang.AFK_TOGGLED_OFF,
                                    target.getDisplayName()), true);
                            return Command.SINGLE_SUCCESS;
                        })));
    }
}
