// Stand-in for Brigadier's ArgumentBuilder: fluent builder of a command node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.tree.*;
import java.util.function.*;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
  private final CommandNode<S> node;

  ArgumentBuilder(CommandNode<S> node) { this.node = node; }

  public T then(ArgumentBuilder<S, ?> argument) {
    // A same-named child replaces the earlier one; Brigadier merges them.
    node.children.put(argument.node.name, argument.node);
    return (T) this;
  }

  public T executes(Command<S> command) { node.command = command; return (T) this; }
  public T requires(Predicate<S> requirement) { node.requirement = requirement; return (T) this; }
  public CommandNode<S> build() { return node; }
}
