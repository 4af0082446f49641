// Stand-in for Minecraft's Mob: target, looking, equipment drop chances, conversion.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

public class Mob extends LivingEntity {
  private final float[] dropChances = new float[EquipmentSlot.values().length];
  private final LookControl lookControl = new LookControl(this);
  private LivingEntity target;

  public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); Arrays.fill(dropChances, 0.085F); }
  public LookControl getLookControl() { return lookControl; }
  /** Above 1 the stack always drops. */
  protected float getEquipmentDropChance(EquipmentSlot slot) { return dropChances[slot.ordinal()]; }
  public void setDropChance(EquipmentSlot slot, float chance) { dropChances[slot.ordinal()] = chance; }
  public LivingEntity getTarget() { return target; }

  public void setTarget(LivingEntity newTarget) {
    LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, newTarget));
    if (!event.isCanceled()) target = event.getNewAboutToBeSetTarget();
  }

  /** A new mob of the type in this one's place (without equipment); null if this one is gone. */
  public <T extends Mob> T convertTo(EntityType<T> type, boolean keepEquipment) {
    if (isRemoved()) return null;
    // keepEquipment is ignored and only position and yaw carry over, unlike Minecraft, which also
    // keeps the name, persistence and, when asked, equipment.
    T mob = type.create(level());
    mob.setPos(position());
    mob.setYRot(getYRot());
    level().addFreshEntity(mob);
    discard();
    return mob;
  }

  /**
   * Empty here; Minecraft rolls follow range and left-handedness.
   */
  public void finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, Object groupData) {}

  @Override protected void dropCustomDeathLoot(ServerLevel level, DamageSource source) {
    for (EquipmentSlot slot : EquipmentSlot.values()) {
      ItemStack stack = getItemBySlot(slot);
      float chance = getEquipmentDropChance(slot);
      if (!stack.isEmpty() && !EnchantmentHelper.has(stack, EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP)
          && (chance > 1.0F || random.nextFloat() < chance)) {
        spawnAtLocation(stack);
        setItemSlot(slot, ItemStack.EMPTY);
      }
    }
  }
}
