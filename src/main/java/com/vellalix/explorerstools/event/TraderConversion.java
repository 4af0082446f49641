/*
 * Handles a player using an emerald block on a wandering trader. The interaction is claimed on
 * both sides. On the server, one block is consumed, and a roll against the settle chance either
 * converts the trader into a villager or records a refusal on it. The chance is raised by the
 * refusal bonus once the TRADER_REFUSED attachment is set.
 */
package com.vellalix.explorerstools.event;

import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.config.ServerConfig;
import com.vellalix.explorerstools.registry.ModAttachments;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** Offering a wandering trader an emerald block gives it a chance of settling down as a villager. */
public final class TraderConversion {

    private TraderConversion() {}

    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof WanderingTrader trader)) {
            return;
        }
        if (!event.getItemStack().is(Items.EMERALD_BLOCK) || !Feature.TRADER_CONVERSION.isEnabled()) {
            return;
        }

        // Claim the interaction on both sides so the trading menu doesn't open.
        event.setCancellationResult(InteractionResult.sidedSuccess(event.getLevel().isClientSide));
        event.setCanceled(true);
        // The server alone spends the block and rolls; a dead trader still has the interaction
        // cancelled, but nothing is consumed.
        if (event.getLevel().isClientSide || !trader.isAlive() || !(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Player player = event.getEntity();
        // The block is taken before the roll, so a refused offer still costs it.
        event.getItemStack().consume(1, player);

        boolean refusedBefore = trader.getData(ModAttachments.TRADER_REFUSED);
        double chance = ServerConfig.TRADER_SETTLE_CHANCE.get()
                + (refusedBefore ? ServerConfig.TRADER_REFUSED_BONUS.get() : 0.0);
        // With the defaults, a first offer settles only on a roll below 0.05, such as 0.03. After
        // a refusal the chance is 0.40, so a roll of 0.30 settles.
        if (trader.getRandom().nextDouble() < chance) {
            settle(level, trader);
        } else {
            refuse(level, trader, player);
        }
    }

    private static void refuse(ServerLevel level, WanderingTrader trader, Player player) {
        level.playSound(null, trader.getX(), trader.getY(), trader.getZ(),
                SoundEvents.WANDERING_TRADER_NO, SoundSource.NEUTRAL, 1.0F, 1.0F);
        // Setting the flag again on later refusals changes nothing; the bonus is added once, not
        // per refusal.
        trader.setData(ModAttachments.TRADER_REFUSED, true);
        level.sendParticles(ParticleTypes.ANGRY_VILLAGER, trader.getX(), trader.getY() + 2.0,
                trader.getZ(), 1, 0.3, 0.5, 0.3, 0.25);

        // Face the player and shake the head.
        trader.getLookControl().setLookAt(player, 30.0F, 30.0F);
        trader.setUnhappyCounter(40);
    }

    private static void settle(ServerLevel level, WanderingTrader trader) {
        // The false argument means equipment is not kept. On a null result nothing else runs,
        // although the emerald is already spent.
        Villager villager = trader.convertTo(EntityType.VILLAGER, false);
        if (villager == null) {
            return;
        }
        // Match the villager type to the biome it settles in.
        BlockPos pos = villager.blockPosition();
        villager.setVillagerData(villager.getVillagerData()
                .setType(VillagerType.byBiome(level.getBiome(pos))));
        // Spawn setup receives the difficulty at the new position, CONVERSION as the reason and no
        // prior spawn data.
        villager.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.CONVERSION, null);

        // Fires the conversion event so listeners learn that the trader became this villager.
        EventHooks.onLivingConvert(trader, villager);

        level.playSound(null, villager.getX(), villager.getY(), villager.getZ(),
                SoundEvents.VILLAGER_YES, SoundSource.NEUTRAL, 1.0F, 1.0F);
        level.sendParticles(ParticleTypes.CAMPFIRE_SIGNAL_SMOKE, villager.getX(), villager.getY(),
                villager.getZ(), 14, 0.0, 0.0, 0.0, 0.03);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, villager.getX(), villager.getY() + 2.0,
                villager.getZ(), 10, 0.3, 0.5, 0.3, 0.75);
    }
}
