// Stand-in for Brigadier's CommandDispatcher: registers literal/argument trees and runs a command line.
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
  private final CommandNode<S> root = new CommandNode<>("", null, s -> true);

  public CommandNode<S> getRoot() { return root; }

  public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
    LiteralCommandNode<S> node = command.build();
    root.addChild(node);
    return node;
  }

  public int execute(String input, S source) throws CommandSyntaxException {
    StringReader reader = new StringReader(input);
    Map<String, Object> arguments = new LinkedHashMap<>();
    CommandNode<S> node = root;
    while (node == root || reader.canRead()) {
      if (node != root) {
        if (reader.peek() != ' ') throw INCORRECT.createWithContext(reader);
        reader.skip();
      }
      int start = reader.getCursor();
      int space = input.indexOf(' ', start);
      String word = input.substring(start, space < 0 ? input.length() : space);
      CommandNode<S> next = node.getChild(word);
      CommandSyntaxException error = null;
      if (next instanceof LiteralCommandNode && next.canUse(source)) reader.setCursor(start + word.length());
      else next = null;
      for (CommandNode<S> child : node.getChildren()) {
        if (next != null) break;
        if (!(child instanceof ArgumentCommandNode<S, ?> arg) || !child.canUse(source)) continue;
        reader.setCursor(start);
        try {
          Object value = arg.getType().parse(reader);
          if (reader.getCursor() > start && (!reader.canRead() || reader.peek() == ' ')) {
            arguments.put(arg.getName(), value);
            next = child;
          }
        } catch (CommandSyntaxException e) {
          if (error == null) error = e;
        }
      }
      if (next == null) {
        if (error != null) throw error;
        reader.setCursor(start);
        throw (node == root ? UNKNOWN : INCORRECT).createWithContext(reader);
      }
      node = next;
    }
    if (node.getCommand() == null) throw UNKNOWN.createWithContext(reader);
    return node.getCommand().run(new CommandContext<>(source, arguments));
  }
}
