// Stand-in for Minecraft's LivingEntity: health, loot, effects, attributes, equipment, item use.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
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
  private ItemStack useItem = ItemStack.EMPTY;
  private int useItemRemaining;
  private InteractionHand usedHand = InteractionHand.MAIN_HAND;
  private BlockPos sleepingPos;

  public LivingEntity(EntityType<?> type, Level level) {
    super(type, level);
    // Only these four attributes exist here; Minecraft gives each entity its type's full default
    // set, so other attributes read as null.
    for (Holder<Attribute> a : List.of(Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED, Attributes.JUMP_STRENGTH, Attributes.GRAVITY)) addAttribute(a);
    health = getMaxHealth();
  }

  protected void addAttribute(Holder<Attribute> attribute) { attributes.put(attribute, new AttributeInstance(attribute)); }
  public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }
  public float getHealth() { return health; }
  public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
  public float getMaxHealth() { return (float) attributes.get(Attributes.MAX_HEALTH).getValue(); }

  /** LivingIncomingDamageEvent (cancellable), the hit, LivingDamageEvent.Post; death loot at zero health. */
  public boolean hurt(DamageSource source, float amount) {
    if (level().isClientSide || !isAlive()) return false;
    LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
    if (incoming.isCanceled()) return false;
    // Health drops by the full amount; Minecraft first applies armour, resistance and
    // invulnerability ticks.
    setHealth(health - incoming.getAmount());
    NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, incoming.getAmount()));
    if (health <= 0) {
      if (level() instanceof ServerLevel serverLevel) dropAllDeathLoot(serverLevel, source);
      // Removal is immediate here, whereas Minecraft posts LivingDeathEvent and removes the body
      // after its death animation.
      discard();
    }
    return true;
  }

  protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
    dropEquipment();
    if (shouldDropLoot() && level.getGameRules().getBoolean(GameRules.RULE_DOMOBLOOT)) {
      ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(getType());
      LootTable.drop(level, this, ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "entities/" + id.getPath())).forEach(this::spawnAtLocation);
      dropCustomDeathLoot(level, source);
    }
  }

  protected boolean shouldDropLoot() { return true; }
  protected void dropEquipment() {}
  protected void dropCustomDeathLoot(ServerLevel level, DamageSource source) {}

  public boolean addEffect(MobEffectInstance effect) {
    MobEffectInstance old = effects.get(effect.getEffect());
    if (old != null && old.getDuration() > effect.getDuration() && old.getAmplifier() >= effect.getAmplifier()) return false;
    effects.put(effect.getEffect(), effect);
    return true;
  }

  public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
  public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
  public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
  public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

  public static EquipmentSlot getSlotForHand(InteractionHand hand) {
    return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
  }

  public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
  public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
  public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
  public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

  /**
   * No LivingEntityUseItemEvent is posted at any stage here, unlike NeoForge, where listeners can
   * cancel a use or change its duration.
   */
  public void startUsingItem(InteractionHand hand) {
    ItemStack stack = getItemInHand(hand);
    if (stack.isEmpty() || isUsingItem()) return;
    useItem = stack;
    useItemRemaining = stack.getUseDuration(this);
    usedHand = hand;
  }

  public boolean isUsingItem() { return !useItem.isEmpty(); }
  public ItemStack getUseItem() { return useItem; }
  public InteractionHand getUsedItemHand() { return usedHand; }
  /** Ends the use without telling the item. */
  public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; }

  public void releaseUsingItem() {
    if (isUsingItem()) useItem.releaseUsing(level(), this, useItemRemaining);
    stopUsingItem();
  }

  public boolean isSleeping() { return sleepingPos != null; }
  public void startSleeping(BlockPos pos) { sleepingPos = pos; setPos(pos.getX() + 0.5, pos.getY() + 0.6875, pos.getZ() + 0.5); }
  public void stopSleeping() { sleepingPos = null; }

  /** An item in use finishes when its time is up, or stops if it left the hand. */
  @Override public void tick() {
    effects.values().removeIf(e -> !e.tick());
    if (!isUsingItem()) return;
    // Needs the same stack object, unlike Minecraft, which accepts any stack of that item.
    if (getItemInHand(usedHand) != useItem) { stopUsingItem(); return; }
    useItem.onUseTick(level(), this, useItemRemaining);
    if (--useItemRemaining <= 0 && isUsingItem()) {
      ItemStack result = useItem.finishUsingItem(level(), this);
      if (result != useItem) setItemInHand(usedHand, result);
      stopUsingItem();
    }
  }
}
