// Stand-in for NeoForgeRegistries: attachment, condition and loot modifier registries.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.attachment.*;
import net.neoforged.neoforge.common.conditions.*;
import net.neoforged.neoforge.common.loot.*;

/**
 * Each registry is made by BuiltInRegistries.create from a key in the neoforge namespace, so
 * CONDITION_SERIALIZERS has the id neoforge:condition_codecs.
 */
public final class NeoForgeRegistries {
  public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = BuiltInRegistries.create(Keys.ATTACHMENT_TYPES);
  public static final Registry<MapCodec<? extends ICondition>> CONDITION_SERIALIZERS = BuiltInRegistries.create(Keys.CONDITION_CODECS);
  public static final Registry<MapCodec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = BuiltInRegistries.create(Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);

  public static final class Keys {
    public static final ResourceKey<Registry<AttachmentType<?>>> ATTACHMENT_TYPES = key("attachment_types");
    public static final ResourceKey<Registry<MapCodec<? extends ICondition>>> CONDITION_CODECS = key("condition_codecs");
    public static final ResourceKey<Registry<MapCodec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = key("global_loot_modifier_serializers");

    private static <T> ResourceKey<Registry<T>> key(String name) {
      return ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", name));
    }
  }
}
