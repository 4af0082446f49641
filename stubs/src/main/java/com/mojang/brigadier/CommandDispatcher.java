// Stand-in for Brigadier's CommandDispatcher: holds the command tree and runs a line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.tree.*;
import java.util.*;

public class CommandDispatcher<S> {
  private static final SimpleCommandExceptionType UNKNOWN = new SimpleCommandExceptionType(
      new LiteralMessage("Unknown or incomplete command, see below for error"));
  private static final SimpleCommandExceptionType INCORRECT = new SimpleCommandExceptionType(
      new LiteralMessage("Incorrect argument for command"));
  private final CommandNode<S> root = new CommandNode<>("", null);

  public CommandNode<S> getRoot() { return root; }

  public void register(LiteralArgumentBuilder<S> command) {
    CommandNode<S> node = command.build();
    // A same-named command replaces the earlier one; Brigadier merges them.
    root.children.put(node.name, node);
  }

  // Each word must match a usable child: a literal by name, an argument by parsing the whole word.
  public int execute(String input, S source) throws CommandSyntaxException {
    StringReader reader = new StringReader(input);
    Map<String, Object> arguments = new HashMap<>();
    CommandNode<S> node = root;
    while (node == root || reader.canRead()) {
      if (node != root) reader.skip();
      int start = reader.getCursor();
      CommandNode<S> next = null;
      // The first usable child that takes the word wins, in insertion order; Brigadier tries a
      // matching literal before any argument.
      for (CommandNode<S> child : node.children.values()) {
        reader.setCursor(start);
        if (!child.requirement.test(source)) continue;
        Object value = child.type == null ? reader.readUnquotedString() : child.type.parse(reader);
        boolean whole = reader.getCursor() > start && (!reader.canRead() || reader.peek() == ' ');
        if (whole && (child.type != null || value.equals(child.name))) {
          if (child.type != null) arguments.put(child.name, value);
          next = child;
          break;
        }
      }
      if (next == null) {
        reader.setCursor(start);
        throw (node == root ? UNKNOWN : INCORRECT).createWithContext(reader);
      }
      node = next;
    }
    if (node.command == null) throw UNKNOWN.createWithContext(reader);
    return node.command.run(new CommandContext<>(source, arguments));
  }
}
