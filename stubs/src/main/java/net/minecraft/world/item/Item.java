// Stand-in for Minecraft's Item (with NeoForge's extensions): the hooks items override.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
  private final int maxStackSize, maxDamage;

  public Item(Properties properties) {
    maxDamage = properties.maxDamage;
    maxStackSize = maxDamage > 0 ? 1 : properties.maxStackSize;
  }

  @Override public Item asItem() { return this; }
  @SuppressWarnings("unchecked")
  public Holder.Reference<Item> builtInRegistryHolder() {
    return (Holder.Reference<Item>) BuiltInRegistries.ITEM.wrapAsHolder(this);
  }

  public Component getName(ItemStack stack) {
    ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
    return Component.translatable("item." + id.getNamespace() + "." + id.getPath().replace('/', '.'));
  }
  public ItemStack getDefaultInstance() { return new ItemStack(this); }
  public int getDefaultMaxStackSize() { return maxStackSize; }
  public int getMaxDamage(ItemStack stack) { return maxDamage; }
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
    return InteractionResultHolder.pass(player.getItemInHand(hand));
  }
  public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
  public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
  public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }
  public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {}
  public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
  public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }
  public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
  /**
   * Always false here; Minecraft gives enchanted stacks the glint.
   */
  public boolean isFoil(ItemStack stack) { return false; }
  /**
   * Always true here; Minecraft allows only an unstackable, damageable item.
   */
  public boolean isEnchantable(ItemStack stack) { return true; }
  public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
  /**
   * Always true here; Minecraft asks the enchantment whether it supports the item.
   */
  public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) { return true; }
  @Override public String toString() { return "" + BuiltInRegistries.ITEM.getKey(this); }

  /** What a tooltip is computed for; the level is null on a title screen. */
  public interface TooltipContext {
    TooltipContext EMPTY = () -> null;
    Level level();
    static TooltipContext of(Level level) { return () -> level; }
  }

  public static class Properties {
    int maxStackSize = 64, maxDamage;
    public Properties stacksTo(int n) { maxStackSize = n; return this; }
    public Properties durability(int n) { maxDamage = n; return this; }
    /**
     * The rarity is ignored here.
     */
    public Properties rarity(Rarity r) { return this; }
    /**
     * Does nothing here, so the item stays repairable.
     */
    public Properties setNoRepair() { return this; }
  }
}
