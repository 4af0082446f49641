/*
 * Reacts to entities joining a server level. A newly spawned vex makes its evoker owner glow or,
 * when it has no owner, every evoker within the configured radius of it. An owner of another mob
 * type leaves nothing glowing.
 */
package com.vellalix.explorerstools.event;

import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.config.ServerConfig;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Vex;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/** Makes evokers glow when they summon vexes. */
public final class EvokerGlow {

    private EvokerGlow() {}

    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // A vex loaded from a saved chunk was not just summoned, so it is skipped.
        if (event.getLevel().isClientSide() || event.loadedFromDisk()) {
            return;
        }
        if (!(event.getEntity() instanceof Vex vex) || !Feature.EVOKER_GLOW.isEnabled()) {
            return;
        }

        Mob owner = vex.getOwner();
        if (owner instanceof Evoker evoker) {
            glow(evoker);
        } else if (owner == null) {
            // No owner to credit: light up the evokers close enough to have summoned it.
            double radius = ServerConfig.EVOKER_GLOW_RADIUS.get();
            for (Evoker nearby :
                    event.getLevel().getEntitiesOfClass(Evoker.class, vex.getBoundingBox().inflate(radius))) {
                glow(nearby);
            }
        }
    }

    private static void glow(Evoker evoker) {
        // The effect is ambient, at amplifier 0, with its particles hidden.
        evoker.addEffect(new MobEffectInstance(MobEffects.GLOWING,
                ServerConfig.EVOKER_GLOW_TICKS.get(), 0, true, false));
    }
}
