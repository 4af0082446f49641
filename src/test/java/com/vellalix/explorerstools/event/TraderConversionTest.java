package com.vellalix.explorerstools.event;

import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.Host;
import com.vellalix.explorerstools.registry.ModAttachments;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.*;

/** Issue 9: an emerald block offered to a wandering trader; settling, refusing and the refused bonus. */
class TraderConversionTest {
  static MinecraftServer server;
  static ServerLevel level;
  static ServerPlayer player;
  static int x;

  @BeforeAll
  static void boot() throws Exception {
    server = Host.boot(null, "[traderConversion]\ntraderSettleChance = 1.0\n");
    level = server.overworld();
    player = server.getPlayerList().join("Dev");
  }

  static WanderingTrader trader() {
    WanderingTrader t = EntityType.WANDERING_TRADER.create(level);
    t.setPos(x += 10, 64, 3.5);
    level.addFreshEntity(t);
    return t;
  }

  /** Offers the trader one of two stacks of the item; returns what is left in the hand. */
  static int offer(WanderingTrader t, Item item) {
    player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, 2));
    player.interactOn(t, InteractionHand.MAIN_HAND);
    return player.getMainHandItem().getCount();
  }

  static Villager villagerAt(WanderingTrader t) {
    return level.getEntitiesOfClass(Villager.class, t.getBoundingBox()).stream().findFirst().orElse(null);
  }

  static void serverToml(String toml) throws Exception {
    Host.write(server.getWorldPath().resolve("serverconfig/explorerstools-server.toml"), toml);
    StandInLoader.reloadConfigs();
  }

  @Test
  void emeraldBlockSettlesTraderAsVillagerOfBiome() {
    level.setBiome(Biomes.DESERT);
    WanderingTrader t = trader();
    assertEquals(1, offer(t, Items.EMERALD_BLOCK));
    Villager v = villagerAt(t);
    assertTrue(t.isRemoved());
    assertNull(level.getEntity(t.getId()));
    assertEquals(t.position(), v.position());
    assertEquals(VillagerType.DESERT, v.getVillagerData().getType());
    assertEquals(SoundEvents.VILLAGER_YES, level.sounds.getLast().sound());
    level.setBiome(Biomes.PLAINS);
  }

  @Test
  void chanceAndRefusedBonus() throws Exception {
    serverToml("[traderConversion]\ntraderSettleChance = 0.0\ntraderRefusedBonus = 0.0\n");
    WanderingTrader t = trader();
    for (int left : new int[] {1, 1}) {
      level.particles.clear();
      assertEquals(left, offer(t, Items.EMERALD_BLOCK));
      assertTrue(t.isAlive());
      assertEquals(40, t.getUnhappyCounter());
      assertEquals(SoundEvents.WANDERING_TRADER_NO, level.sounds.getLast().sound());
      assertEquals(ParticleTypes.ANGRY_VILLAGER, level.particles.getLast().type());
    }
    assertTrue(t.getData(ModAttachments.TRADER_REFUSED));
    assertNull(villagerAt(t));

    serverToml("[traderConversion]\ntraderSettleChance = 0.0\ntraderRefusedBonus = 1.0\n");
    WanderingTrader fresh = trader();
    offer(fresh, Items.EMERALD_BLOCK);
    assertTrue(fresh.isAlive());
    offer(fresh, Items.EMERALD_BLOCK);
    assertTrue(fresh.isRemoved());
    assertNotNull(villagerAt(fresh));
    // The refusal is saved with the trader: reloaded, it settles on the next offer.
    t.discard();
    WanderingTrader loaded = (WanderingTrader) level.loadEntity(t.save());
    offer(loaded, Items.EMERALD_BLOCK);
    assertNotNull(villagerAt(loaded));
    serverToml("[traderConversion]\ntraderSettleChance = 1.0\n");
  }

  @Test
  void otherItemOrFeatureOffOpensTradingMenu() throws Exception {
    WanderingTrader t = trader();
    assertEquals(2, offer(t, Items.DIAMOND));
    assertNotSame(player.inventoryMenu, player.containerMenu);
    player.closeContainer();
    rejoin("[traderConversion]\nenabled = false\n");
    assertEquals(2, offer(t, Items.EMERALD_BLOCK));
    assertNotSame(player.inventoryMenu, player.containerMenu);
    assertTrue(t.isAlive());
    rejoin("[traderConversion]\nenabled = true\n");
  }

  /** The common file changes between sessions: leave, reload, join again. */
  static void rejoin(String common) throws Exception {
    player.disconnect();
    Host.write(server.getWorldPath().resolveSibling("config/explorerstools-common.toml"), common);
    StandInLoader.reloadConfigs();
    player = server.getPlayerList().join("Dev");
  }
}
