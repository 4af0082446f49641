// Stand-in for NeoForge's LivingSwapItemsEvent: an entity swapping its held items.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;

public abstract class LivingSwapItemsEvent extends LivingEvent {
  public LivingSwapItemsEvent(LivingEntity entity) { super(entity); }

  public static class Hands extends LivingSwapItemsEvent implements ICancellableEvent {
    /**
     * Final with no setters, unlike NeoForge, whose listeners may replace these stacks.
     */
    private final ItemStack toMainHand, toOffHand;
    public Hands(LivingEntity entity) {
      super(entity);
      toMainHand = entity.getOffhandItem();
      toOffHand = entity.getMainHandItem();
    }

    public ItemStack getItemSwappedToMainHand() { return toMainHand; }
    public ItemStack getItemSwappedToOffHand() { return toOffHand; }
  }
}
