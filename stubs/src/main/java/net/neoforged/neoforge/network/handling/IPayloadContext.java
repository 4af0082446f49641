// Stand-in for NeoForge's IPayloadContext: the side receiving a payload.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.*;

public interface IPayloadContext {
  /** The receiving client's player (null during the configuration phase, before login). */
  Player player();
}
