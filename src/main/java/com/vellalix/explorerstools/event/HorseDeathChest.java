package com.vellalix.explorerstools.event;

import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.mixin.AbstractHorseAccessor;
import com.vellalix.explorerstools.mixin.MobAccessor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.StreamSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

/**
 * Makes a dead horse, donkey, mule, llama or other saddlebag animal leave a chest of its
 * belongings where it died.
 */
public final class HorseDeathChest {

    /** How far around the horse to look for room for the chest. */
    private static final int PLACE_REACH = 2;

    private HorseDeathChest() {
    }

    /**
     * Moves the horse's saddlebag contents and, if it drops loot, its certain-to-drop equipment
     * into a chest placed where it stood.
     */
    public static void stash(AbstractHorse horse, ServerLevel level, boolean dropsLoot) {
        // Animals with no inventory columns carry no bag, so nothing is stashed for them.
        if (!Feature.HORSE_DEATH_CHEST.isEnabled() || horse.getInventoryColumns() <= 0) return;

        SimpleContainer inventory = ((AbstractHorseAccessor) horse).explorerstools$inventory();
        if (inventory == null) return;

        // Each stack gets a matching action that removes it from the horse once it is in the chest.
        List<Runnable> clears = new ArrayList<>();
        // Kept in step with clears: clears.get(i) removes stacks.get(i) from the horse. The chest
        // fills a prefix of this list, so the order must not change.
        List<ItemStack> stacks = new ArrayList<>();
        boolean bagHasItems = false;

        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!drops(stack)) continue;

            stacks.add(stack);
            int slot = i;
            clears.add(() -> inventory.setItem(slot, ItemStack.EMPTY));
            // Slot 0 is the saddle and does not make a bag worth opening on its own.
            bagHasItems |= i != 0;
        }

        // Worn equipment is only taken when the mob drops loot at all.
        boolean wearsSomething = false;
        if (dropsLoot) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = horse.getItemBySlot(slot);
                if (!drops(stack)) continue;

                // Only equipment whose drop chance is above one is moved into the chest.
                if (!(((MobAccessor) horse).explorerstools$dropChance(slot) > 1.0F)) continue;

                stacks.add(stack);
                clears.add(() -> horse.setItemSlot(slot, ItemStack.EMPTY));
                wearsSomething = true;
            }
        }

        // A lone saddle with no worn gear stays on the horse and no chest is placed.
        if (!bagHasItems && !wearsSomething) return;

        // If no chest could be placed, everything stays on the horse.
        int packed = placeChest(level, horse.position().add(0, 0.5, 0), horse.getDirection().getOpposite(), stacks);
        if (packed == 0) return;

        // Only the stacks that fit are removed. For example, with 30 stacks and a 27-slot chest,
        // the last 3 stay on the horse.
        for (int i = 0; i < packed; i++) clears.get(i).run();

        // The chest's contents have been moved out, so the animal no longer carries one.
        if (horse instanceof AbstractChestedHorse chested) {
            chested.setChest(false);
        }
    }

    /** Whether a stack is worth saving: not empty and not marked to vanish instead of dropping. */
    private static boolean drops(ItemStack stack) {
        return !stack.isEmpty()
                && !EnchantmentHelper.has(stack, EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP);
    }

    /**
     * Places a chest at the nearest free spot around {@code at}, facing {@code facing}, and fills
     * it with as many of the items as fit. Returns how many went in, or 0 if no chest was placed.
     */
    private static int placeChest(ServerLevel level, Vec3 at, Direction facing, List<ItemStack> items) {
        // The point is half a block above the horse's feet, so this is the block that point falls
        // in.
        BlockPos centre = BlockPos.containing(at);

        // withinManhattan reuses one mutable position, so each one is copied before sorting. After
        // sorting, the nearest free spot wins, and the search is limited to loaded blocks inside
        // the world and border.
        Optional<BlockPos> spot = StreamSupport.stream(BlockPos.withinManhattan(centre, PLACE_REACH, PLACE_REACH, PLACE_REACH).spliterator(), false)
                .map(BlockPos::immutable)
                .sorted(Comparator.comparingDouble(pos -> pos.distToCenterSqr(at)))
                .filter(pos -> level.isInWorldBounds(pos)
                            && level.getWorldBorder().isWithinBounds(pos)
                            && level.isLoaded(pos)
                            && level.getBlockState(pos).canBeReplaced())
                .findFirst();

        if (spot.isEmpty()) return 0;
        BlockPos pos = spot.get();

        // A chest placed in water is waterlogged to match.
        BlockState chest = Blocks.CHEST.defaultBlockState()
                .setValue(ChestBlock.FACING, facing)
                .setValue(ChestBlock.WATERLOGGED, level.getFluidState(pos).is(Fluids.WATER));
        level.setBlockAndUpdate(pos, chest);

        // No container came with the block, so undo the placement.
        if (!(level.getBlockEntity(pos) instanceof Container container)) {
            level.removeBlock(pos, false);
            return 0;
        }

        // Items beyond the chest's size are left out, not split across blocks.
        int packed = Math.min(items.size(), container.getContainerSize());
        for (int i = 0; i < packed; i++) {
            // Copies, since the originals are only cleared once the chest has been filled.
            container.setItem(i, items.get(i).copy());
        }
        // Marks the block entity as changed so the new contents are saved.
        container.setChanged();
        return packed;
    }
}
