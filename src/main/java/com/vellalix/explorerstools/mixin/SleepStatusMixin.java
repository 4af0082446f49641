package com.vellalix.explorerstools.mixin;

import com.vellalix.explorerstools.afk.AfkManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.SleepStatus;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Leaves AFK players out of the sleep count, as spectators are, when the config's excludeFromSleep is on.
 */
@Mixin(SleepStatus.class)
public abstract class SleepStatusMixin {

    @Redirect(method = "update", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/server/level/ServerPlayer;isSpectator()Z"))
    private boolean explorerstools$absentWhenAfk(ServerPlayer player) {
        return player.isSpectator() || AfkManager.absentFromSleep(player);
    }
}
