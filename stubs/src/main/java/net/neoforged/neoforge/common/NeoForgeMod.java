// Stand-in for NeoForgeMod: the attributes NeoForge adds to players.
package net.neoforged.neoforge.common;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.attributes.*;

public final class NeoForgeMod {
  public static final Holder<Attribute> CREATIVE_FLIGHT = BuiltInRegistries.ATTRIBUTE.register(ResourceLocation.fromNamespaceAndPath("neoforge", "creative_flight"), new Attribute(0.0));
}
