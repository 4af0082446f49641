// Stand-in for Minecraft's Entity (with NeoForge's attachments): position, rotation, saving.
package net.minecraft.world.entity;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.*;
import net.neoforged.neoforge.registries.*;

/**
 * Holds an entity's state in memory and mirrors each position, rotation and sneak change onto
 * clientCopy; tick does nothing. save writes JSON rather than NBT, keeping only the type id,
 * position and the attachments that have a codec. load restores the position and the attachments
 * it recognises, so rotation, id and all other state are lost across a save and load.
 */
public class Entity {
  private static int nextId = 1;
  private int id = nextId++;
  private final EntityType<?> type;
  private Level level;
  private Vec3 position = Vec3.ZERO;
  private float yRot, xRot;
  private boolean removed, shiftKeyDown;
  protected final RandomSource random = RandomSource.create();
  private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
  /** This entity's copy in the local client's level, kept in step. */
  public Entity clientCopy;

  public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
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
  public void setYRot(float yRot) { this.yRot = yRot; if (clientCopy != null) clientCopy.setYRot(yRot); }
  public void setXRot(float xRot) { this.xRot = xRot; if (clientCopy != null) clientCopy.setXRot(xRot); }
  public Direction getDirection() { return Direction.fromYRot(yRot); }

  public AABB getBoundingBox() {
    double w = type.width() / 2;
    return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + type.height(), getZ() + w);
  }

  public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(x, y, z); }
  // Motion and riding are not modelled: entities move only by being placed or teleported. Fall distance, fire, air and
  // freezing are kept as set, not simulated.
  public void setDeltaMovement(Vec3 v) {}
  public void stopRiding() {}
  public float fallDistance;
  public int remainingFireTicks, airSupply = 300, ticksFrozen;
  public void resetFallDistance() { fallDistance = 0; }
  public void clearFire() { remainingFireTicks = 0; }
  public void setAirSupply(int air) { airSupply = air; }
  public int getMaxAirSupply() { return 300; }
  public void setTicksFrozen(int ticks) { ticksFrozen = ticks; }
  public boolean isShiftKeyDown() { return shiftKeyDown; }
  public void setShiftKeyDown(boolean down) { shiftKeyDown = down; if (clientCopy != null) clientCopy.setShiftKeyDown(down); }
  public boolean isSpectator() { return false; }
  public boolean isAlive() { return !removed; }
  public boolean isRemoved() { return removed; }
  public void discard() { removed = true; level.removeEntity(this); }
  public RandomSource getRandom() { return random; }
  public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

  public ItemEntity spawnAtLocation(ItemStack stack) {
    if (stack.isEmpty()) return null;
    ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
    level.addFreshEntity(item);
    return item;
  }

  public void tick() {}
  @SuppressWarnings("unchecked")
  public <T> T getData(Supplier<AttachmentType<T>> type) { return (T) attachments.computeIfAbsent(type.get(), t -> t.createDefault()); }
  public boolean hasData(Supplier<? extends AttachmentType<?>> type) { return attachments.containsKey(type.get()); }
  @SuppressWarnings("unchecked")
  public <T> T setData(Supplier<AttachmentType<T>> type, T value) { return (T) attachments.put(type.get(), value); }

  public JsonObject save() {
    JsonObject out = new JsonObject(), saved = new JsonObject();
    out.addProperty("id", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
    out.addProperty("x", getX());
    out.addProperty("y", getY());
    out.addProperty("z", getZ());
    attachments.forEach((t, value) -> {
      if (t.codec() != null) saved.add(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(t).toString(), t.encode(value));
    });
    out.add("attachments", saved);
    return out;
  }

  public void load(JsonObject json) {
    setPos(json.get("x").getAsDouble(), json.get("y").getAsDouble(), json.get("z").getAsDouble());
    json.getAsJsonObject("attachments").entrySet().forEach(e -> {
      AttachmentType<?> t = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(e.getKey()));
      if (t != null) attachments.put(t, t.decode(e.getValue()));
    });
  }
}
