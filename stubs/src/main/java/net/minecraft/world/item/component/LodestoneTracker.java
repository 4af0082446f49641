// Stand-in for Minecraft's LodestoneTracker: where a compass points.
package net.minecraft.world.item.component;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import net.minecraft.core.*;

public record LodestoneTracker(Optional<GlobalPos> target, boolean tracked) {
  public static final Codec<LodestoneTracker> CODEC = RecordCodecBuilder.create(inst -> inst.group(
      GlobalPos.CODEC.optionalFieldOf("target").forGetter(LodestoneTracker::target),
      Codec.BOOL.optionalFieldOf("tracked", true).forGetter(LodestoneTracker::tracked)).apply(inst, LodestoneTracker::new));
}
