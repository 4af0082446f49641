// Stand-in for Minecraft's WanderingTrader: a merchant whose interaction opens its trading menu.
package net.minecraft.world.entity.npc;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class WanderingTrader extends Mob {
  private int unhappyCounter;

  public WanderingTrader(EntityType<? extends WanderingTrader> type, Level level) { super(type, level); }
  public int getUnhappyCounter() { return unhappyCounter; }
  public void setUnhappyCounter(int ticks) { unhappyCounter = ticks; }

  @Override public InteractionResult interact(Player player, InteractionHand hand) {
    // Opens a plain three-slot container here rather than Minecraft's trading screen with offers.
    if (isAlive() && !level().isClientSide) player.openMenu(new SimpleContainer(3));
    return InteractionResult.sidedSuccess(level().isClientSide);
  }

  @Override public void tick() { super.tick(); if (unhappyCounter > 0) unhappyCounter--; }
}
