// Stand-in for Brigadier's DynamicCommandExceptionType: a CommandSyntaxException factory taking one argument.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.*;
import java.util.function.*;

public class DynamicCommandExceptionType {
  private final Function<Object, Message> function;

  public DynamicCommandExceptionType(Function<Object, Message> function) { this.function = function; }

  public CommandSyntaxException create(Object arg) { return new CommandSyntaxException(function.apply(arg)); }
}
