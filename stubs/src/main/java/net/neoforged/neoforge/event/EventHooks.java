// Stand-in for NeoForge's EventHooks: posts events from inside game code.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.event.entity.living.*;

public final class EventHooks {
  /**
   * Ignores outcome, which NeoForge passes into the posted event.
   */
  public static void onLivingConvert(LivingEntity entity, LivingEntity outcome) {
    NeoForge.EVENT_BUS.post(new LivingConversionEvent.Post(entity));
  }

  public static EntityTeleportEvent.TeleportCommand onEntityTeleportCommand(Entity entity, double x, double y, double z) {
    return NeoForge.EVENT_BUS.post(new EntityTeleportEvent.TeleportCommand(entity, x, y, z));
  }
}
