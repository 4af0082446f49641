// Stand-in for NeoForge's DeferredRegister: entries a mod declares, added to their registry when RegisterEvent fires.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;

public class DeferredRegister<T> {
  private final ResourceKey<? extends Registry<T>> registryKey;
  private final String namespace;
  private final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

  protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
    this.registryKey = registryKey;
    this.namespace = namespace;
  }

  public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
    return new DeferredRegister<>(registryKey, namespace);
  }

  public static Items createItems(String namespace) { return new Items(namespace); }

  @SuppressWarnings("unchecked")
  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
    DeferredHolder<T, I> holder = createHolder(ResourceKey.create(registryKey, ResourceLocation.fromNamespaceAndPath(namespace, name)));
    entries.put(holder, supplier);
    return holder;
  }

  protected <I extends T> DeferredHolder<T, I> createHolder(ResourceKey<T> key) { return new DeferredHolder<>(key); }

  /** Attaches to the mod bus; the entries are created and registered when RegisterEvent fires for this registry. */
  public void register(IEventBus modBus) { modBus.addListener(RegisterEvent.class, this::onRegister); }

  @SuppressWarnings("unchecked")
  private void onRegister(RegisterEvent event) {
    if (event.getRegistryKey() != registryKey) return;
    Registry<T> registry = (Registry<T>) event.getRegistry();
    entries.forEach((holder, supplier) -> registry.register(holder.getId(), supplier.get()));
  }

  public static class Items extends DeferredRegister<Item> {
    protected Items(String namespace) { super(Registries.ITEM, namespace); }

    @SuppressWarnings("unchecked")
    @Override
    protected <I extends Item> DeferredHolder<Item, I> createHolder(ResourceKey<Item> key) {
      return (DeferredHolder<Item, I>) new DeferredItem<>(key);
    }

    @Override
    public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) {
      return (DeferredItem<I>) super.<I>register(name, supplier);
    }

    public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory, Item.Properties properties) {
      return register(name, () -> factory.apply(properties));
    }

    public DeferredItem<Item> registerSimpleItem(String name) { return registerItem(name, Item::new, new Item.Properties()); }
  }
}
