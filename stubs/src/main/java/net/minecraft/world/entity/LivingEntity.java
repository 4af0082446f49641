// Stand-in for Minecraft's LivingEntity: health and damage, death and loot, effects, attributes, equipment and item use.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.loot.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

public class LivingEntity extends Entity {
  private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
  private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
  private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
  private float health;
  private boolean dead;
  protected ItemStack useItem = ItemStack.EMPTY;
  protected int useItemRemaining;
  private InteractionHand usedHand = InteractionHand.MAIN_HAND;
  private BlockPos sleepingPos;

  public LivingEntity(EntityType<?> type, Level level) {
    super(type, level);
    for (Holder<Attribute> a : List.of(Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED, Attributes.JUMP_STRENGTH, Attributes.GRAVITY)) {
      addAttribute(a);
    }
    health = getMaxHealth();
  }

  protected void addAttribute(Holder<Attribute> attribute) { attributes.put(attribute, new AttributeInstance(attribute)); }

  public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }

  public double getAttributeValue(Holder<Attribute> attribute) { return attributes.get(attribute).getValue(); }

  public float getHealth() { return health; }

  public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

  public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

  @Override
  public boolean isAlive() { return super.isAlive() && !dead; }

  public boolean isDeadOrDying() { return dead; }

  // ---- damage and death ----

  /** LivingIncomingDamageEvent (cancellable), the hit, LivingDamageEvent.Post, and death at zero health. */
  public boolean hurt(DamageSource source, float amount) {
    if (level().isClientSide || !isAlive()) return false;
    LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
    if (incoming.isCanceled()) return false;
    setHealth(health - incoming.getAmount());
    NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, incoming.getAmount()));
    if (health <= 0) die(source);
    return true;
  }

  public void die(DamageSource source) {
    if (dead) return;
    dead = true;
    if (level() instanceof ServerLevel serverLevel) dropAllDeathLoot(serverLevel, source);
    discard();
  }

  protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
    dropEquipment();
    if (shouldDropLoot() && level.getGameRules().getBoolean(GameRules.RULE_DOMOBLOOT)) {
      dropFromLootTable(level, source);
      dropCustomDeathLoot(level, source);
    }
  }

  protected boolean shouldDropLoot() { return true; }

  protected void dropEquipment() {
  }

  protected void dropCustomDeathLoot(ServerLevel level, DamageSource source) {
  }

  /** The entity's loot table, then NeoForge's global loot modifiers, dropped as item entities. */
  protected void dropFromLootTable(ServerLevel level, DamageSource source) {
    LootTable.drop(level, this, getType().getDefaultLootTable()).forEach(this::spawnAtLocation);
  }

  // ---- effects ----

  public boolean addEffect(MobEffectInstance effect) {
    MobEffectInstance old = effects.get(effect.getEffect());
    if (old != null && old.getDuration() > effect.getDuration() && old.getAmplifier() >= effect.getAmplifier()) return false;
    effects.put(effect.getEffect(), effect);
    return true;
  }

  public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

  public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

  // ---- equipment ----

  public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

  public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

  public static EquipmentSlot getSlotForHand(InteractionHand hand) {
    return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
  }

  public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }

  public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }

  public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

  public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

  // ---- item use: started by an item, continued each tick, finished or released ----

  public void startUsingItem(InteractionHand hand) {
    ItemStack stack = getItemInHand(hand);
    if (stack.isEmpty() || isUsingItem()) return;
    useItem = stack;
    useItemRemaining = stack.getUseDuration(this);
    usedHand = hand;
  }

  public boolean isUsingItem() { return !useItem.isEmpty(); }

  public ItemStack getUseItem() { return useItem; }

  public int getUseItemRemainingTicks() { return useItemRemaining; }

  public InteractionHand getUsedItemHand() { return usedHand; }

  /** Ends the use without telling the item. */
  public void stopUsingItem() {
    useItem = ItemStack.EMPTY;
    useItemRemaining = 0;
  }

  /** Letting go early: the item's releaseUsing with the time left, then the use ends. */
  public void releaseUsingItem() {
    if (isUsingItem()) useItem.releaseUsing(level(), this, useItemRemaining);
    stopUsingItem();
  }

  private void updateUsingItem() {
    if (!isUsingItem()) return;
    if (getItemInHand(usedHand) != useItem) {
      stopUsingItem();
      return;
    }
    useItem.onUseTick(level(), this, useItemRemaining);
    if (--useItemRemaining <= 0 && isUsingItem()) {
      ItemStack result = useItem.finishUsingItem(level(), this);
      if (result != useItem) setItemInHand(usedHand, result);
      stopUsingItem();
    }
  }

  // ---- sleeping ----

  public boolean isSleeping() { return sleepingPos != null; }

  public Optional<BlockPos> getSleepingPos() { return Optional.ofNullable(sleepingPos); }

  public void startSleeping(BlockPos pos) {
    sleepingPos = pos;
    setPos(pos.getX() + 0.5, pos.getY() + 0.6875, pos.getZ() + 0.5);
  }

  public void stopSleeping() { sleepingPos = null; }

  @Override
  public void tick() {
    super.tick();
    effects.values().removeIf(e -> !e.tick());
    updateUsingItem();
  }
}
