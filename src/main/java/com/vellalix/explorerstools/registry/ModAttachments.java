/*
 * Registers two NeoForge data attachment types under the mod's namespace through a single deferred
 * register. The AFK and TRADER_REFUSED holders resolve only once register has attached that
 * register to the mod event bus.
 */
package com.vellalix.explorerstools.registry;

import com.mojang.serialization.Codec;
import com.vellalix.explorerstools.ExplorersTools;
import com.vellalix.explorerstools.afk.AfkState;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Data attachments: AFK holds an AfkState and is not serialized;
 * TRADER_REFUSED is a boolean flag that is saved with its holder.
 */
public final class ModAttachments {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, ExplorersTools.MOD_ID);

    /**
     * The builder is given only a default supplier, so a holder that has no AFK attachment yet
     * gets a fresh AfkState built by its no-argument constructor.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<AfkState>> AFK =
            ATTACHMENTS.register("afk", () -> AttachmentType.builder(AfkState::new).build());

    /**
     * A holder that has never been flagged reads as false, and Codec.BOOL is what writes and reads
     * the stored value.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> TRADER_REFUSED =
            ATTACHMENTS.register("trader_refused",
                    () -> AttachmentType.builder(() -> false).serialize(Codec.BOOL).build());

    private ModAttachments() {}

    /**
     * The holders above are bound only after the registry event for this register runs on the mod
     * bus.
     */
    public static void register(IEventBus modBus) {
        ATTACHMENTS.register(modBus);
    }
}
