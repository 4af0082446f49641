// Stand-in for Minecraft's MutableComponent: literal or translated text, styled, with siblings.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.*;
import net.minecraft.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {
  final String text, key; // one of them is null
  private final Object[] args;
  private Style style = Style.EMPTY;
  final List<Component> siblings = new ArrayList<>();
  MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }
  public Object[] getArgs() { return args; }
  @Override public Style getStyle() { return style; }
  public MutableComponent setStyle(Style style) { this.style = style; return this; }
  public MutableComponent withStyle(UnaryOperator<Style> change) { return setStyle(change.apply(style)); }
  public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
  @Override public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), style, siblings); }
  /**
   * Minecraft's toString gives a debug form of contents, siblings and style; this gives the
   * resolved text.
   */
  @Override public String toString() { return getString(); }

  @Override public String getString() {
    StringBuilder out = new StringBuilder(key == null ? text : Language.getInstance().format(key, args));
    for (Component sibling : siblings) out.append(sibling.getString());
    return out.toString();
  }

  @Override public MutableComponent copy() {
    MutableComponent c = new MutableComponent(text, key, args.clone());
    c.style = style;
    c.siblings.addAll(siblings);
    return c;
  }

  public MutableComponent withStyle(ChatFormatting... formats) {
    for (ChatFormatting f : formats) style = style.applyFormat(f);
    return this;
  }

  @Override public boolean equals(Object o) {
    return o instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key)
        && Arrays.equals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
  }
}
