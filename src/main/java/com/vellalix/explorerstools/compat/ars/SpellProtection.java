package com.vellalix.explorerstools.compat.ars;

import com.hollingsworth.arsnouveau.api.event.EffectResolveEvent;
import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;
import com.vellalix.explorerstools.ModLang;
import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.config.ServerConfig;
import com.vellalix.explorerstools.util.Feedback;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Stops protected spell effects from breaking or blowing up blocks inside protected structures.
 *
 * <p>While a protected effect resolves, a frame is pushed between its pre and post events; block
 * breaks and explosions that happen meanwhile are checked against that frame, and the caster is
 * told on the action bar if any blocks were spared.
 */
final class SpellProtection {
    /** One per effect being resolved; resolves can nest, hence the stack. */
    private static final class Resolving {
        final LivingEntity caster;
        final AbstractEffect effect;
        final boolean everywhere;
        /**
         * Blocks spared while this frame was on top; onPost sends feedback only when this is above
         * zero.
         */
        int protectedBlocks;

        Resolving(LivingEntity caster, AbstractEffect effect, boolean everywhere) {
            this.caster = caster;
            this.effect = effect;
            this.everywhere = everywhere;
        }

        /**
         * With everywhere set, the structure lookup is skipped and every position is guarded.
         */
        boolean guards(ServerLevel level, BlockPos pos) {
            return everywhere || ProtectionConfig.isProtected(level, pos);
        }
    }

    /**
     * Per thread: breaks and explosions only see frames pushed on the thread they fire on.
     */
    private static final ThreadLocal<Deque<Resolving>> RESOLVING = ThreadLocal.withInitial(ArrayDeque::new);

    private SpellProtection() {}

    static void onPre(EffectResolveEvent.Pre event) {
        if (event.world.isClientSide || event.resolveEffect == null) {
            return;
        }
        if (!Feature.STRUCTURE_SPELL_PROTECTION.isEnabled()
                || !ProtectionConfig.isProtectedEffect(event.resolveEffect.getRegistryName())) {
            return;
        }
        LivingEntity caster = event.shooter;
        // With the option on and the caster under mining fatigue, every block is treated as protected.
        boolean fatigued = ServerConfig.BLOCK_UNDER_MINING_FATIGUE.get()
                && caster != null
                && caster.hasEffect(MobEffects.DIG_SLOWDOWN);
        // A null caster leaves everywhere false and means no feedback is sent at post.
        RESOLVING.get().push(new Resolving(caster, event.resolveEffect, fatigued));
    }

    static void onPost(EffectResolveEvent.Post event) {
        if (event.world.isClientSide || event.resolveEffect == null) {
            return;
        }
        // Only pop the frame pushed for this effect.
        Deque<Resolving> stack = RESOLVING.get();
        Resolving top = stack.peek();
        // Compared by identity. A post whose effect pushed no frame, such as an unprotected
        // effect, leaves the enclosing frame in place.
        if (top == null || top.effect != event.resolveEffect) {
            return;
        }
        stack.pop();
        // Only players get the message, and only when at least one block was spared.
        if (top.protectedBlocks > 0 && top.caster instanceof ServerPlayer player) {
            Feedback.actionBar(player, top.everywhere
                    ? ModLang.SPELL_FATIGUE
                    : ModLang.SPELL_RESISTED);
        }
    }

    static void onBreak(BlockEvent.BreakEvent event) {
        // Only the innermost frame is consulted; outer frames are ignored while a nested one is on
        // top.
        Resolving top = RESOLVING.get().peek();
        if (top != null
                && event.getLevel() instanceof ServerLevel level
                && top.guards(level, event.getPos())) {
            // Each cancelled break counts as one spared block.
            event.setCanceled(true);
            top.protectedBlocks++;
        }
    }

    static void onDetonate(ExplosionEvent.Detonate event) {
        Resolving top = RESOLVING.get().peek();
        if (top != null && event.getLevel() instanceof ServerLevel level) {
            int before = event.getAffectedBlocks().size();
            // Spared count is the size difference: of 40 affected blocks with 12 guarded, 28
            // remain and the counter rises by 12.
            event.getAffectedBlocks().removeIf(pos -> top.guards(level, pos));
            top.protectedBlocks += before - event.getAffectedBlocks().size();
        }
    }

    static void onServerTick(ServerTickEvent.Post event) {
        // Drop any frames left over from resolves that never posted.
        Deque<Resolving> stack = RESOLVING.get();
        if (!stack.isEmpty()) {
            stack.clear();
        }
    }
}
