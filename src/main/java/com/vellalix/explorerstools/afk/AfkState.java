package com.vellalix.explorerstools.afk;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Per-player AFK state, held in the AFK attachment. */
public final class AfkState {

  /** Whether the player is currently AFK. */
  boolean afk;

  /** Ticks remaining before the {@code /afk} countdown completes; {@code -1} = no countdown running. */
  int countdown = -1;

  /** Where the countdown started; moving past the move limit cancels it. */
  Vec3 countdownStart = Vec3.ZERO;

  // ---- Lock state, stamped on enter and reused by the per-tick hold ---------------------------

  Vec3 anchor = Vec3.ZERO;
  /**
   * Anchor fields hold meaningful values only while AFK; the defaults are placeholders until enter
   * stamps them.
   */
  ResourceKey<Level> anchorDimension = Level.OVERWORLD;
  /**
   * Hunger values copied from FoodData on entry and restored by every hold tick.
   */
  int foodLevel;
  float saturation;
  float exhaustion;

  /** Game-time of the last "can't do that" notice, for the action-bar rate limit. */
  long lastBlockedMessage = -1000L;

  /** Set when this AFK came from auto-AFK; only then does activity end it automatically. */
  boolean autoEntered;

  // ---- Activity tracking for auto-AFK ---------------------------------------------------------

  Vec3 lastPos = Vec3.ZERO;
  float lastYaw;
  float lastPitch;
  long lastActionTime;
  /**
   * Game time of the last observed activity; exit also resets it so auto-AFK does not fire again
   * at once.
   */
  long lastActiveTick;

  /** Game-time of the last hit taken, for the auto-AFK damage grace. */
  long lastDamageTick = -100000L;

  public boolean isAfk() {
    return afk;
  }

  /**
   * 0 still counts as running: it is the tick on which the countdown enters AFK.
   */
  public boolean isCountingDown() {
    return countdown >= 0;
  }

  /** Remaining countdown ticks, or {@code -1}. */
  public int countdown() {
    return countdown;
  }

  /** The locked position. Only meaningful while AFK. */
  public Vec3 anchor() {
    return anchor;
  }

  /** True when this AFK came from auto-AFK, so activity may end it. */
  public boolean isAutoEntered() {
    return autoEntered;
  }
}
