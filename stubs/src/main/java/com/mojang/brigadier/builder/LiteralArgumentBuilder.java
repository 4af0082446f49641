// Stand-in for Brigadier's LiteralArgumentBuilder: builds a fixed-word command node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.*;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
  LiteralArgumentBuilder(String literal) { super(new CommandNode<>(literal, null)); }
  public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
}
