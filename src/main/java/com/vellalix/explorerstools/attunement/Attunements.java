package com.vellalix.explorerstools.attunement;

import com.mojang.datafixers.util.Pair;
import com.vellalix.explorerstools.ModLang;
import com.vellalix.explorerstools.compat.SuppressedStructures;
import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.config.ServerConfig;
import com.vellalix.explorerstools.registry.ModDataComponents;
import com.vellalix.explorerstools.registry.ModItems;
import com.vellalix.explorerstools.util.Feedback;
import com.vellalix.explorerstools.util.ItemGiving;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * The attunement mechanic.
 *
 * <p>Hold a compass in the off-hand and right-click with the attunable item in
 * the main hand: the nearest structure matching the item's targets is located
 * and the compass is turned into one pointing at it. Attunable items and what
 * they search for live entirely in attunement data; targets with no registered
 * structure are skipped.
 */
public final class Attunements {
    private Attunements() {
    }

    /**
     * The attunement for an item, read from registry data - empty when there is
     * no attunement registry, the stack is empty or no attunement matches.
     */
    public static Optional<Holder.Reference<Attunement>> forItem(RegistryAccess access, ItemStack item) {
        // Without the registry there is nothing to match, so the result is empty rather than an
        // error.
        Optional<Registry<Attunement>> registry = access.registry(Attunement.REGISTRY);
        if (registry.isEmpty() || item.isEmpty()) {
            return Optional.empty();
        }
        // Several attunements for one item: the first by id wins, the same one
        // every run.
        return registry.get().holders()
                .filter(holder -> item.is(holder.value().item()))
                .min((a, b) -> a.key().location().compareTo(b.key().location()));
    }

    /**
     * Right-click entry point, in the order hand, attunement lookup, feature switch, then attune
     * on the server.
     */
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Only the main hand triggers attunement.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        Player player = event.getEntity();
        Optional<Holder.Reference<Attunement>> attunement = forItem(event.getLevel().registryAccess(), event.getItemStack());
        if (attunement.isEmpty()) return;

        // The feature is off: only the fortress finder is blocked, with a
        // notice to the player; other attunable items keep their own use.
        if (!Feature.COMPASS_ATTUNEMENT.isEnabled()) {
            // Other attunable items fall through uncancelled and keep their normal use.
            if (event.getItemStack().is(ModItems.FORTRESS_FINDER.get())) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.FAIL);
                // The notice is sent from the server side only, so the player sees it once.
                if (player instanceof ServerPlayer) {
                    Feedback.disabled(player);
                }
            }
            return;
        }

        // Cancelled on both sides so the item's own use never runs; only the
        // server attunes.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.CONSUME);
        // The client only cancels; the search and the item changes happen on the server.
        if (player instanceof ServerPlayer serverPlayer && event.getLevel() instanceof ServerLevel level) {
            attune(serverPlayer, level, attunement.get());
        }
    }

    private static void attune(ServerPlayer player, ServerLevel level, Holder.Reference<Attunement> holder) {
        Attunement attunement = holder.value();
        // The dimension is checked before the compass.
        if (!attunement.worksIn(level.dimension())) {
            Feedback.actionBar(player, ModLang.CANNOT_USE_HERE);
            return;
        }

        // The compass to attune must be in the off hand.
        ItemStack compass = player.getOffhandItem();
        if (!compass.is(Items.COMPASS)) {
            Feedback.actionBar(player, ModLang.FINDER_NEED_COMPASS);
            return;
        }

        // The search runs only after the dimension and compass checks pass, so misuse never costs
        // a structure lookup.
        BlockPos target = findNearest(level, attunement, player.blockPosition());
        if (target == null) {
            // The item is not consumed on a miss.
            player.displayClientMessage(attunement.notFoundMessage().orElseGet(() -> Component.translatable(ModLang.ATTUNE_NONE_FOUND).withStyle(ChatFormatting.GRAY)), true);
            // A null player here plays the sound to everyone nearby, the user included.
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.NOTE_BLOCK_BASS, SoundSource.PLAYERS, 1.0f, 1.0f);
            return;
        }

        // The compass points at the structure through a lodestone tracker that
        // doesn't track a lodestone block; no block is placed at the target.
        ItemStack formed = compass.copyWithCount(1);
        // false means no lodestone is tracked, so the target stays set although no lodestone block
        // is there.
        formed.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(GlobalPos.of(level.dimension(), target)), false));
        // Record which attunement formed this compass.
        formed.set(ModDataComponents.ATTUNED.get(), holder.key().location());
        // A name the compass already carries is kept.
        if (!formed.has(DataComponents.CUSTOM_NAME)) {
            formed.set(DataComponents.CUSTOM_NAME, compassName(attunement));
        }

        ItemGiving.convertOne(player, InteractionHand.OFF_HAND, formed);
        if (attunement.consume()) {
            // The item is taken only after the formed compass has been handed over.
            player.getMainHandItem().consume(1, player);
        }

        player.displayClientMessage(attunement.foundMessage().orElseGet(() -> Component.translatable(ModLang.ATTUNE_FOUND).withStyle(ChatFormatting.GOLD)), true);
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    /**
     * The formed compass's name: not italic, in the attunement's colour if it
     * has one.
     */
    public static Component compassName(Attunement attunement) {
        // The name is copied so that styling never changes the attunement's shared component.
        return attunement.name().copy().withStyle(style -> {
            // Custom item names render italic by default, so italic is switched off explicitly.
            Style formatted = style.withItalic(false);
            return attunement.nameColor().map(formatted::withColor).orElse(formatted);
        });
    }

    /**
     * Nearest of the attunement's target structures, found with the chunk
     * generator's map structure search within the configured search radius;
     * null when the world generates no structures or nothing was found.
     */
    @Nullable
    public static BlockPos findNearest(ServerLevel level, Attunement attunement, BlockPos from) {
        // With structure generation off nothing can be found, so the search is skipped.
        if (!level.getServer().getWorldData().worldGenOptions().generateStructures()) {
            return null;
        }
        HolderSet<Structure> targets = targets(level.registryAccess(), attunement);
        // An empty set, with every target unregistered, tag-less or suppressed, also skips the
        // search.
        if (targets.size() == 0) return null;
        // false still counts structures that have already been explored.
        Pair<BlockPos, Holder<Structure>> found = level.getChunkSource().getGenerator().findNearestMapStructure(level, targets, from, ServerConfig.ATTUNEMENT_SEARCH_RADIUS.get(), false);
        return found == null ? null : found.getFirst();
    }

    /**
     * The structures an attunement searches for: its targets in listed order,
     * tags expanded, targets with no registered structure skipped and
     * suppressed structures removed.
     */
    public static HolderSet<Structure> targets(RegistryAccess access, Attunement attunement) {
        Registry<Structure> structures = access.registryOrThrow(Registries.STRUCTURE);
        // A structure listed both directly and through a tag is kept once, at its first position.
        LinkedHashSet<Holder<Structure>> holders = new LinkedHashSet<>();
        for (Attunement.Target target : attunement.structures()) {
            if (target.tag()) {
                structures.getTag(target.tagKey()).ifPresent(tag -> tag.forEach(holders::add));
            } else {
                structures.getHolder(target.key()).ifPresent(holders::add);
            }
        }
        // Structures listed in SuppressedStructures are left out.
        Set<ResourceLocation> suppressed = SuppressedStructures.get();
        List<Holder<Structure>> kept = new ArrayList<>();
        for (Holder<Structure> holder : holders) {
            // A holder without a key can't be matched against the suppressed list, so it is kept.
            if (holder.unwrapKey().map(key -> !suppressed.contains(key.location())).orElse(true)) {
                kept.add(holder);
            }
        }
        return HolderSet.direct(kept);
    }
}
