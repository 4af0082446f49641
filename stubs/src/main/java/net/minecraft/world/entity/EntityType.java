// Stand-in for Minecraft's EntityType: how to create an entity of a kind, and its size.
package net.minecraft.world.entity;

import java.util.function.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.animal.horse.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

/**
 * Registers only ten types, each with a fixed width and height. Player and item have no factory,
 * so create on them throws a NullPointerException; in the game, create builds an item entity and
 * returns null for players.
 */
public final class EntityType<T extends Entity> {
  public static final EntityType<Player> PLAYER = register("player", null, 0.6, 1.8);
  public static final EntityType<ItemEntity> ITEM = register("item", null, 0.25, 0.25);
  public static final EntityType<Mob> ZOMBIE = register("zombie", Mob::new, 0.6, 1.95);
  public static final EntityType<Mob> WITHER_SKELETON = register("wither_skeleton", Mob::new, 0.7, 2.4);
  public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, 0.6, 1.95);
  public static final EntityType<WanderingTrader> WANDERING_TRADER = register("wandering_trader", WanderingTrader::new, 0.6, 1.95);
  public static final EntityType<Evoker> EVOKER = register("evoker", Evoker::new, 0.6, 1.95);
  public static final EntityType<Vex> VEX = register("vex", Vex::new, 0.4, 0.8);
  public static final EntityType<AbstractChestedHorse> DONKEY = register("donkey", AbstractChestedHorse::new, 1.4, 1.5);
  public static final EntityType<AbstractChestedHorse> LLAMA = register("llama", AbstractChestedHorse::new, 0.9, 1.87);
  private final BiFunction<EntityType<T>, Level, T> factory;
  private final double width, height;

  private EntityType(BiFunction<EntityType<T>, Level, T> factory, double width, double height) {
    this.factory = factory;
    this.width = width;
    this.height = height;
  }

  private static <T extends Entity> EntityType<T> register(String name, BiFunction<EntityType<T>, Level, T> factory, double width, double height) {
    EntityType<T> type = new EntityType<>(factory, width, height);
    BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
    return type;
  }

  public T create(Level level) { return factory.apply(this, level); }
  public double width() { return width; }
  public double height() { return height; }
}
