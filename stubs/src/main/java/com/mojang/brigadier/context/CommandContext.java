// Stand-in for Brigadier's CommandContext: the source and parsed arguments handed to a Command.
package com.mojang.brigadier.context;

import java.lang.invoke.*;
import java.util.*;

public class CommandContext<S> {
  private final S source;
  private final Map<String, Object> arguments;

  public CommandContext(S source, Map<String, Object> arguments) {
    this.source = source;
    this.arguments = arguments;
  }

  public S getSource() { return source; }

  public <V> V getArgument(String name, Class<V> clazz) {
    if (!arguments.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
    @SuppressWarnings("unchecked")
    Class<V> boxed = (Class<V>) MethodType.methodType(clazz).wrap().returnType();
    return boxed.cast(arguments.get(name));
  }
}
