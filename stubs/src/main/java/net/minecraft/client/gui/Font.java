// Stand-in for Minecraft's Font: measures text and wraps it on spaces, no glyphs drawn.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.util.*;

public final class Font {
  // A space is 4 pixels, the narrow characters i l . , : ; ! | ' are 2, every other character 6.
  private static int width(int c) { return c == ' ' ? 4 : "il.,:;!|'".indexOf(c) >= 0 ? 2 : 6; }
  public int width(String text) { return text.codePoints().map(Font::width).sum(); }
  public int width(FormattedCharSequence text) { return width(text.text()); }

  // Greedy wrap on spaces; a word wider than maxWidth is broken by characters. Blank text gives one empty line.
  public List<FormattedCharSequence> split(Component text, int maxWidth) {
    List<FormattedCharSequence> lines = new ArrayList<>();
    String line = "";
    for (String word : text.getString().split(" ")) {
      if (word.isEmpty()) continue;
      String joined = line.isEmpty() ? word : line + " " + word;
      if (width(joined) <= maxWidth) {
        line = joined;
        continue;
      }
      if (!line.isEmpty()) lines.add(new FormattedCharSequence(line));
      while (width(word) > maxWidth) {
        int end = word.offsetByCodePoints(0, 1);
        while (end < word.length() && width(word.substring(0, word.offsetByCodePoints(end, 1))) <= maxWidth) end = word.offsetByCodePoints(end, 1);
        lines.add(new FormattedCharSequence(word.substring(0, end)));
        word = word.substring(end);
      }
      line = word;
    }
    if (!line.isEmpty() || lines.isEmpty()) lines.add(new FormattedCharSequence(line));
    return lines;
  }
}
