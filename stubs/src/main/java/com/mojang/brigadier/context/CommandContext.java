// Stand-in for Brigadier's CommandContext: the source and parsed arguments of a command.
package com.mojang.brigadier.context;

import java.util.*;

public class CommandContext<S> {
  private final S source;
  private final Map<String, Object> arguments;

  public CommandContext(S source, Map<String, Object> arguments) { this.source = source; this.arguments = arguments; }
  public S getSource() { return source; }
  public <V> V getArgument(String name, Class<V> clazz) { return clazz.cast(arguments.get(name)); }
}
