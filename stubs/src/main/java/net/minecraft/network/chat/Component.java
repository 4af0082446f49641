// Stand-in for Minecraft's Component: chat text, literal or translatable, with style and siblings.
package net.minecraft.network.chat;

import com.mojang.brigadier.*;
import java.util.*;

public interface Component extends Message {
  /** The text as a player reads it: keys resolved through the loaded en_us language files. */
  @Override
  String getString();

  Style getStyle();

  List<Component> getSiblings();

  MutableComponent copy();

  static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }

  static MutableComponent empty() { return literal(""); }

  static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }

  static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
