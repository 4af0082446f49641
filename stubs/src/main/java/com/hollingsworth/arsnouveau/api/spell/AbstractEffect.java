// Stand-in for Ars Nouveau's AbstractEffect: the Break, Harvest and Explosion glyphs.
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.api.event.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

public abstract class AbstractEffect {
  public static final AbstractEffect BREAK = new AbstractEffect("glyph_break", AbstractEffect::breakBlocks) {};
  public static final AbstractEffect HARVEST = new AbstractEffect("glyph_harvest", AbstractEffect::breakBlocks) {};
  // Blows up a sphere around the first target (through ExplosionEvent.Detonate).
  public static final AbstractEffect EXPLOSION = new AbstractEffect("glyph_explosion", (level, caster, targets) -> {
    BlockPos centre = targets.get(0);
    level.explode(caster, centre.getX() + 0.5, centre.getY() + 0.5, centre.getZ() + 0.5, 2.5F);
  }) {};

  private interface Action { void act(ServerLevel level, LivingEntity caster, List<BlockPos> targets); }
  private final ResourceLocation registryName;
  private final Action action;

  private AbstractEffect(String name, Action action) {
    this.registryName = ResourceLocation.fromNamespaceAndPath("ars_nouveau", name);
    this.action = action;
  }

  public ResourceLocation getRegistryName() { return registryName; }

  /** Resolves this effect: EffectResolveEvent.Pre (a cancel stops it), the effect's work, EffectResolveEvent.Post. */
  public void resolve(ServerLevel level, LivingEntity caster, List<BlockPos> targets) {
    if (NeoForge.EVENT_BUS.post(new EffectResolveEvent.Pre(level, caster, this)).isCanceled()) return;
    action.act(level, caster, targets);
    NeoForge.EVENT_BUS.post(new EffectResolveEvent.Post(level, caster, this));
  }

  // Each target block goes through BlockEvent.BreakEvent first, by the caster or, as in Ars, a fake player.
  private static void breakBlocks(ServerLevel level, LivingEntity caster, List<BlockPos> targets) {
    Player breaker = caster instanceof Player p ? p : new ServerPlayer(level.getServer(), level, "[Ars Nouveau]");
    for (BlockPos pos : targets) {
      BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, level.getBlockState(pos), breaker);
      if (!NeoForge.EVENT_BUS.post(event).isCanceled()) level.removeBlock(pos, false);
    }
  }
}
