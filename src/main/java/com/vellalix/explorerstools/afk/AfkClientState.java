package com.vellalix.explorerstools.afk;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.vellalix.explorerstools.ModLang;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The set of AFK players as this client knows them, kept current by {@link AfkPayload}
 * packets.
 *
 * <p>Also rate-limits the notice shown for inputs suppressed while AFK.
 */
public final class AfkClientState {

    /**
     * Keyed by entity id, the same id carried in AfkPayload. An entry stays until a payload
     * removes it or clear() runs.
     */
    private static final Set<Integer> AFK_ENTITY_IDS = ConcurrentHashMap.newKeySet();

    private AfkClientState() {
    }

    public static boolean isAfk(Player player) {
        return AFK_ENTITY_IDS.contains(player.getId());
    }

    public static void clear() {
        AFK_ENTITY_IDS.clear();
        lastBlockedMessage = -1000;
    }

    // -1000 (not MIN_VALUE) so the subtraction below can't overflow.
    private static long lastBlockedMessage = -1000;

    /** Tells {@code player} that suppressed inputs are doing nothing, at most once per second. */
    public static void notifyBlocked(Player player) {
        long now = player.level().getGameTime();
        // 20 game ticks is one second. For example, after a notice at tick 100 the next can show
        // at tick 120 or later.
        if (now - lastBlockedMessage >= 20) {
            lastBlockedMessage = now;
            player.displayClientMessage(Component.translatable(ModLang.AFK_BLOCKED)
                    .withStyle(ChatFormatting.GRAY), true);
        }
    }

    /**
     * The set is updated even when the entity is not loaded, so a player who loads later still
     * shows as AFK.
     */
    public static void handle(AfkPayload payload, IPayloadContext context) {
        if (payload.afk()) {
            AFK_ENTITY_IDS.add(payload.entityId());
        } else {
            AFK_ENTITY_IDS.remove(payload.entityId());
        }
        // Refresh the player's cached display name so the new AFK state shows.
        Entity entity = context.player().level().getEntity(payload.entityId());
        // The lookup returns nothing for entities this client hasn't loaded, so the refresh only
        // runs for loaded players.
        if (entity instanceof Player player) {
            player.refreshDisplayName();
        }
    }
}
