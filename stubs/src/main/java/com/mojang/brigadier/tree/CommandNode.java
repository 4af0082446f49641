// Stand-in for Brigadier's CommandNode: a node of the command tree (also used as the root).
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import java.util.*;
import java.util.function.*;

public class CommandNode<S> {
  private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
  private final String name;
  private final Predicate<S> requirement;
  private Command<S> command;

  public CommandNode(String name, Command<S> command, Predicate<S> requirement) {
    this.name = name;
    this.command = command;
    this.requirement = requirement;
  }

  public String getName() { return name; }
  public Command<S> getCommand() { return command; }
  public Predicate<S> getRequirement() { return requirement; }
  public boolean canUse(S source) { return requirement.test(source); }
  public Collection<CommandNode<S>> getChildren() { return children.values(); }
  public CommandNode<S> getChild(String name) { return children.get(name); }

  // Same name: merge into the existing node (new command wins, children added).
  public void addChild(CommandNode<S> node) {
    CommandNode<S> existing = children.get(node.getName());
    if (existing == null || existing.getClass() != node.getClass()) {
      children.put(node.getName(), node);
      return;
    }
    if (node.command != null) existing.command = node.command;
    node.getChildren().forEach(existing::addChild);
  }
}
