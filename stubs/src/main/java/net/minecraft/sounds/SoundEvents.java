// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.*;

/**
 * Holds only the listed sounds, each a bare SoundEvent built from its path and never registered,
 * unlike the game's.
 */
public final class SoundEvents {
  public static final SoundEvent PORTAL_TRIGGER = of("block.portal.trigger");
  public static final SoundEvent AMETHYST_BLOCK_CHIME = of("block.amethyst_block.chime");
  public static final SoundEvent EXPERIENCE_ORB_PICKUP = of("entity.experience_orb.pickup");
  public static final SoundEvent NOTE_BLOCK_BASS = of("block.note_block.bass");
  public static final SoundEvent RESPAWN_ANCHOR_CHARGE = of("block.respawn_anchor.charge");
  public static final SoundEvent WANDERING_TRADER_NO = of("entity.wandering_trader.no");
  public static final SoundEvent VILLAGER_YES = of("entity.villager.yes");
  public static final SoundEvent FIRE_EXTINGUISH = of("block.fire.extinguish");
  public static final SoundEvent ENDERMAN_TELEPORT = of("entity.enderman.teleport");
  private static SoundEvent of(String path) { return new SoundEvent(ResourceLocation.withDefaultNamespace(path)); }
}
