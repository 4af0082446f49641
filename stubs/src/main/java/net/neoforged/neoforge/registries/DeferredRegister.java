// Stand-in for NeoForge's DeferredRegister: entries registered when RegisterEvent fires.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;

/**
 * Unlike NeoForge, which throws on a duplicate name, this register replaces the earlier supplier;
 * entries register in insertion order once a RegisterEvent's registry key is the same object as
 * this one's.
 */
public class DeferredRegister<T> {
  private final ResourceKey<? extends Registry<T>> registryKey;
  private final String namespace;
  private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

  private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
    this.registryKey = registryKey;
    this.namespace = namespace;
  }

  public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
    return new DeferredRegister<>(registryKey, namespace);
  }

  public static Items createItems(String namespace) { return new Items(namespace); }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
    ResourceKey key = ResourceKey.create(registryKey, ResourceLocation.fromNamespaceAndPath(namespace, name));
    entries.put(key.location(), supplier);
    return this instanceof Items ? new DeferredItem(key) : new DeferredHolder(key);
  }

  @SuppressWarnings("unchecked")
  public void register(IEventBus modBus) {
    modBus.addListener(RegisterEvent.class, event -> {
      Registry<T> registry = (Registry<T>) event.getRegistry();
      if (registry.key() == registryKey) entries.forEach((id, supplier) -> registry.register(id, supplier.get()));
    });
  }

  public static class Items extends DeferredRegister<Item> {
    Items(String namespace) { super(Registries.ITEM, namespace); }

    public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory, Item.Properties properties) {
      return (DeferredItem<I>) register(name, () -> factory.apply(properties));
    }

    public DeferredItem<Item> registerSimpleItem(String name) { return registerItem(name, Item::new, new Item.Properties()); }
  }
}
