// Stand-in for Minecraft's FormattedCharSequence: one line of text ready to draw, its plain string and style.
package net.minecraft.util;

import net.minecraft.network.chat.*;

public record FormattedCharSequence(String text, Style style) {}
