package com.vellalix.explorerstools.afk;

import com.vellalix.explorerstools.ModLang;
import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.config.ServerConfig;
import com.vellalix.explorerstools.registry.ModAttachments;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;
import net.neoforged.neoforge.event.entity.item.ItemTossEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingSwapItemsEvent;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * The AFK lock: {@code NeoForge} events that cancel interactions, container opens, damage and
 * mob targeting for a player who is AFK, checked against the server or client state. Also
 * prefixes AFK names (nameplate and tab list), suppresses natural spawns near AFK players, and
 * keeps the AFK state consistent on login, logout, respawn, dimension change and command teleport.
 */
public final class AfkEvents {

  /** AFK players suppress natural spawns only within this radius (128 blocks, squared). */
  private static final double SPAWN_RANGE_SQR = 128.0 * 128.0;

  private AfkEvents() {}

  /**
   * Blocking listeners run at HIGHEST so the cancel is in place before normal-priority listeners
   * see the event.
   */
  public static void register(IEventBus bus) {
    bus.addListener(PlayerTickEvent.Post.class, AfkEvents::onPlayerTick);

    bus.addListener(EventPriority.HIGHEST, PlayerInteractEvent.RightClickItem.class, AfkEvents::blockInteraction);
    bus.addListener(EventPriority.HIGHEST, PlayerInteractEvent.RightClickBlock.class, AfkEvents::blockInteraction);
    bus.addListener(EventPriority.HIGHEST, PlayerInteractEvent.EntityInteract.class, AfkEvents::blockInteraction);
    bus.addListener(EventPriority.HIGHEST, PlayerInteractEvent.EntityInteractSpecific.class, AfkEvents::blockInteraction);
    bus.addListener(EventPriority.HIGHEST, PlayerInteractEvent.LeftClickBlock.class, AfkEvents::blockInteraction);
    bus.addListener(EventPriority.HIGHEST, AttackEntityEvent.class, AfkEvents::onAttack);
    bus.addListener(EventPriority.HIGHEST, BlockEvent.BreakEvent.class, AfkEvents::onBreak);
    bus.addListener(EventPriority.HIGHEST, BlockEvent.EntityPlaceEvent.class, AfkEvents::onPlace);
    bus.addListener(EventPriority.HIGHEST, LivingSwapItemsEvent.Hands.class, AfkEvents::onSwapHands);
    bus.addListener(EventPriority.HIGHEST, ItemTossEvent.class, AfkEvents::onToss);
    bus.addListener(EventPriority.HIGHEST, PlayerContainerEvent.Open.class, AfkEvents::onContainerOpen);
    bus.addListener(EventPriority.HIGHEST, LivingIncomingDamageEvent.class, AfkEvents::onIncomingDamage);
    // Registered at default priority because it only records the hit and cancels nothing.
    bus.addListener(LivingDamageEvent.Post.class, AfkEvents::onDamaged);
    bus.addListener(EventPriority.HIGHEST, LivingChangeTargetEvent.class, AfkEvents::onChangeTarget);
    // Only sets a result, so it runs at default priority and needs no cancel.
    bus.addListener(MobSpawnEvent.PositionCheck.class, AfkEvents::onSpawnPositionCheck);

    bus.addListener(PlayerEvent.NameFormat.class, AfkEvents::onNameFormat);
    bus.addListener(PlayerEvent.TabListNameFormat.class, AfkEvents::onTabListNameFormat);

    bus.addListener(PlayerEvent.PlayerLoggedInEvent.class, AfkEvents::onLoggedIn);
    bus.addListener(PlayerEvent.PlayerLoggedOutEvent.class, AfkEvents::onLoggedOut);
    bus.addListener(PlayerEvent.PlayerRespawnEvent.class, AfkEvents::onRespawn);
    bus.addListener(PlayerEvent.PlayerChangedDimensionEvent.class, AfkEvents::onChangedDimension);
    // LOWEST so the anchor follows the destination as left by any other listener.
    bus.addListener(EventPriority.LOWEST, EntityTeleportEvent.TeleportCommand.class, AfkEvents::onTeleportCommand);
  }

  /** Whether {@code player} should be treated as AFK here: server attachment, or the replicated client set. */
  static boolean isAfk(Player player) {
    // On the client only the local player can read as AFK; other players there always read false,
    // unlike isAfkForNames.
    if (player.level().isClientSide) {
      return player.isLocalPlayer() && AfkClientState.isAfk(player);
    }
    return player instanceof ServerPlayer sp && AfkManager.isAfk(sp);
  }

  /** Cancels {@code event} and shows the blocked message to the player. */
  private static void block(Player player, ICancellableEvent event) {
    // The event is cancelled even when no notice can be shown, as for a remote player on the
    // client.
    event.setCanceled(true);
    if (player instanceof ServerPlayer sp) {
      AfkManager.notifyBlocked(sp);
    } else if (player.level().isClientSide && player.isLocalPlayer()) {
      AfkClientState.notifyBlocked(player);
    }
  }

  private static void onPlayerTick(PlayerTickEvent.Post event) {
    if (event.getEntity() instanceof ServerPlayer sp) {
      AfkManager.tick(sp);
    }
  }

  /**
   * Only cancellable subtypes are blocked; any other subtype passes through untouched.
   */
  private static void blockInteraction(PlayerInteractEvent event) {
    if (event instanceof ICancellableEvent cancellable && isAfk(event.getEntity())) {
      block(event.getEntity(), cancellable);
      // LeftClickBlock takes the default branch: it is cancelled but has no cancellation result to
      // set.
      switch (event) {
        case PlayerInteractEvent.RightClickItem e -> e.setCancellationResult(InteractionResult.FAIL);
        case PlayerInteractEvent.RightClickBlock e -> e.setCancellationResult(InteractionResult.FAIL);
        case PlayerInteractEvent.EntityInteract e -> e.setCancellationResult(InteractionResult.FAIL);
        case PlayerInteractEvent.EntityInteractSpecific e -> e.setCancellationResult(InteractionResult.FAIL);
        default -> {}
      }
    }
  }

  private static void onAttack(AttackEntityEvent event) {
    Player player = event.getEntity();
    if (isAfk(player)) {
      block(player, event);
    } else if (player instanceof ServerPlayer sp && sp.hasData(ModAttachments.AFK)) {
      // Attacking cancels a pending AFK countdown.
      AfkManager.cancelCountdown(sp);
    }
  }

  private static void onBreak(BlockEvent.BreakEvent event) {
    if (isAfk(event.getPlayer())) {
      block(event.getPlayer(), event);
    }
  }

  private static void onPlace(BlockEvent.EntityPlaceEvent event) {
    if (event.getEntity() instanceof Player player && isAfk(player)) {
      block(player, event);
    }
  }

  private static void onSwapHands(LivingSwapItemsEvent.Hands event) {
    if (event.getEntity() instanceof Player player && isAfk(player)) {
      block(player, event);
    }
  }

  /**
   * Blocks item throws while AFK. The thrown stack has already left the inventory when this fires,
   * so a copy is put back first and only then is the throw cancelled.
   */
  private static void onToss(ItemTossEvent event) {
    Player player = event.getPlayer();
    if (!isAfk(player)) {
      return;
    }
    // Copied from the thrown entity's stack, because the original has already left the inventory.
    ItemStack stack = event.getEntity().getItem().copy();
    if (!player.getInventory().add(stack)) {
      // No room to return it: let the throw go through so the item is not lost.
      return;
    }
    block(player, event);
  }

  private static void onContainerOpen(PlayerContainerEvent.Open event) {
    // Server side only; the menu is closed directly rather than by cancelling the event.
    if (event.getEntity() instanceof ServerPlayer sp && isAfk(sp)) {
      // The event fires after the menu opens, so close it.
      sp.closeContainer();
      AfkManager.notifyBlocked(sp);
    }
  }

  /** Cancels player damage while AFK, except damage that bypasses invulnerability (such as the void). */
  private static void onIncomingDamage(LivingIncomingDamageEvent event) {
    // Only server players are protected; a bypassing source such as the void still applies.
    if (event.getEntity() instanceof ServerPlayer sp
        && isAfk(sp)
        && !event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
      event.setCanceled(true);
    }
  }

  private static void onDamaged(LivingDamageEvent.Post event) {
    if (event.getEntity() instanceof ServerPlayer sp) {
      AfkManager.onDamaged(sp);
    }
  }

  /** Suppresses natural spawns where every nearby non-spectator player is AFK (config). */
  private static void onSpawnPositionCheck(MobSpawnEvent.PositionCheck event) {
    // isLoaded is checked before get() so the config values are never read before the server
    // config has loaded.
    if (event.getSpawnType() != MobSpawnType.NATURAL
        || !ServerConfig.SPEC.isLoaded()
        || !ServerConfig.AFK_SUPPRESS_SPAWNS.get()
        || !(event.getLevel().getLevel() instanceof ServerLevel level)) {
      return;
    }
    // Any active player nearby ends the scan; otherwise at least one AFK player must be in range.
    boolean afkNearby = false;
    for (ServerPlayer player : level.players()) {
      // Range is spherical: a player 100 blocks away gives 10000, within 16384; a player 130 away
      // gives 16900 and is out. Spectators never count.
      if (player.distanceToSqr(event.getX(), event.getY(), event.getZ()) <= SPAWN_RANGE_SQR && !player.isSpectator()) {
        if (!AfkManager.isAfk(player)) {
          return; // an active player nearby: spawn normally
        }
        afkNearby = true;
      }
    }
    // With no player in range at all, afkNearby stays false and the spawn is left alone.
    if (afkNearby) {
      event.setResult(MobSpawnEvent.PositionCheck.Result.FAIL);
    }
  }

  private static void onChangeTarget(LivingChangeTargetEvent event) {
    // Server only; the client's AFK view does not decide mob targets.
    if (event.getNewAboutToBeSetTarget() instanceof Player player && !player.level().isClientSide && isAfk(player)) {
      event.setCanceled(true);
    }
  }

  private static MutableComponent prefix() {
    return Component.translatable(ModLang.AFK_PREFIX)
        .withStyle(ChatFormatting.GRAY, ChatFormatting.BOLD);
  }

  private static void onNameFormat(PlayerEvent.NameFormat event) {
    if (isAfkForNames(event.getEntity())) {
      // The prefix goes in front of the current display name, which may already be changed by
      // other listeners.
      event.setDisplayname(prefix().append(event.getDisplayname()));
    }
  }

  private static void onTabListNameFormat(PlayerEvent.TabListNameFormat event) {
    Player player = event.getEntity();
    if (isAfkForNames(player)) {
      // A null name means the default tab entry, so the team-formatted name is rebuilt to keep
      // team colour and prefix after the AFK prefix.
      Component base = event.getDisplayName() != null
          ? event.getDisplayName()
          : PlayerTeam.formatNameForTeam(player.getTeam(), player.getName());
      event.setDisplayName(prefix().append(base));
    }
  }

  /** Name formats fire on both sides; each reads its own AFK view (server data / replicated set). */
  private static boolean isAfkForNames(Player player) {
    // Unlike isAfk, the client answers for every player from the replicated set, so remote players
    // get the prefix too.
    if (player.level().isClientSide) {
      return AfkClientState.isAfk(player);
    }
    return player instanceof ServerPlayer sp && AfkManager.isAfk(sp);
  }

  private static void onLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
    // Send the joiner the current AFK set.
    if (event.getEntity() instanceof ServerPlayer sp && Feature.AFK.isEnabled()) {
      AfkManager.sendAllTo(sp);
    }
  }

  private static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
    if (event.getEntity() instanceof ServerPlayer sp) {
      // The AFK flag is read before exit, which clears it.
      boolean wasAfk = AfkManager.isAfk(sp);
      AfkManager.exit(sp, false); // no broadcast on logout

      if (wasAfk) {
        AfkManager.clearOnClients(sp.getId());
      }
    }
  }

  private static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
    // The respawned player is a new entity: clear its id on clients and refresh its tab name.
    if (event.getEntity() instanceof ServerPlayer sp && Feature.AFK.isEnabled()) {
      // Sent whether or not the player was AFK, so clients drop any mark held for this id.
      AfkManager.clearOnClients(sp.getId());
      sp.refreshTabListName();
    }
  }

  private static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
    // Dimension changes always end AFK with an announcement; hold also exits if the dimension
    // differs.
    if (event.getEntity() instanceof ServerPlayer sp && AfkManager.isAfk(sp)) {
      AfkManager.exit(sp, true);
    }
  }

  /** A command teleport while AFK moves the anchor, so the hold keeps the player at the destination. */
  private static void onTeleportCommand(EntityTeleportEvent.TeleportCommand event) {
    if (event.getEntity() instanceof ServerPlayer sp) {
      // moveAnchor ignores players who are not AFK, so ordinary command teleports have no effect
      // here.
      AfkManager.moveAnchor(sp, new Vec3(event.getTargetX(), event.getTargetY(), event.getTargetZ()));
    }
  }
}
