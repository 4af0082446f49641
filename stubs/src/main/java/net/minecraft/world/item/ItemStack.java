// Stand-in for Minecraft's ItemStack: an item, a count and data components; wear, tooltips and JSON save/load.
package net.minecraft.world.item;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

public final class ItemStack {
  public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
  private final Item item;
  private int count;
  private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

  public ItemStack(ItemLike item) { this(item, 1); }

  public ItemStack(ItemLike item, int count) {
    this.item = item == null ? null : item.asItem();
    this.count = count;
  }

  public ItemStack(Holder<Item> item) { this(item.value()); }

  public boolean isEmpty() { return item == null || count <= 0; }

  public Item getItem() { return isEmpty() ? null : item; }

  public Holder<Item> getItemHolder() { return item.builtInRegistryHolder(); }

  public boolean is(Item other) { return !isEmpty() && item == other; }

  public boolean is(Holder<Item> other) { return is(other.value()); }

  public boolean is(TagKey<Item> tag) { return !isEmpty() && item.builtInRegistryHolder().is(tag); }

  public int getCount() { return isEmpty() ? 0 : count; }

  public void setCount(int count) { this.count = count; }

  public void grow(int n) { count += n; }

  public void shrink(int n) { count -= n; }

  /** Takes one use-up of n items unless the entity has infinite materials (creative). */
  public void consume(int n, LivingEntity entity) { if (!(entity instanceof Player p) || !p.hasInfiniteMaterials()) shrink(n); }

  public int getMaxStackSize() { return item.getDefaultMaxStackSize(); }

  public ItemStack copy() { return copyWithCount(count); }

  public ItemStack copyWithCount(int n) {
    if (isEmpty()) return EMPTY;
    ItemStack copy = new ItemStack(item, n);
    copy.components.putAll(components);
    return copy;
  }

  @SuppressWarnings("unchecked")
  public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

  public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
    T value = get(type);
    return value != null ? value : fallback;
  }

  public <T> T set(DataComponentType<? super T> type, T value) {
    @SuppressWarnings("unchecked") T old = (T) (value == null ? components.remove(type) : components.put(type, value));
    return old;
  }

  public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

  public boolean isSameItemSameComponents(ItemStack other) { return item == other.item && components.equals(other.components); }

  // ---- wear ----

  public int getMaxDamage() { return item.getMaxDamage(this); }

  public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }

  public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, damage)); }

  public boolean isDamageableItem() { return !isEmpty() && getMaxDamage() > 0; }

  /** Adds wear; at the item's max damage the stack breaks (shrinks by one). Creative players cause no wear. */
  public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
    if (!isDamageableItem() || entity instanceof Player p && p.hasInfiniteMaterials()) return;
    setDamageValue(getDamageValue() + amount);
    if (getDamageValue() >= getMaxDamage()) {
      shrink(1);
      setDamageValue(0);
    }
  }

  // ---- enchantments and looks ----

  public void enchant(Holder<Enchantment> enchantment, int level) {
    Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();
    ItemEnchantments old = get(DataComponents.ENCHANTMENTS);
    if (old != null) levels.putAll(old.levels());
    levels.put(enchantment, level);
    set(DataComponents.ENCHANTMENTS, new ItemEnchantments(levels));
  }

  public boolean isEnchanted() {
    ItemEnchantments e = get(DataComponents.ENCHANTMENTS);
    return e != null && !e.levels().isEmpty();
  }

  public boolean hasFoil() {
    Boolean glint = get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE);
    return glint != null ? glint : item.isFoil(this);
  }

  public Component getHoverName() {
    Component name = get(DataComponents.CUSTOM_NAME);
    return name != null ? name : item.getName(this);
  }

  /** The tooltip as the client builds it: the name, the item's own lines, then ItemTooltipEvent's listeners. */
  public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
    List<Component> lines = new ArrayList<>();
    lines.add(getHoverName());
    item.appendHoverText(this, context, lines, flag);
    NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag, context));
    return lines;
  }

  // ---- use, forwarded to the item ----

  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
    return item.use(level, player, hand);
  }

  public int getUseDuration(LivingEntity entity) { return item.getUseDuration(this, entity); }

  public void onUseTick(Level level, LivingEntity entity, int remaining) { item.onUseTick(level, entity, this, remaining); }

  public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { item.releaseUsing(this, level, entity, timeLeft); }

  public ItemStack finishUsingItem(Level level, LivingEntity entity) { return item.finishUsingItem(this, level, entity); }

  // ---- saving ----

  /** The stack as JSON: id, count and every persistent component, each through its codec. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public JsonObject save() {
    JsonObject out = new JsonObject();
    out.addProperty("id", BuiltInRegistries.ITEM.getKey(item).toString());
    out.addProperty("count", count);
    JsonObject saved = new JsonObject();
    components.forEach((type, value) -> {
      if (type.codec() != null) {
        saved.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), ((com.mojang.serialization.Codec<Object>) type.codec()).encodeStart(value).getOrThrow());
      }
    });
    out.add("components", saved);
    return out;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static ItemStack parse(JsonObject json) {
    ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(json.get("id").getAsString())), json.get("count").getAsInt());
    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("components").entrySet()) {
      DataComponentType type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(e.getKey()));
      stack.components.put(type, type.codec().parse(e.getValue()).getOrThrow());
    }
    return stack;
  }

  @Override
  public String toString() { return isEmpty() ? "0 air" : count + " " + item; }
}
