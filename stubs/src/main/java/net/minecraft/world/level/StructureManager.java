// Stand-in for Minecraft's StructureManager: the structures placed in one level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.levelgen.structure.*;

/**
 * A plain list of starts, not Minecraft's per-chunk structure references.
 */
public class StructureManager {
  private final List<StructureStart> starts = new ArrayList<>();
  public void addStart(StructureStart start) { starts.add(start); }
  public List<StructureStart> starts() { return starts; }

  public StructureStart getStructureWithPieceAt(BlockPos pos, TagKey<Structure> tag) {
    for (StructureStart start : starts) {
      if (start.structure().is(tag) && start.pieces().stream().anyMatch(b -> b.isInside(pos))) return start;
    }
    return StructureStart.INVALID_START;
  }
}
