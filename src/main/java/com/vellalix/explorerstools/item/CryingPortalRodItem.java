package com.vellalix.explorerstools.item;

import com.vellalix.explorerstools.ModLang;
import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.registry.ModDataComponents;
import com.vellalix.explorerstools.registry.ModItems;
import com.vellalix.explorerstools.util.Feedback;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/**
 * A portal rod carrying a remembered Nether portal.
 *
 * Shift-use in the main hand consumes one bound rod and teleports you to the portal block.
 * Only works in the Nether, and only for a portal bound in the same dimension.
 */
public class CryingPortalRodItem extends Item {

    /**
     * Registration supplies every property, so the behaviour lives entirely in the overrides
     * below.
     */
    public CryingPortalRodItem(Properties properties) {
        super(properties);
    }

    /**
     * Shift-use runs the send-home. The dimension check comes before the binding check, so an
     * unbound rod outside the Nether reports "cannot use here" rather than "disconnected".
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack rod = player.getItemInHand(hand);

        // Only a shift-use with the main hand triggers the teleport.
        if (hand != InteractionHand.MAIN_HAND || !player.isShiftKeyDown()) {
            return InteractionResultHolder.pass(rod);
        }

        if (!(level instanceof ServerLevel serverLevel)) {
            // The client answers consume without checking anything. Every gate, message and
            // teleport below runs only on the server.
            return InteractionResultHolder.consume(rod);
        }

        // Gate before any other message.
        if (!Feature.PORTAL_RODS.isEnabled()) {
            Feedback.disabled(player);
            return InteractionResultHolder.fail(rod);
        }

        GlobalPos bound = rod.get(ModDataComponents.BOUND_PORTAL.get());
        // A rod bound in another dimension counts as a wrong-place use, not a lost binding. It
        // keeps its binding and is not swapped out.
        if (level.dimension() != Level.NETHER || (bound != null && bound.dimension() != level.dimension())) {
            Feedback.actionBar(player, ModLang.CANNOT_USE_HERE);
            return InteractionResultHolder.fail(rod);
        }

        if (bound == null) {
            // No binding left: swap the rod for a plain Portal Rod.
            Feedback.actionBar(player, ModLang.ROD_DISCONNECTED);
            // unbind() has already put the plain rod in the hand. The fail result carries that new
            // stack so the held item and the result agree.
            return InteractionResultHolder.fail(unbind(player, hand));
        }

        BlockPos portal = bound.pos();
        // The bound block must still be a Nether portal. Any other block, including air, unbinds
        // the rod.
        if (!serverLevel.getBlockState(portal).is(Blocks.NETHER_PORTAL)) {
            // Portal is gone; the binding can no longer be used.
            Feedback.actionBar(player, ModLang.ROD_PORTAL_GONE);
            return InteractionResultHolder.fail(unbind(player, hand));
        }

        // Centre on the portal block.
        Feedback.actionBar(player, ModLang.ROD_TELEPORTING);
        double tx = portal.getX() + 0.5;
        double tz = portal.getZ() + 0.5;
        // Dismount first so the player alone is moved. Resetting fall distance after the move
        // stops the trip from counting as a fall.
        player.stopRiding();
        // The binding points at the bottom portal block, so this puts the feet at the portal's
        // base.
        player.teleportTo(tx, portal.getY(), tz);
        player.resetFallDistance();

        // consume(1, player) leaves the stack alone for players with infinite materials. Anyone
        // else loses one rod.
        rod.consume(1, player);
        Feedback.teleportBurst(serverLevel, tx, portal.getY(), tz);
        return InteractionResultHolder.consume(rod);
    }

    /** Replace the held rod with a plain Portal Rod, dropping its binding. */
    private static ItemStack unbind(Player player, InteractionHand hand) {
        ItemStack plain = new ItemStack(ModItems.PORTAL_ROD.get());
        player.setItemInHand(hand, plain);
        return plain;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // An unbound rod adds no tooltip line.
        GlobalPos bound = stack.get(ModDataComponents.BOUND_PORTAL.get());
        if (bound != null) {
            BlockPos pos = bound.pos();
            tooltip.add(Component.translatable(ModLang.TIP_BOUND_TO,
                            pos.getX(), pos.getY(), pos.getZ())
                    .withStyle(ChatFormatting.GRAY));
        }
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return true; // always shimmering, even though it carries no enchantment
    }
}
