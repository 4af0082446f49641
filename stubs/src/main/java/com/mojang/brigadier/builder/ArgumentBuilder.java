// Stand-in for Brigadier's ArgumentBuilder: fluent builder for a command node and its children.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.function.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
  private final List<CommandNode<S>> children = new ArrayList<>();
  private Command<S> command;
  private Predicate<S> requirement = s -> true;

  protected abstract T getThis();

  public T then(ArgumentBuilder<S, ?> argument) {
    children.add(argument.build());
    return getThis();
  }

  public T executes(Command<S> command) {
    this.command = command;
    return getThis();
  }

  public T requires(Predicate<S> requirement) {
    this.requirement = requirement;
    return getThis();
  }

  public Command<S> getCommand() { return command; }
  public Predicate<S> getRequirement() { return requirement; }

  protected <N extends CommandNode<S>> N withChildren(N node) {
    children.forEach(node::addChild);
    return node;
  }

  public abstract CommandNode<S> build();
}
