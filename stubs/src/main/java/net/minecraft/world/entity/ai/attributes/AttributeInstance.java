// Stand-in for Minecraft's AttributeInstance: a base value plus modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class AttributeInstance {
  private final double baseValue;
  private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

  public AttributeInstance(Holder<Attribute> attribute) { baseValue = attribute.value().defaultValue(); }
  public void addOrUpdateTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }
  public boolean removeModifier(ResourceLocation id) { return modifiers.remove(id) != null; }

  /** Base plus the ADD_VALUE amounts, then scaled by 1 + each ADD_MULTIPLIED_TOTAL. */
  public double getValue() {
    double value = baseValue;
    for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) value += m.amount();
    for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) value *= 1.0 + m.amount();
    // Unclamped here; Minecraft clamps the result to the attribute's range.
    return value;
  }
}
