// Stand-in for Minecraft's EntitySelector: the parsed player name of an entity argument.
package net.minecraft.commands.arguments.selector;

public record EntitySelector(String playerName) {}
