// Stand-in for Minecraft's Entity (with NeoForge's data attachments): position, rotation, motion, air, fire, freezing, saving.
package net.minecraft.world.entity;

import com.google.gson.*;
import java.util.*;
import java.util.concurrent.atomic.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.*;
import net.neoforged.neoforge.attachment.*;
import net.neoforged.neoforge.registries.*;

public class Entity {
  private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
  private int id = NEXT_ID.getAndIncrement();
  private final EntityType<?> type;
  private Level level;
  private Vec3 position = Vec3.ZERO;
  private float yRot, xRot;
  private Vec3 deltaMovement = Vec3.ZERO;
  public float fallDistance;
  private int remainingFireTicks, airSupply = 300, ticksFrozen;
  private boolean removed, shiftKeyDown;
  private Entity vehicle;
  protected final RandomSource random = RandomSource.create();
  private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
  /** This entity's copy in the local client's level, kept at the same position and rotation. */
  public Entity clientCopy;

  public Entity(EntityType<?> type, Level level) {
    this.type = type;
    this.level = level;
  }

  public int getId() { return id; }

  public void setId(int id) { this.id = id; }

  public EntityType<?> getType() { return type; }

  public Level level() { return level; }

  public void setLevel(Level level) { this.level = level; }

  public double getX() { return position.x; }

  public double getY() { return position.y; }

  public double getZ() { return position.z; }

  public Vec3 position() { return position; }

  public BlockPos blockPosition() { return BlockPos.containing(position); }

  public void setPos(double x, double y, double z) {
    position = new Vec3(x, y, z);
    if (clientCopy != null) clientCopy.setPos(x, y, z);
  }

  public void setPos(Vec3 v) { setPos(v.x, v.y, v.z); }

  public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

  public float getYRot() { return yRot; }

  public float getXRot() { return xRot; }

  public void setYRot(float yRot) {
    this.yRot = yRot;
    if (clientCopy != null) clientCopy.setYRot(yRot);
  }

  public void setXRot(float xRot) {
    this.xRot = xRot;
    if (clientCopy != null) clientCopy.setXRot(xRot);
  }

  public Direction getDirection() { return Direction.fromYRot(yRot); }

  public Vec3 getDeltaMovement() { return deltaMovement; }

  public void setDeltaMovement(Vec3 v) { deltaMovement = v; }

  public AABB getBoundingBox() {
    double w = type.width() / 2;
    return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + type.height(), getZ() + w);
  }

  public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(x, y, z); }

  public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }

  public void startRiding(Entity vehicle) { this.vehicle = vehicle; }

  public void stopRiding() { vehicle = null; }

  public Entity getVehicle() { return vehicle; }

  public void resetFallDistance() { fallDistance = 0; }

  public int getRemainingFireTicks() { return remainingFireTicks; }

  public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }

  public void clearFire() { remainingFireTicks = 0; }

  public int getAirSupply() { return airSupply; }

  public void setAirSupply(int air) { airSupply = air; }

  public int getMaxAirSupply() { return 300; }

  public int getTicksFrozen() { return ticksFrozen; }

  public void setTicksFrozen(int ticks) { ticksFrozen = ticks; }

  public boolean isShiftKeyDown() { return shiftKeyDown; }

  public void setShiftKeyDown(boolean down) {
    shiftKeyDown = down;
    if (clientCopy != null) clientCopy.setShiftKeyDown(down);
  }

  public boolean isSpectator() { return false; }

  public boolean isAlive() { return !removed; }

  public boolean isRemoved() { return removed; }

  public void discard() {
    removed = true;
    level.removeEntity(this);
  }

  public RandomSource getRandom() { return random; }

  public Component getName() { return Component.translatable(type.getDescriptionId()); }

  public Component getDisplayName() { return getName(); }

  public String getScoreboardName() { return String.valueOf(id); }

  public PlayerTeam getTeam() { return level.getScoreboard().getPlayersTeam(getScoreboardName()); }

  /** What this entity does when a player uses a hand on it; PASS when nothing. */
  public net.minecraft.world.InteractionResult interact(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
    return net.minecraft.world.InteractionResult.PASS;
  }

  /** Drops a stack as an item entity where this entity stands. */
  public ItemEntity spawnAtLocation(ItemStack stack) {
    if (stack.isEmpty()) return null;
    ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
    level.addFreshEntity(item);
    return item;
  }

  /** One game tick: fire burns down. */
  public void tick() { if (remainingFireTicks > 0) remainingFireTicks--; }

  // ---- NeoForge data attachments ----

  @SuppressWarnings("unchecked")
  public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> t.createDefault()); }

  public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }

  public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }

  public boolean hasData(Supplier<? extends AttachmentType<?>> type) { return hasData(type.get()); }

  @SuppressWarnings("unchecked")
  public <T> T setData(AttachmentType<T> type, T value) { return (T) attachments.put(type, value); }

  public <T> T setData(Supplier<AttachmentType<T>> type, T value) { return setData(type.get(), value); }

  // ---- saving: position, rotation and the serializable attachments ----

  public JsonObject save() {
    JsonObject out = new JsonObject();
    out.addProperty("id", EntityType.getKey(type).toString());
    out.addProperty("x", getX());
    out.addProperty("y", getY());
    out.addProperty("z", getZ());
    out.addProperty("yRot", yRot);
    JsonObject saved = new JsonObject();
    attachments.forEach((t, value) -> {
      if (t.codec() != null) saved.add(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(t).toString(), t.encode(value));
    });
    out.add("attachments", saved);
    return out;
  }

  public void load(JsonObject json) {
    setPos(json.get("x").getAsDouble(), json.get("y").getAsDouble(), json.get("z").getAsDouble());
    setYRot(json.get("yRot").getAsFloat());
    json.getAsJsonObject("attachments").entrySet().forEach(e -> {
      AttachmentType<?> t = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(e.getKey()));
      if (t != null) attachments.put(t, t.decode(e.getValue()));
    });
  }

  @Override
  public String toString() { return getClass().getSimpleName() + "[" + id + " at " + position + "]"; }
}
