// Stand-in for Minecraft's ItemStack: item, count and data components; wear, tooltips.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.*;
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
  public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }
  public ItemStack(Holder<Item> item) { this(item.value()); }
  public boolean isEmpty() { return item == null || count <= 0; }
  /**
   * Null for an empty stack here, unlike Minecraft, which returns air.
   */
  public Item getItem() { return isEmpty() ? null : item; }
  public Holder<Item> getItemHolder() { return item.builtInRegistryHolder(); }
  public boolean is(Item other) { return !isEmpty() && item == other; }
  public boolean is(Holder<Item> other) { return is(other.value()); }
  public boolean is(TagKey<Item> tag) { return !isEmpty() && item.builtInRegistryHolder().is(tag); }
  public int getCount() { return isEmpty() ? 0 : count; }
  public void setCount(int count) { this.count = count; }
  public void grow(int n) { count += n; }
  public void shrink(int n) { count -= n; }
  /** Uses up n items unless the entity has infinite materials (creative). */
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
  public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { return has(type) ? get(type) : fallback; }
  @SuppressWarnings("unchecked")
  public <T> T set(DataComponentType<? super T> type, T value) {
    return (T) (value == null ? components.remove(type) : components.put(type, value));
  }

  public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
  public boolean isSameItemSameComponents(ItemStack other) { return item == other.item && components.equals(other.components); }
  public int getMaxDamage() { return item.getMaxDamage(this); }
  public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }

  /** At max damage the stack breaks (shrinks by one); creative players cause no wear. */
  public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
    // Wear applies on the client too here, unlike Minecraft, which only wears items on the server.
    if (isEmpty() || getMaxDamage() <= 0 || entity instanceof Player p && p.hasInfiniteMaterials()) return;
    // Unbreaking is not applied here, unlike Minecraft, where it can cancel some of the wear.
    int damage = getDamageValue() + amount;
    if (damage >= getMaxDamage()) {
      shrink(1);
      damage = 0;
    }
    set(DataComponents.DAMAGE, damage);
  }

  public void enchant(Holder<Enchantment> enchantment, int level) {
    Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();
    if (has(DataComponents.ENCHANTMENTS)) levels.putAll(get(DataComponents.ENCHANTMENTS).levels());
    // A lower level overwrites a higher one here; Minecraft keeps the higher level, capped at 255.
    levels.put(enchantment, level);
    set(DataComponents.ENCHANTMENTS, new ItemEnchantments(levels));
  }

  public Component getHoverName() { return getOrDefault(DataComponents.CUSTOM_NAME, item.getName(this)); }

  /** As the client builds it: the name, the item's lines, then ItemTooltipEvent's listeners. */
  public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
    // Minecraft also adds enchantment and attribute lines, and the id and durability for advanced
    // tooltips, which this stub omits.
    List<Component> lines = new ArrayList<>(List.of(getHoverName()));
    item.appendHoverText(this, context, lines, flag);
    NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag, context));
    return lines;
  }

  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
    return item.use(level, player, hand);
  }

  public int getUseDuration(LivingEntity entity) { return item.getUseDuration(this, entity); }
  public void onUseTick(Level level, LivingEntity entity, int remaining) { item.onUseTick(level, entity, this, remaining); }
  public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { item.releaseUsing(this, level, entity, timeLeft); }
  public ItemStack finishUsingItem(Level level, LivingEntity entity) { return item.finishUsingItem(this, level, entity); }
  @Override public String toString() { return isEmpty() ? "0 air" : count + " " + item; }
}
