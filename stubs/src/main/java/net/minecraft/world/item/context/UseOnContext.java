// Stand-in for Minecraft's UseOnContext: who used which hand's item on which block.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class UseOnContext {
  private final Level level;
  private final Player player;
  private final InteractionHand hand;
  private final BlockPos pos;

  public UseOnContext(Level level, Player player, InteractionHand hand, BlockPos pos) {
    this.level = level;
    this.player = player;
    this.hand = hand;
    this.pos = pos;
  }

  public Level getLevel() { return level; }

  public Player getPlayer() { return player; }

  public InteractionHand getHand() { return hand; }

  public BlockPos getClickedPos() { return pos; }

  public ItemStack getItemInHand() { return player.getItemInHand(hand); }
}
