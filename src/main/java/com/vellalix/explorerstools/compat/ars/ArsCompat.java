package com.vellalix.explorerstools.compat.ars;

import com.hollingsworth.arsnouveau.api.event.EffectResolveEvent;

import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Wires {@code SpellProtection} into the events it relies on. Kept apart so the Ars Nouveau types
 * are only touched when this is called.
 */
public final class ArsCompat {
    private ArsCompat() {}

    public static void init() {
        // Lowest priority with cancelled events not received, so a frame is pushed only once every
        // other listener has let the resolve go ahead.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, EffectResolveEvent.Pre.class, SpellProtection::onPre);
        NeoForge.EVENT_BUS.addListener(EffectResolveEvent.Post.class, SpellProtection::onPost);
        NeoForge.EVENT_BUS.addListener(BlockEvent.BreakEvent.class, SpellProtection::onBreak);
        NeoForge.EVENT_BUS.addListener(ExplosionEvent.Detonate.class, SpellProtection::onDetonate);
        // Clears frames each tick, so an unmatched pre can't keep protection active afterwards.
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, SpellProtection::onServerTick);
    }
}
