// Stand-in for Brigadier's Command: the code run when a command line resolves to a node.
package com.mojang.brigadier;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public interface Command<S> {
  int SINGLE_SUCCESS = 1;

  int run(CommandContext<S> context) throws CommandSyntaxException;
}
