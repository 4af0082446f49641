// Stand-in for Minecraft's MobEffectInstance: an effect with a duration that runs down.
package net.minecraft.world.effect;

import net.minecraft.core.*;

/**
 * tick only counts the duration down, false once it reaches zero; the game also applies the effect
 * and keeps infinite durations.
 */
public class MobEffectInstance {
  private final Holder<MobEffect> effect;
  private final int amplifier;
  private final boolean ambient, visible;
  private int duration;

  public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0, false, true); }

  public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
    this.effect = effect;
    this.duration = duration;
    this.amplifier = amplifier;
    this.ambient = ambient;
    this.visible = visible;
  }

  public Holder<MobEffect> getEffect() { return effect; }
  public int getDuration() { return duration; }
  public int getAmplifier() { return amplifier; }
  public boolean isAmbient() { return ambient; }
  public boolean isVisible() { return visible; }
  public boolean tick() { return --duration > 0; }
}
