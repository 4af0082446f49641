// Stand-in for Brigadier's StringReader: a cursor over a command line with word/quoted-string reads.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.*;

public class StringReader {
  private static final SimpleCommandExceptionType UNCLOSED = new SimpleCommandExceptionType(new LiteralMessage("Unclosed quoted string"));
  private final String string;
  private int cursor;

  public StringReader(String string) { this.string = string; }

  public String getString() { return string; }
  public int getCursor() { return cursor; }
  public void setCursor(int cursor) { this.cursor = cursor; }
  public boolean canRead() { return cursor < string.length(); }
  public char peek() { return string.charAt(cursor); }
  public void skip() { cursor++; }
  public String getRemaining() { return string.substring(cursor); }

  public String readUnquotedString() {
    int start = cursor;
    while (canRead() && (Character.isLetterOrDigit(peek()) && peek() < 128 || "_-.+".indexOf(peek()) >= 0)) skip();
    return string.substring(start, cursor);
  }

  public String readString() throws CommandSyntaxException {
    if (!canRead()) return "";
    char quote = peek();
    if (quote != '"' && quote != '\'') return readUnquotedString();
    skip();
    StringBuilder out = new StringBuilder();
    while (canRead()) {
      char c = string.charAt(cursor++);
      if (c == quote) return out.toString();
      out.append(c == '\\' && canRead() ? string.charAt(cursor++) : c);
    }
    throw UNCLOSED.createWithContext(this);
  }
}
