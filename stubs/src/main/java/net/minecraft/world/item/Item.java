// Stand-in for Minecraft's Item (with NeoForge's item extension methods): properties and the use/tooltip hooks items override.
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
  private final int maxStackSize;
  private final int maxDamage;
  private final Rarity rarity;

  public Item(Properties properties) {
    this.maxStackSize = properties.maxDamage > 0 ? 1 : properties.maxStackSize;
    this.maxDamage = properties.maxDamage;
    this.rarity = properties.rarity;
  }

  @Override
  public Item asItem() { return this; }

  @SuppressWarnings("unchecked")
  public Holder.Reference<Item> builtInRegistryHolder() {
    return (Holder.Reference<Item>) BuiltInRegistries.ITEM.wrapAsHolder(this);
  }

  public String getDescriptionId() {
    ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
    return "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
  }

  public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

  public ItemStack getDefaultInstance() { return new ItemStack(this); }

  public int getDefaultMaxStackSize() { return maxStackSize; }

  public Rarity getRarity() { return rarity; }

  public int getMaxDamage(ItemStack stack) { return maxDamage; }

  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
    return InteractionResultHolder.pass(player.getItemInHand(hand));
  }

  public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

  public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }

  public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }

  public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
  }

  public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
  }

  public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }

  public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
  }

  public boolean isFoil(ItemStack stack) { return stack.isEnchanted(); }

  public boolean isEnchantable(ItemStack stack) { return maxStackSize == 1 && maxDamage > 0; }

  public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }

  public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) { return true; }

  @Override
  public String toString() {
    ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
    return id == null ? super.toString() : id.toString();
  }

  /** What a tooltip is computed for; the level is null on a title screen. */
  public interface TooltipContext {
    TooltipContext EMPTY = () -> null;

    Level level();

    static TooltipContext of(Level level) { return () -> level; }
  }

  public static class Properties {
    int maxStackSize = 64;
    int maxDamage;
    Rarity rarity = Rarity.COMMON;

    public Properties stacksTo(int n) {
      maxStackSize = n;
      return this;
    }

    public Properties durability(int n) {
      maxDamage = n;
      return this;
    }

    public Properties rarity(Rarity r) {
      rarity = r;
      return this;
    }

    /** Repair in anvils and grids is not modelled by the stand-in, so this only documents the intent. */
    public Properties setNoRepair() { return this; }
  }
}
