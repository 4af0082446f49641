// Stand-in for Brigadier's CommandNode: a literal (type null) or argument, with children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import java.util.*;
import java.util.function.*;

public class CommandNode<S> {
  public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
  public final String name;
  public final ArgumentType<?> type;
  public Command<S> command;
  public Predicate<S> requirement = s -> true;

  public CommandNode(String name, ArgumentType<?> type) { this.name = name; this.type = type; }
  public CommandNode<S> getChild(String name) { return children.get(name); }
}
