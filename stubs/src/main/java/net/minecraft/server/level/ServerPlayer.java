// Stand-in for Minecraft's ServerPlayer: a player on the server, with the entry points the game calls when a player acts.
package net.minecraft.server.level;

import java.util.function.*;
import net.minecraft.client.player.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.event.entity.item.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.*;
import net.neoforged.neoforge.event.tick.*;

public class ServerPlayer extends Player {
  public final MinecraftServer server;
  private long lastActionTime = System.nanoTime();
  private int permissionLevel;

  public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
    super(level, name, new Inventory());
    this.server = server;
  }

  public ServerLevel serverLevel() { return (ServerLevel) level(); }

  public long getLastActionTime() { return lastActionTime; }

  public void resetLastActionTime() { lastActionTime = System.nanoTime(); }

  public int getPermissionLevel() { return permissionLevel; }

  public void setPermissionLevel(int level) { permissionLevel = level; }

  public boolean hasPermissions(int level) { return permissionLevel >= level; }

  public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, this, permissionLevel); }

  @Override
  public void tick() {
    NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
    super.tick();
    NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
  }

  // ---- what the game does when the player acts ----

  /** For the local client's player the event is posted on the client first; true when it was cancelled there. */
  private boolean cancelledOnClient(Function<Player, Event> event) {
    return clientCopy instanceof LocalPlayer local
        && NeoForge.EVENT_BUS.post(event.apply(local)) instanceof ICancellableEvent c && c.isCanceled();
  }

  /** Right-click with the item in hand: cooldown, RightClickItem, then Item.use; a started use goes on each tick. */
  public InteractionResult useItem(InteractionHand hand) {
    cancelledOnClient(p -> new PlayerInteractEvent.RightClickItem(p, hand)); // the use is sent to the server all the same
    resetLastActionTime();
    ItemStack stack = getItemInHand(hand);
    if (stack.isEmpty() || getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
    PlayerInteractEvent.RightClickItem event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, hand));
    if (event.isCanceled()) return event.getCancellationResult();
    InteractionResultHolder<ItemStack> result = stack.use(level(), this, hand);
    if (result.getObject() != getItemInHand(hand)) setItemInHand(hand, result.getObject());
    return result.getResult();
  }

  /** Right-click on a block: RightClickBlock, then the held item's useOn. */
  public InteractionResult useItemOn(BlockPos pos, InteractionHand hand) {
    if (cancelledOnClient(p -> new PlayerInteractEvent.RightClickBlock(p, hand, pos))) return InteractionResult.FAIL;
    resetLastActionTime();
    PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, hand, pos));
    if (event.isCanceled()) return event.getCancellationResult();
    ItemStack stack = getItemInHand(hand);
    if (stack.isEmpty() || getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
    return stack.getItem().useOn(new UseOnContext(level(), this, hand, pos));
  }

  /** Right-click on an entity: EntityInteractSpecific, EntityInteract, then the entity's own reaction. */
  public InteractionResult interactOn(Entity target, InteractionHand hand) {
    if (!cancelledOnClient(p -> new PlayerInteractEvent.EntityInteractSpecific(p, hand, target))) // sent to the server all the same
      cancelledOnClient(p -> new PlayerInteractEvent.EntityInteract(p, hand, target));
    resetLastActionTime();
    PlayerInteractEvent.EntityInteractSpecific specific = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(this, hand, target));
    if (specific.isCanceled()) return specific.getCancellationResult();
    PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
    if (event.isCanceled()) return event.getCancellationResult();
    return target.interact(this, hand);
  }

  /** Left-click on an entity: AttackEntityEvent, then one point of player damage. */
  public boolean attack(Entity target) {
    if (cancelledOnClient(p -> new AttackEntityEvent(p, target))) return false;
    resetLastActionTime();
    if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) return false;
    return target instanceof LivingEntity living && living.hurt(level().damageSources().playerAttack(this), 1.0F);
  }

  /** Starting to mine a block: LeftClickBlock; false when it was cancelled. */
  public boolean leftClickBlock(BlockPos pos) {
    if (cancelledOnClient(p -> new PlayerInteractEvent.LeftClickBlock(p, pos))) return false;
    resetLastActionTime();
    return !NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this, pos)).isCanceled();
  }

  /** Mining a block out: BreakEvent, then the block becomes air. */
  public boolean destroyBlock(BlockPos pos) {
    resetLastActionTime();
    if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level(), pos, level().getBlockState(pos), this)).isCanceled()) return false;
    return level().removeBlock(pos, false);
  }

  /** Placing a block: EntityPlaceEvent, then the block is set. */
  public boolean placeBlock(BlockPos pos, BlockState state) {
    resetLastActionTime();
    if (NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level(), pos, state, this)).isCanceled()) return false;
    return level().setBlockAndUpdate(pos, state);
  }

  /** The swap-hands key: LivingSwapItemsEvent.Hands, then main and off hand trade stacks. */
  public boolean swapHands() {
    if (cancelledOnClient(LivingSwapItemsEvent.Hands::new)) return false;
    resetLastActionTime();
    LivingSwapItemsEvent.Hands event = NeoForge.EVENT_BUS.post(new LivingSwapItemsEvent.Hands(this));
    if (event.isCanceled()) return false;
    setItemInHand(InteractionHand.OFF_HAND, event.getItemSwappedToOffHand());
    setItemInHand(InteractionHand.MAIN_HAND, event.getItemSwappedToMainHand());
    return true;
  }

  /** The drop key: one item (or the whole stack) leaves the selected slot; ItemTossEvent decides if it lands in the world. */
  public ItemEntity drop(boolean fullStack) {
    resetLastActionTime();
    ItemStack selected = getInventory().getSelected();
    if (selected.isEmpty()) return null;
    ItemStack thrown = selected.copyWithCount(fullStack ? selected.getCount() : 1);
    selected.shrink(thrown.getCount());
    if (selected.isEmpty()) getInventory().items.set(getInventory().selected, ItemStack.EMPTY);
    ItemEntity entity = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), thrown);
    if (NeoForge.EVENT_BUS.post(new ItemTossEvent(entity, this)).isCanceled()) return null;
    level().addFreshEntity(entity);
    return entity;
  }

  /** Lying down in a bed at pos; the level then recounts its sleepers. */
  public void startSleepInBed(BlockPos pos) {
    resetLastActionTime();
    startSleeping(pos);
    serverLevel().updateSleepingPlayerList();
  }

  /** A command teleport (/tp): EntityTeleportEvent.TeleportCommand, then the move to where the event says. */
  public void teleportByCommand(double x, double y, double z) {
    EntityTeleportEvent.TeleportCommand event = EventHooks.onEntityTeleportCommand(this, x, y, z);
    if (!event.isCanceled()) teleportTo(event.getTargetX(), event.getTargetY(), event.getTargetZ());
  }

  /** Travel to another dimension, keeping position; PlayerChangedDimensionEvent follows. */
  public void changeDimension(ServerLevel destination) {
    ServerLevel from = serverLevel();
    from.removeEntity(this);
    setLevel(destination);
    destination.addFreshEntity(this);
    server.getPlayerList().movedToDimension(this);
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.dimension(), destination.dimension()));
  }

  /** After death: a new player entity (same id and name) at the world spawn; returns it. */
  public ServerPlayer respawn() { return server.getPlayerList().respawn(this); }

  public void disconnect() { server.getPlayerList().remove(this); }
}
