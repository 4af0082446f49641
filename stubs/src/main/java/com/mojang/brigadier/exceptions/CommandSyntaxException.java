// Stand-in for Brigadier's CommandSyntaxException: a command error with an optional input position.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.*;

public class CommandSyntaxException extends Exception {
  private final Message message;
  private final String input;
  private final int cursor;

  public CommandSyntaxException(Message message) { this(message, null, -1); }

  public CommandSyntaxException(Message message, String input, int cursor) {
    super(message.getString());
    this.message = message;
    this.input = input;
    this.cursor = cursor;
  }

  public Message getRawMessage() { return message; }

  @Override
  public String getMessage() {
    String text = message.getString();
    if (input == null || cursor < 0) return text;
    int from = Math.max(0, cursor - 10);
    return text + " at position " + cursor + ": " + (from > 0 ? "..." : "") + input.substring(from, cursor) + "<--[HERE]";
  }
}
