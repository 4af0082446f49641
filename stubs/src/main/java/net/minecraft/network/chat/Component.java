// Stand-in for Minecraft's Component: chat text, literal or translatable, with style and siblings.
package net.minecraft.network.chat;

import com.mojang.brigadier.*;

public interface Component extends Message {
  @Override String getString(); // keys resolved through the loaded en_us language files
  Style getStyle();
  MutableComponent copy();
  static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
  static MutableComponent empty() { return literal(""); }
  static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
