// Stand-in for Brigadier's Message: a piece of text carried by command errors.
package com.mojang.brigadier;

public interface Message { String getString(); }
