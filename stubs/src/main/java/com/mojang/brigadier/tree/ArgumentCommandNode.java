// Stand-in for Brigadier's ArgumentCommandNode: a node matched by parsing a typed argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import java.util.function.*;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
  private final ArgumentType<T> type;

  public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement) {
    super(name, command, requirement);
    this.type = type;
  }

  public ArgumentType<T> getType() { return type; }
}
