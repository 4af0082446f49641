// Stand-in for Minecraft's StructureStart: a placed structure, its position, piece boxes.
package net.minecraft.world.level.levelgen.structure;

import java.util.*;
import net.minecraft.core.*;

public record StructureStart(Holder<Structure> structure, BlockPos position, List<BoundingBox> pieces) {
  public static final StructureStart INVALID_START = new StructureStart(null, BlockPos.ZERO, List.of());
  public boolean isValid() { return !pieces.isEmpty(); }
}
