// Stand-in for NeoForge's ItemTooltipEvent: a stack's tooltip lines, open to additions.
package net.neoforged.neoforge.event.entity.player;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class ItemTooltipEvent extends PlayerEvent {
  private final ItemStack stack;
  private final List<Component> toolTip;
  /**
   * Drops flags and context, which NeoForge keeps and exposes through getters.
   */
  public ItemTooltipEvent(ItemStack stack, Player player, List<Component> toolTip, TooltipFlag flags, Item.TooltipContext context) {
    super(player);
    this.stack = stack;
    this.toolTip = toolTip;
  }

  public ItemStack getItemStack() { return stack; }
  public List<Component> getToolTip() { return toolTip; }
}
