package com.vellalix.explorerstools.item;

import com.vellalix.explorerstools.ModTags;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Pure safe-landing search.
 *
 * Walks the columns of a square around the player's feet, nearest column first; within a
 * column the lowest landing spot above the feet wins, so the result is as close to
 * "straight up" as the terrain allows.
 *
 * Works on a {@link ColumnView}; {@link #of(Level)} adapts the real world behind it.
 */
public final class LandingScan {
    /** Minimum sky light to call a spot "surface". */
    public static final int MIN_SKY_LIGHT = 8;

    private LandingScan() {
    }

    /** What the scan needs to know about the world, nothing more. */
    public interface ColumnView {
        /**
         * The y - 1, y and y + 1 queries in isLanding mean the scan reads one block below and
         * above each tested height.
         */
        boolean blocksMotion(int x, int y, int z); // a solid block the player collides with

        boolean isWater(int x, int y, int z);

        boolean isLava(int x, int y, int z);

        boolean isUnsafeFooting(int x, int y, int z);

        int skyLight(int x, int y, int z);
    }

    /**
     * @param ring     horizontal search radius around the player's column
     * @return         feet position of the first (closest, then lowest) landable column,
     *                 or empty if nothing within the ring reaches the surface
     */
    public static Optional<BlockPos> find(ColumnView view, BlockPos feet, int maxY, int ring) {
        // The first match wins. Columns go nearest first and heights go lowest first, so no later
        // column is looked at once one lands. A negative ring gives no columns and always returns
        // empty.
        for (int[] off : offsets(ring)) {
            int x = feet.getX() + off[0];
            int z = feet.getZ() + off[1];
            // Start one above the feet so the current spot never counts. maxY is exclusive, but y
            // + 1 is still queried at the top, e.g. y = maxY - 1 reads maxY.
            for (int y = feet.getY() + 1; y < maxY; y++) {
                if (isLanding(view, x, y, z)) {
                    return Optional.of(new BlockPos(x, y, z));
                }
            }
        }
        return Optional.empty();
    }

    /** Solid underfoot, open headroom, safe footing, and actually under the open sky. */
    static boolean isLanding(ColumnView view, int x, int y, int z) {
        // Water counts as footing, so landing on a water surface is allowed. Lava and air do not.
        if (!view.blocksMotion(x, y - 1, z) && !view.isWater(x, y - 1, z)) {
            return false; // nothing to stand on
        }
        if (view.isUnsafeFooting(x, y - 1, z)) {
            return false; // footing tagged as unsafe
        }
        if (view.blocksMotion(x, y, z) || view.blocksMotion(x, y + 1, z)) {
            return false; // not enough headroom to stand in
        }
        // Lava is checked at both body blocks, water only at the feet.
        if (view.isWater(x, y, z) || view.isLava(x, y, z) || view.isLava(x, y + 1, z)) {
            return false; // submerged or touching lava
        }
        // Sky light of 8 or more rejects open pits with only weak light from above.
        return view.skyLight(x, y, z) >= MIN_SKY_LIGHT; // actual surface, not a closed sinkhole
    }

    /** Columns of the search square, nearest (squared distance) first, ties by dx, dz. */
    static List<int[]> offsets(int ring) {
        // The list holds (2 * ring + 1)^2 columns, e.g. ring 2 gives 25.
        List<int[]> out = new ArrayList<>();
        for (int dx = -ring; dx <= ring; dx++) {
            for (int dz = -ring; dz <= ring; dz++) {
                out.add(new int[] {dx, dz});
            }
        }
        // For ring 1 the order is (0,0); then (-1,0), (0,-1), (0,1), (1,0) at distance 1; then the
        // four corners at distance 2. The tie-breaks make the order fixed.
        out.sort(Comparator.<int[]>comparingInt(o -> o[0] * o[0] + o[1] * o[1])
                .thenComparingInt(o -> o[0])
                .thenComparingInt(o -> o[1]));
        return out;
    }

    /** Adapt a live, loaded level. */
    public static ColumnView of(Level level) {
        // One mutable cursor is shared by every call. Each read sets it and uses it at once, so
        // the view must not be used from several threads.
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        return new ColumnView() {
            private BlockState state(int x, int y, int z) {
                return level.getBlockState(cursor.set(x, y, z));
            }

            @Override
            public boolean blocksMotion(int x, int y, int z) {
                return state(x, y, z).blocksMotion();
            }

            @Override
            public boolean isWater(int x, int y, int z) {
                return level.getFluidState(cursor.set(x, y, z)).is(FluidTags.WATER);
            }

            @Override
            public boolean isLava(int x, int y, int z) {
                return level.getFluidState(cursor.set(x, y, z)).is(FluidTags.LAVA);
            }

            @Override
            public boolean isUnsafeFooting(int x, int y, int z) {
                return state(x, y, z).is(ModTags.UNSAFE_LANDING);
            }

            @Override
            public int skyLight(int x, int y, int z) {
                return level.getBrightness(LightLayer.SKY, cursor.set(x, y, z));
            }
        };
    }
}
