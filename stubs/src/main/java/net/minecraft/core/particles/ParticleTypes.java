// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod sends.
package net.minecraft.core.particles;

/**
 * Unlike Minecraft's, these particle types are in no registry.
 */
public final class ParticleTypes {
  public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod");
  public static final SimpleParticleType ENCHANT = new SimpleParticleType("enchant");
  public static final SimpleParticleType ANGRY_VILLAGER = new SimpleParticleType("angry_villager");
  public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType("happy_villager");
  public static final SimpleParticleType CAMPFIRE_SIGNAL_SMOKE = new SimpleParticleType("campfire_signal_smoke");
  public static final SimpleParticleType SMOKE = new SimpleParticleType("smoke");
  public static final SimpleParticleType PORTAL = new SimpleParticleType("portal");
}
