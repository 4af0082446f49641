// Stand-in for Minecraft's ServerPlayer: a server player, with the game's player-action entry points.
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
import net.neoforged.neoforge.event.entity.item.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.*;
import net.neoforged.neoforge.event.tick.*;

/**
 * Runs each player action directly against the level, posting the NeoForge events the game would.
 * The action time comes from System.nanoTime, in nanoseconds, where the game counts milliseconds,
 * so any idle-time arithmetic must use the same unit. Permissions come from the public
 * permissionLevel field rather than the server's operator list. Attacks deal a fixed 1.0 damage
 * whatever the held item or attack cooldown, where the game scales it. startSleepInBed puts the
 * player to sleep at once, without the game's time, distance or nearby-monster checks.
 */
public class ServerPlayer extends Player {
  public final MinecraftServer server;
  private long lastActionTime = System.nanoTime();
  public int permissionLevel;

  public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
    super(level, name, new Inventory());
    this.server = server;
  }
  public ServerLevel serverLevel() { return (ServerLevel) level(); }
  public long getLastActionTime() { return lastActionTime; }
  public void resetLastActionTime() { lastActionTime = System.nanoTime(); }
  public boolean hasPermissions(int level) { return permissionLevel >= level; }
  public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, this, permissionLevel); }
  private static <E extends Event> E post(E event) { return NeoForge.EVENT_BUS.post(event); }

  @Override public void tick() {
    post(new PlayerTickEvent.Pre(this));
    super.tick();
    post(new PlayerTickEvent.Post(this));
  }

  // The local client's player posts the event on the client first; true when cancelled there. As in the game, item use,
  // use on a block or entity and attacks still reach the server (their packet goes first); a cancelled left click or
  // hand swap goes no further.
  private boolean cancelledOnClient(Function<Player, Event> event) {
    return clientCopy instanceof LocalPlayer local && post(event.apply(local)) instanceof ICancellableEvent c && c.isCanceled();
  }

  public InteractionResult useItem(InteractionHand hand) {
    cancelledOnClient(p -> new PlayerInteractEvent.RightClickItem(p, hand));
    resetLastActionTime();
    ItemStack stack = getItemInHand(hand);
    if (stack.isEmpty() || getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
    var event = post(new PlayerInteractEvent.RightClickItem(this, hand));
    if (event.isCanceled()) return event.getCancellationResult();
    InteractionResultHolder<ItemStack> result = stack.use(level(), this, hand);
    if (result.getObject() != getItemInHand(hand)) setItemInHand(hand, result.getObject());
    return result.getResult();
  }

  public InteractionResult useItemOn(BlockPos pos, InteractionHand hand) {
    cancelledOnClient(p -> new PlayerInteractEvent.RightClickBlock(p, hand, pos));
    resetLastActionTime();
    var event = post(new PlayerInteractEvent.RightClickBlock(this, hand, pos));
    if (event.isCanceled()) return event.getCancellationResult();
    ItemStack stack = getItemInHand(hand);
    if (stack.isEmpty() || getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
    return stack.getItem().useOn(new UseOnContext(level(), this, hand, pos));
  }

  public InteractionResult interactOn(Entity target, InteractionHand hand) {
    if (!cancelledOnClient(p -> new PlayerInteractEvent.EntityInteractSpecific(p, hand, target)))
      cancelledOnClient(p -> new PlayerInteractEvent.EntityInteract(p, hand, target));
    resetLastActionTime();
    var specific = post(new PlayerInteractEvent.EntityInteractSpecific(this, hand, target));
    if (specific.isCanceled()) return specific.getCancellationResult();
    var event = post(new PlayerInteractEvent.EntityInteract(this, hand, target));
    if (event.isCanceled()) return event.getCancellationResult();
    return target.interact(this, hand);
  }

  public boolean attack(Entity target) {
    cancelledOnClient(p -> new AttackEntityEvent(p, target));
    resetLastActionTime();
    if (post(new AttackEntityEvent(this, target)).isCanceled()) return false;
    return target instanceof LivingEntity living && living.hurt(level().damageSources().playerAttack(this), 1.0F);
  }

  public boolean leftClickBlock(BlockPos pos) {
    if (cancelledOnClient(p -> new PlayerInteractEvent.LeftClickBlock(p, pos))) return false;
    resetLastActionTime();
    return !post(new PlayerInteractEvent.LeftClickBlock(this, pos)).isCanceled();
  }

  public boolean destroyBlock(BlockPos pos) {
    resetLastActionTime();
    if (post(new BlockEvent.BreakEvent(level(), pos, level().getBlockState(pos), this)).isCanceled()) return false;
    return level().removeBlock(pos, false);
  }

  public boolean placeBlock(BlockPos pos, BlockState state) {
    resetLastActionTime();
    return !post(new BlockEvent.EntityPlaceEvent(level(), pos, state, this)).isCanceled() && level().setBlockAndUpdate(pos, state);
  }

  public boolean swapHands() {
    if (cancelledOnClient(LivingSwapItemsEvent.Hands::new)) return false;
    resetLastActionTime();
    var event = post(new LivingSwapItemsEvent.Hands(this));
    if (event.isCanceled()) return false;
    setItemInHand(InteractionHand.OFF_HAND, event.getItemSwappedToOffHand());
    setItemInHand(InteractionHand.MAIN_HAND, event.getItemSwappedToMainHand());
    return true;
  }

  public ItemEntity drop(boolean fullStack) {
    resetLastActionTime();
    ItemStack selected = getInventory().getSelected();
    if (selected.isEmpty()) return null;
    ItemStack thrown = selected.copyWithCount(fullStack ? selected.getCount() : 1);
    selected.shrink(thrown.getCount());
    if (selected.isEmpty()) getInventory().items.set(getInventory().selected, ItemStack.EMPTY);
    ItemEntity entity = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), thrown);
    if (post(new ItemTossEvent(entity, this)).isCanceled()) return null;
    level().addFreshEntity(entity);
    return entity;
  }

  public void startSleepInBed(BlockPos pos) {
    resetLastActionTime();
    startSleeping(pos);
    serverLevel().updateSleepingPlayerList();
  }

  public void teleportByCommand(double x, double y, double z) {
    var event = EventHooks.onEntityTeleportCommand(this, x, y, z);
    if (!event.isCanceled()) teleportTo(event.getTargetX(), event.getTargetY(), event.getTargetZ());
  }

  public void changeDimension(ServerLevel destination) {
    ServerLevel from = serverLevel();
    from.removeEntity(this);
    setLevel(destination);
    destination.addFreshEntity(this);
    server.getPlayerList().movedToDimension(this);
    post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.dimension(), destination.dimension()));
  }

  public ServerPlayer respawn() { return server.getPlayerList().respawn(this); }
  public void disconnect() { server.getPlayerList().remove(this); }
}
