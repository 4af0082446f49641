/*
 * Checks that an emerald block used on a wandering trader can turn it into a villager of the biome
 * it stands in, spending one block. start sets the settle chance to 1.0, so conversion is certain
 * unless a test lowers it, and each trader spawns 10 blocks further along x. Server config is
 * reloaded in place, while common config is synced at login and needs rejoin. The chance test
 * shows that a refusal is remembered on the trader, raises its next chance and is saved with it.
 */
package com.vellalix.explorerstools.event;

import static com.vellalix.explorerstools.Host.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.registry.ModAttachments;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.biome.Biomes;
import org.junit.jupiter.api.*;

/** An emerald block offered to a wandering trader. */
class TraderConversionTest {
  static int x;
  @BeforeAll
  static void start() {
    boot(null, "[traderConversion]\ntraderSettleChance = 1.0\n");
    player = join("Dev");
  }
  static WanderingTrader trader() {
    WanderingTrader t = EntityType.WANDERING_TRADER.create(level);
    t.setPos(x += 10, 64, 3.5);
    level.addFreshEntity(t);
    return t;
  }
  /** Offers the trader one of two stacks of the item; returns what is left in the hand. */
  static int offer(WanderingTrader t, Item item) {
    // Two items, so one spent leaves 1 and an untouched stack leaves 2.
    hold(player, new ItemStack(item, 2));
    player.interactOn(t, InteractionHand.MAIN_HAND);
    return player.getMainHandItem().getCount();
  }
  /**
   * The villager stands where the trader stood, so the trader's box finds it.
   */
  static Villager villagerAt(WanderingTrader t) { return level.getEntitiesOfClass(Villager.class, t.getBoundingBox()).stream().findFirst().orElse(null); }
  /** The common file is synced at login: leave, reload, join again. */
  static void rejoin(String common) { player.disconnect(); reload(COMMON, common); player = join("Dev"); }
  @Test
  void emeraldBlockSettlesTraderAsVillagerOfBiome() {
    level.setBiome(Biomes.DESERT);
    WanderingTrader t = trader();
    // One emerald block is spent.
    assertEquals(1, offer(t, EMERALD_BLOCK));
    Villager v = villagerAt(t);
    assertTrue(t.isRemoved());
    assertEquals(t.position(), v.position());
    assertEquals(VillagerType.DESERT, v.getVillagerData().getType());
    // Restores the biome for later tests.
    level.setBiome(Biomes.PLAINS);
  }
  @Test
  void chanceAndRefusedBonus() {
    reload(SERVER, "[traderConversion]\ntraderSettleChance = 0.0\ntraderRefusedBonus = 0.0\n");
    WanderingTrader t = trader();
    assertEquals(1, offer(t, EMERALD_BLOCK));
    assertTrue(t.isAlive());
    // A refusal sets 40 unhappy ticks, plays the trader's refusal sound, shows angry particles and
    // marks the trader as refused.
    assertEquals(40, t.getUnhappyCounter());
    assertEquals(SoundEvents.WANDERING_TRADER_NO, level.sounds.getLast().sound());
    assertEquals(ParticleTypes.ANGRY_VILLAGER, level.particles.getLast().type());
    assertTrue(t.getData(ModAttachments.TRADER_REFUSED));
    // The bonus of 1.0 is added after a refusal, so the first offer is refused and the second one
    // settles.
    reload(SERVER, "[traderConversion]\ntraderSettleChance = 0.0\ntraderRefusedBonus = 1.0\n");
    WanderingTrader fresh = trader();
    offer(fresh, EMERALD_BLOCK);
    assertTrue(fresh.isAlive());
    offer(fresh, EMERALD_BLOCK);
    assertNotNull(villagerAt(fresh));
    // The refusal is saved with the trader: reloaded, it settles on the next offer.
    t.discard();
    // The trader is saved and reloaded with its refusal mark.
    WanderingTrader loaded = (WanderingTrader) level.loadEntity(t.save());
    offer(loaded, EMERALD_BLOCK);
    assertNotNull(villagerAt(loaded));
    // Resets the chance to certain.
    reload(SERVER, "[traderConversion]\ntraderSettleChance = 1.0\n");
  }
  @Test
  void otherItemOrFeatureOffOpensTradingMenu() {
    WanderingTrader t = trader();
    // A diamond is not taken and the trading menu opens instead.
    assertEquals(2, offer(t, DIAMOND));
    assertNotSame(player.inventoryMenu, player.containerMenu);
    // Closing returns to the inventory menu so the next check starts clean.
    player.closeContainer();
    rejoin("[traderConversion]\nenabled = false\n");
    // With the feature off, an emerald block is also kept and only opens trading.
    assertEquals(2, offer(t, EMERALD_BLOCK));
    assertNotSame(player.inventoryMenu, player.containerMenu);
    assertTrue(t.isAlive());
    rejoin("[traderConversion]\nenabled = true\n");
  }
}
