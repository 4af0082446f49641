package com.vellalix.explorerstools.item;

import com.vellalix.explorerstools.ModLang;
import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.config.ServerConfig;
import com.vellalix.explorerstools.registry.ModDataMaps;
import com.vellalix.explorerstools.registry.ModItems;
import com.vellalix.explorerstools.util.Feedback;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Teleport from underground up to the surface.
 *
 * Charges for a few seconds, then moves the player, centred, to the nearest safe surface
 * spot found by {@link LandingScan}. Taking damage cancels the charge. Only works
 * underground in the overworld. Each warp wears one use; the number of uses comes from an
 * item data map.
 */
public class SurfaceWarperItem extends Item {
    /** Default number of uses. */
    public static final int DEFAULT_USES = 3;

    /** ~3 seconds at 20 ticks/sec. */
    public static final int CHARGE_TICKS = 3 * 20;

    /** Recovery after a refused use. */
    private static final int FAIL_COOLDOWN = 15;
    /** Cost of aborting a charge, so there's no instant re-roll. */
    private static final int CANCEL_COOLDOWN = 20;
    /** Pacing after a warp attempt. */
    private static final int WARP_COOLDOWN = 20;

    public SurfaceWarperItem(Properties properties) {
        super(properties);
    }

    /**
     * Flow: pre-check and start the charge here, re-check and warp in finishUsingItem. Release or
     * damage cancels without wearing the item.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack warper = player.getItemInHand(hand);

        // One charge, one hand: main hand only.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResultHolder.pass(warper);
        }

        // Both checks are needed: the server level for the scan and the server player for
        // messages.
        if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResultHolder.consume(warper); // let the server decide
        }

        // Gate before anything else.
        if (!Feature.SURFACE_WARPER.isEnabled()) {
            Feedback.disabled(player);
            return InteractionResultHolder.fail(warper);
        }

        // Already charging: absorb the repeat right-click rather than restarting.
        if (player.isUsingItem() && player.getUseItem() == warper) {
            return InteractionResultHolder.consume(warper);
        }

        // Refuse up front (no charge) where the answer is a fast, clear no.
        if (findLanding(serverLevel, serverPlayer).isEmpty()) {
            player.getCooldowns().addCooldown(this, FAIL_COOLDOWN);
            Feedback.fizzle(level, player);
            return InteractionResultHolder.fail(warper);
        }

        player.startUsingItem(hand);
        return InteractionResultHolder.consume(warper);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return CHARGE_TICKS;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        int elapsed = CHARGE_TICKS - remainingUseDuration;

        // A chime once a second, rising in pitch as the charge builds.
        if (elapsed % 20 == 0) {
            // Integer division gives three chimes over 60 ticks: pitch 0.8, 1.15 and 1.5 at
            // elapsed 0, 20 and 40.
            float pitch = 0.8F + 0.35F * (elapsed / 20);
            level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                    SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.2F, pitch);
        }

        // End rod sparks rising around the player, more and faster as the charge builds.
        if (elapsed % 2 == 0) {
            RandomSource random = entity.getRandom();
            // 1 + elapsed / 20 sparks per burst, i.e. 1, 2, then 3. Speed rises from 0.06 toward
            // 0.178 at elapsed 59.
            for (int i = 0; i < 1 + elapsed / 20; i++) {
                double angle = random.nextDouble() * Math.PI * 2.0;
                double radius = 0.6 + random.nextDouble() * 0.4;
                serverLevel.sendParticles(ParticleTypes.END_ROD,
                        entity.getX() + Math.cos(angle) * radius,
                        entity.getY() + random.nextDouble() * 0.5,
                        entity.getZ() + Math.sin(angle) * radius,
                        // Count 0: the delta is a direction, straight up, scaled by the speed.
                        0, 0.0, 1.0, 0.0,
                        0.06 + elapsed * 0.002
                );
            }
        }
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Letting go early cancels; no use is spent.
        if (!level.isClientSide && entity instanceof ServerPlayer player) {
            // The key differs from onLivingDamage so the player can tell a release from an
            // interruption.
            cancel(player, ModLang.WARP_ABORTED);
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!(level instanceof ServerLevel serverLevel) || !(entity instanceof ServerPlayer player)) {
            return stack;
        }

        // Re-check at completion (the world may have changed during the charge).
        Optional<BlockPos> landing = findLanding(serverLevel, player);
        if (landing.isEmpty()) {
            player.getCooldowns().addCooldown(this, WARP_COOLDOWN);
            Feedback.fizzle(level, player);
            return stack;
        }

        BlockPos to = landing.get();
        double x = to.getX() + 0.5;
        double z = to.getZ() + 0.5;
        // Dismount before the move and clear fall distance after it, so the jump up is not taken
        // as a fall.
        player.stopRiding();
        player.teleportTo(x, to.getY(), z);
        player.resetFallDistance();

        Feedback.teleportBurst(serverLevel, x, to.getY(), z);
        // The cooldown is applied on both outcomes, so the item is paced whether or not the warp
        // succeeds.
        player.getCooldowns().addCooldown(this, WARP_COOLDOWN);

        // One warp, one use; only a completed warp wears the item.
        stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(player.getUsedItemHand()));

        return stack;
    }

    // ---- landing search ------------------------------------------------

    /**
     * Returns the landing spot for an underground overworld player, or empty after telling
     * the player why: wrong dimension, not underground (any sky light at the feet), or no
     * surface found within the configured ring.
     */
    private static Optional<BlockPos> findLanding(ServerLevel level, ServerPlayer player) {
        if (level.dimension() != Level.OVERWORLD) {
            Feedback.actionBar(player, ModLang.WARP_WRONG_DIMENSION);
            return Optional.empty();
        }

        BlockPos feet = player.blockPosition();
        // Any sky light at the feet means the player is not underground.
        if (level.getBrightness(LightLayer.SKY, feet) > 0) {
            Feedback.actionBar(player, ModLang.WARP_NOT_UNDERGROUND);
            return Optional.empty();
        }

        // Search up to the build height, across the configured ring of columns.
        Optional<BlockPos> landing = LandingScan.find(LandingScan.of(level), feet,
                level.getMaxBuildHeight(), ServerConfig.SURFACE_WARPER_LANDING_RING.get());
        if (landing.isEmpty()) {
            Feedback.actionBar(player, ModLang.WARP_NO_SURFACE);
        }
        return landing;
    }

    /** Cancel an in-progress charge: no movement, no use spent, a recovery cooldown, and a hiss. */
    private static void cancel(ServerPlayer player, String messageKey) {
        Feedback.actionBar(player, messageKey);
        Feedback.fizzle(player.level(), player);
        // A static helper has no `this`, so the cooldown goes on the registered warper item.
        player.getCooldowns().addCooldown(ModItems.SURFACE_WARPER.get(), CANCEL_COOLDOWN);
    }

    // ---- cancel-on-hurt ------------------------------------------------

    /** Breaks a charge when the player takes damage. */
    public static void onLivingDamage(LivingDamageEvent.Post event) {
        // Post fires after damage has been applied. Any warper being charged is interrupted,
        // whichever stack it is.
        if (event.getEntity() instanceof ServerPlayer player
                && player.isUsingItem()
                && player.getUseItem().getItem() instanceof SurfaceWarperItem) {
            cancel(player, ModLang.WARP_INTERRUPTED);
            // cancel() runs first. stopUsingItem does not call releaseUsing, so the abort message
            // is not sent as well.
            player.stopUsingItem(); // end the charge without firing a warp
        }
    }

    // ---- uses ----------------------------------------------------------

    @Override
    public int getMaxDamage(ItemStack stack) {
        // Uses come from the SURFACE_WARPER_USES data map; fall back to the declared
        // durability if the entry is missing.
        ModDataMaps.WarperUses uses = stack.getItemHolder().getData(ModDataMaps.SURFACE_WARPER_USES);
        // The result is the total number of uses. Each completed warp adds one damage until the
        // stack breaks.
        return uses != null ? uses.uses() : super.getMaxDamage(stack);
    }

    // ---- presentation --------------------------------------------------

    @Override
    public boolean isFoil(ItemStack stack) {
        // Always shimmering, even though it carries no enchantment.
        return true;
    }

    // ---- never enchantable ---------------------------------------------

    @Override
    public boolean isEnchantable(ItemStack stack) {
        // These three overrides block the enchanting table, books and any other enchant path.
        // isFoil supplies the shimmer instead.
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    @Override
    public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        return false;
    }
}
