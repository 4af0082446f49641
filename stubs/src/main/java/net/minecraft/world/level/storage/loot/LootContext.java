// Stand-in for Minecraft's LootContext: the table id, entity and random source of a roll.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;

public record LootContext(ServerLevel getLevel, ResourceLocation getQueriedLootTableId, Entity thisEntity,
    RandomSource getRandom) {}
