// Stand-in for NeoForge's PlayerInteractEvent: the interaction events a player's clicks post.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

public abstract class PlayerInteractEvent extends PlayerEvent {
  private final InteractionHand hand;
  private final BlockPos pos;
  private final ItemStack stack;

  public PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
    super(player);
    this.hand = hand;
    this.pos = pos;
    this.stack = player.getItemInHand(hand == null ? InteractionHand.MAIN_HAND : hand);
  }

  public InteractionHand getHand() { return hand; }
  public BlockPos getPos() { return pos; }
  public Level getLevel() { return getEntity().level(); }
  public ItemStack getItemStack() { return stack; }

  public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent {
    private InteractionResult cancellationResult = InteractionResult.PASS;

    public RightClickItem(Player player, InteractionHand hand) { super(player, hand, player.blockPosition()); }

    public InteractionResult getCancellationResult() { return cancellationResult; }
    public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
  }

  public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
    private InteractionResult cancellationResult = InteractionResult.PASS;

    public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) { super(player, hand, pos); }

    public InteractionResult getCancellationResult() { return cancellationResult; }
    public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
  }

  public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
    private final Entity target;
    private InteractionResult cancellationResult = InteractionResult.PASS;

    public EntityInteract(Player player, InteractionHand hand, Entity target) {
      super(player, hand, target.blockPosition());
      this.target = target;
    }

    public Entity getTarget() { return target; }

    public InteractionResult getCancellationResult() { return cancellationResult; }
    public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
  }

  public static class EntityInteractSpecific extends PlayerInteractEvent implements ICancellableEvent {
    private final Entity target;
    private InteractionResult cancellationResult = InteractionResult.PASS;

    public EntityInteractSpecific(Player player, InteractionHand hand, Entity target) {
      super(player, hand, target.blockPosition());
      this.target = target;
    }

    public Entity getTarget() { return target; }

    public InteractionResult getCancellationResult() { return cancellationResult; }
    public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
  }

  public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
    public LeftClickBlock(Player player, BlockPos pos) { super(player, InteractionHand.MAIN_HAND, pos); }
  }
}
