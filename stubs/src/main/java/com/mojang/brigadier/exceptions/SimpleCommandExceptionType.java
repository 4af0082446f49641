// Stand-in for Brigadier's SimpleCommandExceptionType: a fixed-message error factory.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.*;

public class SimpleCommandExceptionType {
  private final Message message;

  public SimpleCommandExceptionType(Message message) { this.message = message; }
  public CommandSyntaxException create() { return new CommandSyntaxException(message, null, 0); }

  public CommandSyntaxException createWithContext(StringReader reader) {
    return new CommandSyntaxException(message, reader.getString(), reader.getCursor());
  }
}
