// Stand-in for Minecraft's AttributeInstance: an entity's base value of an attribute plus its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class AttributeInstance {
  private final Holder<Attribute> attribute;
  private double baseValue;
  private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

  public AttributeInstance(Holder<Attribute> attribute) {
    this.attribute = attribute;
    this.baseValue = attribute.value().defaultValue();
  }

  public Holder<Attribute> getAttribute() { return attribute; }

  public void setBaseValue(double value) { baseValue = value; }

  /** Transient modifiers are not saved with the entity; the stand-in saves no attributes at all. */
  public void addOrUpdateTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }

  public boolean removeModifier(ResourceLocation id) { return modifiers.remove(id) != null; }

  public boolean hasModifier(ResourceLocation id) { return modifiers.containsKey(id); }

  /** Base plus ADD_VALUE, scaled by 1 + the ADD_MULTIPLIED_BASE sum, then by 1 + each ADD_MULTIPLIED_TOTAL. */
  public double getValue() {
    double value = baseValue;
    for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) value += m.amount();
    double base = value;
    for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) value += base * m.amount();
    for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) value *= 1.0 + m.amount();
    return value;
  }
}
