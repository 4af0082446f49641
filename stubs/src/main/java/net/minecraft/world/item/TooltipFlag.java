// Stand-in for Minecraft's TooltipFlag: normal or advanced (F3+H) tooltips.
package net.minecraft.world.item;

public interface TooltipFlag {
  TooltipFlag NORMAL = () -> false;
  boolean isAdvanced();
}
