package com.vellalix.explorerstools.afk;

import com.vellalix.explorerstools.ExplorersTools;
import com.vellalix.explorerstools.ModLang;
import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.config.ServerConfig;
import com.vellalix.explorerstools.registry.ModAttachments;
import com.vellalix.explorerstools.util.Feedback;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Server-side AFK state machine and movement lock. An AFK player stays in the world and is kept
 * in place by a transient attribute lock plus a per-tick anchor teleport, while their hunger is
 * frozen and their air topped up. Auto-AFK enters AFK after a configured idle time, checked by the
 * tick heartbeat; {@code /afk} enters after an optional countdown. The movement lock is
 * server-authoritative.
 */
public final class AfkManager {

  private static final ResourceLocation LOCK_ID = ExplorersTools.id("afk_lock");
  /**
   * ADD_MULTIPLIED_TOTAL with -1.0 scales the final value by (1 + -1) = 0, so a movement speed of
   * 0.1 becomes 0.
   */
  private static final AttributeModifier ZERO =
      new AttributeModifier(LOCK_ID, -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

  /** Attributes changed while locked: movement, reach and break speed are zeroed. */
  private static final Map<Holder<Attribute>, AttributeModifier>
      LOCK = Map.of(
          Attributes.MOVEMENT_SPEED, ZERO,
          Attributes.JUMP_STRENGTH, ZERO,
          Attributes.GRAVITY, ZERO,
          Attributes.BLOCK_INTERACTION_RANGE, ZERO,
          Attributes.ENTITY_INTERACTION_RANGE, ZERO,
          Attributes.BLOCK_BREAK_SPEED, ZERO,
          // Creative flight is granted rather than removed while locked.
          NeoForgeMod.CREATIVE_FLIGHT,
          new AttributeModifier(LOCK_ID, 1.0, AttributeModifier.Operation.ADD_VALUE));

  /** Anchor slack (blocks, squared): drift within this is not teleported back. */
  private static final double ANCHOR_SLACK_SQR = 0.05 * 0.05;

  /** Max distance (blocks, squared) a player may move from the countdown start before it cancels. */
  private static final double COUNTDOWN_MOVE_LIMIT_SQR = 0.5 * 0.5;

  /** Min game-ticks between "can't do that" notices, so holding a key cannot spam the action bar. */
  private static final int BLOCKED_MESSAGE_INTERVAL = 20;

  /** Ticks after taking damage before auto-AFK may trigger (10s grace). */
  private static final int AUTO_AFK_DAMAGE_GRACE = 200;

  private AfkManager() {}

  /** The AFK state of {@code player} (server side). */
  public static AfkState state(ServerPlayer player) {
    // Unlike isAfk, this reads the attachment without a hasData check.
    return player.getData(ModAttachments.AFK);
  }

  /** Whether {@code player} is AFK (server side). */
  public static boolean isAfk(ServerPlayer player) {
    // hasData first so a query alone never attaches state.
    return player.hasData(ModAttachments.AFK) && state(player).afk;
  }

  /**
   * {@code /afk} toggle. AFK: exit. Counting down: cancel the countdown. Otherwise start the
   * configured countdown, or enter at once when it is {@code 0} or less.
   */
  public static void toggleSelf(ServerPlayer player) {
    AfkState state = state(player);
    if (state.afk) {
      exit(player, true);
    } else if (state.isCountingDown()) {
      cancelCountdown(player);
    } else {
      // Countdown is in ticks: 100 gives a five-second countdown at 20 ticks per second.
      int ticks = ServerConfig.AFK_COUNTDOWN_TICKS.get();
      if (ticks <= 0) {
        enter(player, false);
      } else {
        state.countdown = ticks;
        state.countdownStart = player.position();
      }
    }
  }

  /**
   * Immediate toggle without a countdown: exits when AFK, otherwise drops any pending countdown
   * and enters now. Returns whether the player is AFK afterwards.
   */
  public static boolean toggleNow(ServerPlayer player) {
    AfkState state = state(player);
    if (state.afk) {
      exit(player, true);
      return false;
    }
    // Drops a pending countdown so it cannot fire enter a second time.
    state.countdown = -1;
    enter(player, false);
    return true;
  }

  /** Cancels a pending countdown, if any. */
  public static void cancelCountdown(ServerPlayer player) {
    AfkState state = state(player);
    if (state.isCountingDown()) {
      state.countdown = -1;
      Feedback.actionBar(player, ModLang.AFK_CANCELLED);
    }
  }

  /** Enters AFK: disengage first, stamp the movement lock and anchor, announce. */
  static void enter(ServerPlayer player, boolean auto) {
    AfkState state = state(player);

    // Leave beds, vehicles, item use and open menus.
    if (player.isSleeping()) {
      player.stopSleepInBed(true, true);
    }
    player.stopRiding();
    player.stopUsingItem();
    if (player.containerMenu != player.inventoryMenu) {
      player.closeContainer();
    }

    state.afk = true;
    state.autoEntered = auto;
    state.countdown = -1;
    state.anchor = player.position();
    state.anchorDimension = player.level().dimension();

    // Hunger is stamped here and written back every hold tick, freezing it.
    FoodData food = player.getFoodData();
    state.foodLevel = food.getFoodLevel();
    state.saturation = food.getSaturationLevel();
    state.exhaustion = food.getExhaustionLevel();

    // Attributes the player lacks are skipped. Transient modifiers are not saved with the player.
    LOCK.forEach((attribute, modifier) -> {
      AttributeInstance instance = player.getAttribute(attribute);
      if (instance != null) {
        instance.addOrUpdateTransientModifier(modifier);
      }
    });
    player.setDeltaMovement(Vec3.ZERO);

    // Clients and names are updated before the chat announcement.
    sync(player, true);
    broadcast(player, auto ? ModLang.AFK_AUTO : ModLang.AFK_NOW);
  }

  /** Exits AFK (and cancels any countdown): drop the lock and restart the idle clock. */
  public static void exit(ServerPlayer player, boolean announce) {
    // No attachment means nothing to exit, and none is created.
    if (!player.hasData(ModAttachments.AFK)) {
      return;
    }
    AfkState state = state(player);
    // A countdown is cleared even when the player was not AFK.
    state.countdown = -1;
    if (!state.afk) {
      return;
    }
    state.afk = false;
    state.autoEntered = false;
    // Restart the idle clock so auto-AFK does not fire again on the next tick.
    state.lastActiveTick = player.level().getGameTime();

    for (Holder<Attribute> attribute : LOCK.keySet()) {
      AttributeInstance instance = player.getAttribute(attribute);
      if (instance != null) {
        instance.removeModifier(LOCK_ID);
      }
    }

    sync(player, false);
    if (announce) {
      broadcast(player, ModLang.AFK_NO_LONGER);
    }
  }

  // ---- Tick heartbeat ------------------------------------------------------------------------

  /** Per-tick state machine for one player: activity tracking, countdown, auto-AFK entry, and the hold. */
  public static void tick(ServerPlayer player) {
    AfkState state = state(player);
    long now = player.level().getGameTime();
    // Activity is tracked every tick, in every state, so the last-seen values never go stale.
    boolean active = trackActivity(player, state, now);

    // A running countdown takes precedence over the AFK and auto-AFK branches.
    if (state.isCountingDown()) {
      tickCountdown(player, state);
    } else if (state.afk) {
      if (state.autoEntered && active) {
        exit(player, true); // an auto AFK ends on activity; a manual one only via /afk
      } else {
        hold(player, state);
      }
    } else {
      maybeAutoAfk(player, state, now);
    }
  }

  /** Updates idle tracking from observed activity; returns whether the player was active this tick. */
  private static boolean trackActivity(ServerPlayer player, AfkState state, long now) {
    // 0.0025 is 0.05 blocks squared. Movement is ignored while AFK, where the hold teleports the
    // player; turning and actions still count.
    boolean moved = !state.afk && player.position().distanceToSqr(state.lastPos) > 0.0025;
    // Rotation counts as activity past half a degree on either axis.
    boolean turned = Math.abs(player.getYRot() - state.lastYaw) > 0.5F
        || Math.abs(player.getXRot() - state.lastPitch) > 0.5F;
    boolean acted = player.getLastActionTime() != state.lastActionTime;
    state.lastPos = player.position();
    state.lastYaw = player.getYRot();
    state.lastPitch = player.getXRot();
    state.lastActionTime = player.getLastActionTime();

    if (moved || turned || acted) {
      state.lastActiveTick = now;
      return true;
    }
    return false;
  }

  private static void maybeAutoAfk(ServerPlayer player, AfkState state, long now) {
    double minutes = ServerConfig.AFK_AUTO_MINUTES.get();
    if (minutes <= 0.0 || !Feature.AFK.isEnabled() || player.isSpectator() || !player.isAlive()) {
      return;
    }
    // 1200 ticks per minute: a setting of 5 means 6000 idle ticks.
    if (now - state.lastActiveTick < minutes * 1200.0) {
      return;
    }
    // Not right after taking damage.
    if (now - state.lastDamageTick < AUTO_AFK_DAMAGE_GRACE) {
      return;
    }
    enter(player, true);
  }

  /** Records a hit: stamps the auto-AFK damage grace and cancels a countdown in progress. */
  static void onDamaged(ServerPlayer player) {
    AfkState state = state(player);
    state.lastDamageTick = player.level().getGameTime();
    cancelCountdown(player);
  }

  /** Whether {@code player} is AFK and, per config, left out of the sleep check. */
  public static boolean absentFromSleep(ServerPlayer player) {
    return ServerConfig.SPEC.isLoaded()
        && ServerConfig.AFK_EXCLUDE_FROM_SLEEP.get()
        && isAfk(player);
  }

  private static void tickCountdown(ServerPlayer player, AfkState state) {
    // 0.5 blocks squared; a push or a step of more than half a block cancels.
    if (player.position().distanceToSqr(state.countdownStart) > COUNTDOWN_MOVE_LIMIT_SQR) {
      cancelCountdown(player);
      return;
    }
    // A countdown of 100 shows 5, 4, 3, 2, 1 at 100, 80, 60, 40 and 20, and enters on the tick it
    // reads 0.
    if (state.countdown == 0) {
      enter(player, false);
      return;
    }
    if (state.countdown % 20 == 0) {
      Feedback.actionBar(player, ModLang.AFK_COUNTDOWN, state.countdown / 20);
    }
    state.countdown--;
  }

  /**
   * The AFK hold: exits on a dimension change, otherwise teleports back to the anchor when moved
   * beyond the slack, zeroes velocity, clears fall distance, fire and freezing, tops up air and
   * pins hunger to the values stamped on entry.
   */
  private static void hold(ServerPlayer player, AfkState state) {
    // Checked before any teleport, since the anchor coordinates belong to the stamped dimension.
    if (player.level().dimension() != state.anchorDimension) {
      exit(player, true);
      return;
    }
    // Drift up to 0.05 blocks is tolerated rather than teleported back every tick.
    if (player.position().distanceToSqr(state.anchor) > ANCHOR_SLACK_SQR) {
      player.teleportTo(state.anchor.x, state.anchor.y, state.anchor.z);
    }
    player.setDeltaMovement(Vec3.ZERO);
    player.resetFallDistance();
    player.clearFire();
    player.setAirSupply(player.getMaxAirSupply());
    player.setTicksFrozen(0);
    FoodData food = player.getFoodData();
    food.setFoodLevel(state.foodLevel);
    food.setSaturation(state.saturation);
    food.setExhaustion(state.exhaustion);
  }

  /** Moves the anchor of an AFK player to {@code to}. */
  public static void moveAnchor(ServerPlayer player, Vec3 to) {
    if (isAfk(player)) {
      state(player).anchor = to;
    }
  }

  /** Rate-limited "can't do that" notice on the action bar. */
  public static void notifyBlocked(ServerPlayer player) {
    AfkState state = state(player);
    long now = player.level().getGameTime();
    // 20 ticks gives at most one notice per second; the default -1000 lets the first one through.
    if (now - state.lastBlockedMessage >= BLOCKED_MESSAGE_INTERVAL) {
      state.lastBlockedMessage = now;
      Feedback.actionBar(player, ModLang.AFK_BLOCKED);
    }
  }

  // ---- Sync -----------------------------------------------------------------------------------

  /**
   * Sends an AFK change to every client, refreshes the player's display and tab-list names and
   * updates the level's sleeping player list.
   */
  private static void sync(ServerPlayer player, boolean afk) {
    PacketDistributor.sendToAllPlayers(new AfkPayload(player.getId(), afk));
    player.refreshDisplayName();
    player.refreshTabListName();
    // The sleeping list is recomputed because AFK status can change who counts, through
    // absentFromSleep.
    player.serverLevel().updateSleepingPlayerList();
  }

  /** Sends a joiner the ids of all other players who are AFK. */
  public static void sendAllTo(ServerPlayer joined) {
    for (ServerPlayer other : joined.server.getPlayerList().getPlayers()) {
      // The joiner is excluded.
      if (other != joined && isAfk(other)) {
        PacketDistributor.sendToPlayer(joined, new AfkPayload(other.getId(), true));
      }
    }
  }

  /** Tells every client that the entity {@code entityId} is not AFK. */
  public static void clearOnClients(int entityId) {
    PacketDistributor.sendToAllPlayers(new AfkPayload(entityId, false));
  }

  private static void broadcast(ServerPlayer player, String key) {
    // Server-wide chat message in gray italics.
    MutableComponent text =
        Component.translatable(key, player.getName()).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
    // false sends to chat, not the action bar.
    player.server.getPlayerList().broadcastSystemMessage(text, false);
  }
}
