/*
 * Builds the extra tooltip lines on the client, in a fixed order. First comes usage text for the
 * mod's own items, where the crafting details are replaced by a "hold Shift" hint until Shift is
 * down. Next come the attunement description and the consumed notice, looked up in the client
 * level's registry data. Last, for a compass formed by attunement, the rounded horizontal distance
 * to its target or a note that the target is in another dimension. Any branch that does not apply
 * adds nothing.
 */
package com.vellalix.explorerstools.client;

import com.vellalix.explorerstools.ExplorersTools;
import com.vellalix.explorerstools.ModLang;
import com.vellalix.explorerstools.attunement.Attunement;
import com.vellalix.explorerstools.attunement.Attunements;
import com.vellalix.explorerstools.item.MossyAmethystItem;
import com.vellalix.explorerstools.registry.ModDataComponents;
import com.vellalix.explorerstools.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.LodestoneTracker;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = ExplorersTools.MOD_ID, value = Dist.CLIENT)
public final class Tooltips {
    private Tooltips() {
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        List<Component> tooltip = event.getToolTip();
        boolean shiftHeld = Screen.hasShiftDown();

        // Item behaviour tooltips.
        if (stack.is(ModItems.MOSSY_AMETHYST.get())) {
            // The level count and the green experience text fill the translation's arguments.
            tooltip.add(gray(ModLang.TIP_MOSSY_AMETHYST_USAGE, MossyAmethystItem.INFUSION_LEVELS, experience()));
        } else if (stack.is(ModItems.SURFACE_WARPER.get())) {
            tooltip.add(Component.translatable(ModLang.TIP_SURFACE_WARPER));
            tooltip.add(shiftHeld ? gray(ModLang.TIP_SURFACE_WARPER_CRAFTING, MossyAmethystItem.INFUSION_LEVELS, experience()) : holdShift(ModLang.HOLD_SHIFT_CRAFTING));
        } else if (stack.is(ModItems.PORTAL_ROD.get())) {
            tooltip.add(Component.translatable(ModLang.TIP_PORTAL_ROD));
            tooltip.add(shiftHeld ? gray(ModLang.TIP_PORTAL_ROD_CRAFTING) : holdShift(ModLang.HOLD_SHIFT_CRAFTING));
        } else if (stack.is(ModItems.CRYING_PORTAL_ROD.get())) {
            tooltip.add(Component.translatable(ModLang.TIP_CRYING_PORTAL_ROD));
            tooltip.add(shiftHeld ? gray(ModLang.TIP_CRYING_PORTAL_ROD_CRAFTING) : holdShift(ModLang.HOLD_SHIFT_CRAFTING));
        }

        Minecraft minecraft = Minecraft.getInstance();
        // Without a client level there is no registry access, so the attunement and distance lines
        // are skipped entirely.
        if (minecraft.level == null) return;
        // forItem picks the matching attunement with the lowest id, the same rule the server uses
        // when attuning, so the tooltip describes the attunement that will actually run.
        Attunements.forItem(minecraft.level.registryAccess(), stack).ifPresent(holder -> {
            Attunement attunement = holder.value();
            attunement.description().ifPresent(tooltip::add);
            // The notice follows the consume flag, which defaults to true when the data omits it.
            if (attunement.consume()) {
                tooltip.add(Component.translatable(ModLang.TIP_CONSUMED).withStyle(ChatFormatting.DARK_GRAY));
            }
        });

        // The player may be null here; addDistance checks for it.
        addDistance(stack, tooltip, minecraft.player);
    }

    /**
     * Horizontal distance to an attuned compass's target, rounded to ten
     * blocks, or a note when the target is in another dimension.
     */
    private static void addDistance(ItemStack stack, List<Component> tooltip, Player player) {
        LodestoneTracker tracker = stack.get(DataComponents.LODESTONE_TRACKER);
        // The ATTUNED component is required, so a compass linked to a lodestone by the player gets
        // no distance line. A tracker with no target position is also skipped.
        if (player == null || tracker == null || !stack.has(ModDataComponents.ATTUNED.get()) || tracker.target().isEmpty()) {
            return;
        }

        GlobalPos pos = tracker.target().get();
        if (pos.dimension() != player.level().dimension()) {
            tooltip.add(Component.translatable(ModLang.TIP_ATTUNED_ELSEWHERE).withStyle(ChatFormatting.GRAY));
            return;
        }

        BlockPos target = pos.pos();
        // Adding 0.5 measures to the centre of the target block, and Y is ignored, so the distance
        // is horizontal only.
        double dx = (target.getX() + 0.5) - player.getX();
        double dz = (target.getZ() + 0.5) - player.getZ();
        // Rounds to the nearest ten blocks. For example, dx 37 and dz 24 give sqrt(1945) ≈ 44.1,
        // which becomes 4.41, rounds to 4 and shows as 40. A distance of 45 rounds up and shows as
        // 50.
        long blocks = Math.round(Math.sqrt(dx * dx + dz * dz) / 10.0) * 10L;
        tooltip.add(Component.translatable(ModLang.TIP_ATTUNED_DISTANCE, blocks).withStyle(ChatFormatting.GRAY));
    }

    /**
     * The args fill the translation's placeholders in order, and the whole line is gray.
     */
    private static Component gray(String key, Object... args) {
        return Component.translatable(key, args).withStyle(ChatFormatting.GRAY);
    }

    // The experience cost is shown in green.
    private static Component experience() {
        return Component.translatable(ModLang.TIP_EXPERIENCE).withStyle(ChatFormatting.GREEN);
    }

    private static Component holdShift(String key) {
        // The single argument is the Shift key name in yellow, set inside the gray hint text.
        return gray(key, Component.translatable(ModLang.SHIFT_KEY).withStyle(ChatFormatting.YELLOW));
    }
}
