// Stand-in for Minecraft's ChunkGenerator: the search over a level's placed structures.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.levelgen.structure.*;

public class ChunkGenerator {
  /** The nearest placed structure of the set within radius chunks of pos, or null. */
  public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures, BlockPos pos,
      int radius, boolean skipKnownStructures) {
    StructureStart best = null;
    double bestDistance = Double.MAX_VALUE;
    for (StructureStart start : level.structureManager().starts()) {
      BlockPos at = start.position();
      int chunks = Math.max(Math.abs((at.getX() >> 4) - (pos.getX() >> 4)), Math.abs((at.getZ() >> 4) - (pos.getZ() >> 4)));
      double distance = Math.pow(at.getX() - pos.getX(), 2) + Math.pow(at.getZ() - pos.getZ(), 2);
      if (structures.contains(start.structure()) && chunks <= radius && distance < bestDistance) {
        best = start;
        bestDistance = distance;
      }
    }
    return best == null ? null : Pair.of(best.position(), best.structure());
  }
}
