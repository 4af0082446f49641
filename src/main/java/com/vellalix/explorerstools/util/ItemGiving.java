package com.vellalix.explorerstools.util;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Turning one held item into another. */
public final class ItemGiving {

    private ItemGiving() {}

    /**
     * One item of the stack in {@code hand} becomes {@code result}: in the hand when it was the last one, otherwise
     * into the inventory, or dropped at the player when the inventory is full.
     */
    public static void convertOne(Player player, InteractionHand hand, ItemStack result) {
        ItemStack held = player.getItemInHand(hand);
        if (held.getCount() <= 1) {
            player.setItemInHand(hand, result);
            return;
        }
        held.shrink(1);
        if (!player.getInventory().add(result)) {
            player.drop(result, false);
        }
    }
}
