// Stand-in for NeoForge's ItemTooltipEvent: the tooltip lines of a stack, open to additions.
package net.neoforged.neoforge.event.entity.player;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class ItemTooltipEvent extends PlayerEvent {
  private final ItemStack stack;
  private final List<Component> toolTip;
  private final TooltipFlag flags;
  private final Item.TooltipContext context;

  public ItemTooltipEvent(ItemStack stack, Player player, List<Component> toolTip, TooltipFlag flags,
      Item.TooltipContext context) {
    super(player);
    this.stack = stack;
    this.toolTip = toolTip;
    this.flags = flags;
    this.context = context;
  }

  public ItemStack getItemStack() { return stack; }
  public List<Component> getToolTip() { return toolTip; }
  public TooltipFlag getFlags() { return flags; }
  public Item.TooltipContext getContext() { return context; }
}
