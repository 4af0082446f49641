/*
 * Client-side handlers that tie the local AFK state to the connection and to screen opening.
 * Opening a container screen checks AfkClientState for the local player and cancels the screen if
 * the player is AFK. Logging in and logging out both reset that state, so nothing carries over
 * from an earlier session, and logging out also drops the config synced from the server.
 */
package com.vellalix.explorerstools.client;

import com.vellalix.explorerstools.ExplorersTools;
import com.vellalix.explorerstools.afk.AfkClientState;
import com.vellalix.explorerstools.config.CommonConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = ExplorersTools.MOD_ID, value = Dist.CLIENT)
public final class ClientAfk {
    private ClientAfk() {
    }

    /**
     * Container screens are refused while the player is AFK, and the player is
     * told why.
     */
    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        LocalPlayer player = Minecraft.getInstance().player;
        // Without a local player, for example on the title screen, screens open normally.
        if (player == null) return;

        // Only container screens are refused; other screens such as chat or pause still open.
        if (event.getNewScreen() instanceof AbstractContainerScreen && AfkClientState.isAfk(player)) {
            event.setCanceled(true);
            AfkClientState.notifyBlocked(player);
        }
    }

    /**
     * Logging out clears the AFK state and drops the config synced from the
     * server.
     */
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        AfkClientState.clear();
        CommonConfig.clearSynced();
    }

    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        AfkClientState.clear();
    }
}
