/*
 * Defines an item that keeps the base item's behaviour and differs only by always drawing the
 * enchantment glint.
 */
package com.vellalix.explorerstools.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FortressFinderItem extends Item {
    public FortressFinderItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return true; // always shimmering
    }
}
