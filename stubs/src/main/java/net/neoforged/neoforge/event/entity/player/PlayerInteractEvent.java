// Stand-in for NeoForge's PlayerInteractEvent: the events a player's clicks post.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

public abstract class PlayerInteractEvent extends PlayerEvent implements ICancellableEvent {
  private final InteractionHand hand;
  private final ItemStack stack;
  private InteractionResult cancellationResult = InteractionResult.PASS;

  public PlayerInteractEvent(Player player, InteractionHand hand) {
    super(player);
    this.hand = hand;
    stack = player.getItemInHand(hand);
  }

  public InteractionHand getHand() { return hand; }
  public Level getLevel() { return getEntity().level(); }
  public ItemStack getItemStack() { return stack; }
  public InteractionResult getCancellationResult() { return cancellationResult; }
  public void setCancellationResult(InteractionResult result) { cancellationResult = result; }

  public static class RightClickItem extends PlayerInteractEvent {
    public RightClickItem(Player player, InteractionHand hand) { super(player, hand); }
  }

  public static class RightClickBlock extends PlayerInteractEvent {
    /**
     * Drops pos, which NeoForge exposes through getPos.
     */
    public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) { super(player, hand); }
  }

  public static class EntityInteract extends PlayerInteractEvent {
    private final Entity target;
    public EntityInteract(Player player, InteractionHand hand, Entity target) {
      super(player, hand);
      this.target = target;
    }

    public Entity getTarget() { return target; }
  }

  public static class EntityInteractSpecific extends PlayerInteractEvent {
    /**
     * Drops target, which NeoForge exposes through getTarget.
     */
    public EntityInteractSpecific(Player player, InteractionHand hand, Entity target) { super(player, hand); }
  }

  public static class LeftClickBlock extends PlayerInteractEvent {
    /**
     * Drops pos, which NeoForge exposes through getPos.
     */
    public LeftClickBlock(Player player, BlockPos pos) { super(player, InteractionHand.MAIN_HAND); }
  }
}
