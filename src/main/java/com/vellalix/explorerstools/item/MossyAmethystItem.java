package com.vellalix.explorerstools.item;

import com.vellalix.explorerstools.ModLang;
import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.registry.ModItems;
import com.vellalix.explorerstools.util.Feedback;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Spend levels to fuse a mossy amethyst into a surface warper.
 *
 * Hold, don't click: the warper costs {@link #INFUSION_LEVELS} levels of XP. Releasing early
 * cancels and keeps the amethyst and the XP; only seeing the hold through pays out.
 */
public class MossyAmethystItem extends Item {
    /** Levels paid for the warper. */
    public static final int INFUSION_LEVELS = 3;

    /** Hold time: two seconds. */
    public static final int CHARGE_TICKS = 2 * 20;

    /** Not enough levels: long enough to read the message. */
    private static final int FAIL_COOLDOWN = 15;
    /** Aborted hold: a short reset against instant retry or spam. */
    private static final int CANCEL_COOLDOWN = 10;

    public MossyAmethystItem(Properties properties) {
        super(properties);
    }

    /**
     * The hold only starts on the server after the feature gate and the affordability check.
     * Levels are only taken in finishUsingItem.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // Main hand only.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResultHolder.pass(held);
        }
        if (level.isClientSide) {
            return InteractionResultHolder.consume(held); // let the server decide
        }

        // Gate before anything else.
        if (!Feature.SURFACE_WARPER.isEnabled()) {
            Feedback.disabled(player);
            return InteractionResultHolder.fail(held);
        }

        // Already charging: absorb the repeat rather than restart or double-spend levels.
        if (player.isUsingItem() && player.getUseItem() == held) {
            return InteractionResultHolder.consume(held);
        }

        // Refuse before the hold when the player can't pay.
        if (!canAfford(player)) {
            refuse(player);
            return InteractionResultHolder.fail(held);
        }

        player.startUsingItem(hand);
        return InteractionResultHolder.consume(held);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return CHARGE_TICKS;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW; // reads as drawing the infusion inward
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        // elapsed counts up from 0 over the 40-tick hold.
        int elapsed = CHARGE_TICKS - remainingUseDuration;

        // A rising crystal chime once a second marks the hold.
        if (elapsed % 20 == 0) {
            // Integer division gives two chimes: pitch 0.9 at elapsed 0 and 1.2 at elapsed 20.
            level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                    SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS,
                    1.0F, 0.9F + 0.3F * (elapsed / 20));
        }
        // Enchant particles above the player, growing denser as the hold goes on.
        if (elapsed % 2 == 0) {
            // Count is 2 + elapsed / 10, e.g. 2 at the start and 5 at elapsed 30.
            serverLevel.sendParticles(ParticleTypes.ENCHANT,
                    entity.getX(), entity.getY() + 1.2, entity.getZ(),
                    2 + elapsed / 10, 0.6, 0.6, 0.6, 0.6);
        }
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Only called for an early release. Nothing has been paid yet, so there is nothing to
        // refund.
        if (level.isClientSide || !(entity instanceof ServerPlayer player)) {
            return;
        }
        // Released early: nothing was spent.
        Feedback.actionBar(player, ModLang.INFUSE_ABORTED);
        Feedback.fizzle(level, player);
        player.getCooldowns().addCooldown(this, CANCEL_COOLDOWN);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (level.isClientSide || !(entity instanceof ServerPlayer player)) {
            return stack;
        }

        // Re-check at completion: the player may have lost levels mid-hold.
        if (!canAfford(player)) {
            refuse(player);
            // The stack comes back unchanged, so a failed finish costs neither amethyst nor
            // levels.
            return stack;
        }

        // Pay only now that the infusion has fully completed.
        if (!player.hasInfiniteMaterials()) {
            // Same infinite-materials rule as canAfford, so those players pass the check and pay
            // nothing.
            player.giveExperienceLevels(-INFUSION_LEVELS);
        }
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 1.0F, 1.0F);

        ItemStack warper = new ItemStack(ModItems.SURFACE_WARPER.get());
        if (stack.getCount() <= 1) {
            // The returned stack replaces the held one, so the amethyst is used up by the swap
            // itself.
            return warper; // last one in hand: swap in place
        }
        // A stack: infuse one from it and give the warper its own slot, or drop it if full.
        stack.shrink(1);
        // A full inventory drops the warper at the player instead of losing it.
        if (!player.getInventory().add(warper)) {
            player.drop(warper, false);
        }
        return stack;
    }

    private static boolean canAfford(Player player) {
        return player.hasInfiniteMaterials() || player.experienceLevel >= INFUSION_LEVELS;
    }

    /** Uniform answer for "you can't afford this". */
    private void refuse(Player player) {
        Feedback.actionBar(player, ModLang.INFUSE_NEED_LEVELS, INFUSION_LEVELS);
        // The cooldown lets the message be read before another attempt starts.
        player.getCooldowns().addCooldown(this, FAIL_COOLDOWN);
        Feedback.fizzle(player.level(), player);
    }
}
