// Stand-in for Minecraft's ParticleOptions: what kind of particle to show.
package net.minecraft.core.particles;

public interface ParticleOptions {}
