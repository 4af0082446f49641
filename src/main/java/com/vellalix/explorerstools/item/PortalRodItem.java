package com.vellalix.explorerstools.item;

import com.vellalix.explorerstools.ModLang;
import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.registry.ModDataComponents;
import com.vellalix.explorerstools.registry.ModItems;
import com.vellalix.explorerstools.util.Feedback;
import com.vellalix.explorerstools.util.ItemGiving;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/**
 * Bind a rod to a Nether portal by clicking its block in the Nether.
 *
 * One rod from the main hand is traded for a {@link CryingPortalRodItem} carrying the
 * binding; the send-home is crouch-use on that item.
 */
public class PortalRodItem extends Item {

    public PortalRodItem(Properties properties) {
        super(properties);
    }

    /**
     * Binding needs a player, the main hand, a Nether portal block, the feature enabled, and the
     * Nether. Each failure past the first gate is refused on both sides with FAIL.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        BlockPos clicked = context.getClickedPos();

        // Only a portal block, used by a player, with the main hand, can bind.
        if (player == null || context.getHand() != InteractionHand.MAIN_HAND
                || !level.getBlockState(clicked).is(Blocks.NETHER_PORTAL)) {
            // PASS, not FAIL, so clicks on other blocks fall through to normal handling.
            return InteractionResult.PASS;
        }

        // Gate before anything else.
        if (!Feature.PORTAL_RODS.isEnabled()) {
            if (!level.isClientSide) {
                // The message is sent only from the server so it appears once. The client still
                // returns FAIL so both sides agree.
                Feedback.disabled(player);
            }
            return InteractionResult.FAIL;
        }

        // Binding only works in the Nether.
        if (level.dimension() != Level.NETHER) {
            if (!level.isClientSide) {
                Feedback.actionBar(player, ModLang.CANNOT_USE_HERE);
            }
            return InteractionResult.FAIL;
        }

        if (!level.isClientSide) {
            // Bind to the portal's base: walk down the column of portal blocks so the binding
            // points at one consistent block instead of whichever one the player clicked.
            BlockPos bottom = clicked;
            // Example: clicking y = 66 in a column of portal blocks at 64 to 66 binds y = 64.
            // Other columns of a wide portal keep their own x and z.
            while (level.getBlockState(bottom.below()).is(Blocks.NETHER_PORTAL)) {
                bottom = bottom.below();
            }

            ItemStack bound = new ItemStack(ModItems.CRYING_PORTAL_ROD.get());
            // Same level's dimension, by construction (we just checked we're in the Nether).
            bound.set(ModDataComponents.BOUND_PORTAL.get(), GlobalPos.of(level.dimension(), bottom));

            ItemGiving.convertOne(player, InteractionHand.MAIN_HAND, bound);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.PORTAL_TRIGGER, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
        // Success on the client and consume on the server. Binding and sound happen only
        // server-side.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
