// Stand-in for Ars Nouveau's AbstractEffect: an effect glyph, known by registry name, resolved for a caster on blocks.
// Three glyphs: Break and Harvest break their target blocks (each through BlockEvent.BreakEvent), Explosion blows up
// a sphere around the first target (through ExplosionEvent.Detonate).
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
  private static final Map<ResourceLocation, AbstractEffect> REGISTRY = new LinkedHashMap<>();
  public static final AbstractEffect BREAK = register("glyph_break", AbstractEffect::breakBlocks);
  public static final AbstractEffect HARVEST = register("glyph_harvest", AbstractEffect::breakBlocks);
  public static final AbstractEffect EXPLOSION = register("glyph_explosion", (level, caster, targets) -> {
    BlockPos centre = targets.get(0);
    level.explode(caster, centre.getX() + 0.5, centre.getY() + 0.5, centre.getZ() + 0.5, 2.5F);
  });

  private interface Action {
    void act(ServerLevel level, LivingEntity caster, List<BlockPos> targets);
  }

  private final ResourceLocation registryName;

  protected AbstractEffect(ResourceLocation registryName) { this.registryName = registryName; }

  private static AbstractEffect register(String name, Action action) {
    AbstractEffect effect = new AbstractEffect(ResourceLocation.fromNamespaceAndPath("ars_nouveau", name)) {
      @Override
      protected void onResolve(ServerLevel level, LivingEntity caster, List<BlockPos> targets) {
        action.act(level, caster, targets);
      }
    };
    REGISTRY.put(effect.getRegistryName(), effect);
    return effect;
  }

  public static AbstractEffect byName(ResourceLocation name) { return REGISTRY.get(name); }

  public ResourceLocation getRegistryName() { return registryName; }

  protected abstract void onResolve(ServerLevel level, LivingEntity caster, List<BlockPos> targets);

  /** Resolves this effect: EffectResolveEvent.Pre (a cancel stops it), the effect's work, EffectResolveEvent.Post. */
  public void resolve(ServerLevel level, LivingEntity caster, List<BlockPos> targets) {
    if (NeoForge.EVENT_BUS.post(new EffectResolveEvent.Pre(level, caster, this)).isCanceled()) return;
    onResolve(level, caster, targets);
    NeoForge.EVENT_BUS.post(new EffectResolveEvent.Post(level, caster, this));
  }

  private static void breakBlocks(ServerLevel level, LivingEntity caster, List<BlockPos> targets) {
    for (BlockPos pos : targets) {
      BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, level.getBlockState(pos), caster instanceof Player p ? p : null);
      if (!NeoForge.EVENT_BUS.post(event).isCanceled()) level.removeBlock(pos, false);
    }
  }
}
