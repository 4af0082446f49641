package com.vellalix.explorerstools.util;

import com.vellalix.explorerstools.ModLang;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Messages, sounds and particles shared by the items and the AFK lock. */
public final class Feedback {

    private Feedback() {}

    /** A translatable message on the player's action bar; args fill the translation in order. */
    public static void actionBar(Player player, String key, Object... args) {
        player.displayClientMessage(Component.translatable(key, args), true);
    }

    /** The notice for an item whose feature is switched off. */
    public static void disabled(Player player) {
        actionBar(player, ModLang.ITEM_DISABLED);
    }

    /** A short failure hiss and a puff of smoke at the player. */
    public static void fizzle(Level level, Player player) {
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.5F, 1.6F);
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SMOKE, player.getX(), player.getY() + 1.0, player.getZ(),
                    8, 0.3, 0.3, 0.3, 0.02);
        }
    }

    /** Portal particles and a teleport sound at the arrival point. */
    public static void teleportBurst(ServerLevel level, double x, double y, double z) {
        level.sendParticles(ParticleTypes.PORTAL, x, y + 1.0, z, 40, 0.5, 1.0, 0.5, 0.1);
        level.playSound(null, x, y, z, SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0F, 1.0F);
    }
}
