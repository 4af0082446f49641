/*
 * Registers the mod's six items and one creative tab through two deferred registers, both attached
 * to the mod bus by register. Every item is registered whatever its feature setting. The tab's
 * contents are worked out when the game fills its display: TAB_ENTRIES is walked in order, and an
 * item is added only when the Feature paired with it is enabled. A disabled feature therefore
 * hides its items from the tab without unregistering them.
 */
package com.vellalix.explorerstools.registry;

import com.vellalix.explorerstools.ExplorersTools;
import com.vellalix.explorerstools.ModLang;
import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.item.CryingPortalRodItem;
import com.vellalix.explorerstools.item.FortressFinderItem;
import com.vellalix.explorerstools.item.MossyAmethystItem;
import com.vellalix.explorerstools.item.PortalRodItem;
import com.vellalix.explorerstools.item.SurfaceWarperItem;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Deferred items + creative tab. Each item's Feature gates its visibility in the tab. */
public final class ModItems {
    private static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(ExplorersTools.MOD_ID);
    private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ExplorersTools.MOD_ID);

    public static final DeferredItem<MossyAmethystItem> MOSSY_AMETHYST =
            ITEMS.registerItem("mossy_amethyst", MossyAmethystItem::new, new Item.Properties());
    /**
     * The item's maximum damage comes from SurfaceWarperItem.DEFAULT_USES, and setNoRepair
     * prevents it from being repaired.
     */
    public static final DeferredItem<SurfaceWarperItem> SURFACE_WARPER =
            ITEMS.registerItem("surface_warper", SurfaceWarperItem::new,
                    new Item.Properties().durability(SurfaceWarperItem.DEFAULT_USES).setNoRepair());
    public static final DeferredItem<FortressFinderItem> FORTRESS_FINDER =
            ITEMS.registerItem("fortress_finder", FortressFinderItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
    public static final DeferredItem<PortalRodItem> PORTAL_ROD =
            ITEMS.registerItem("portal_rod", PortalRodItem::new, new Item.Properties());
    public static final DeferredItem<CryingPortalRodItem> CRYING_PORTAL_ROD =
            ITEMS.registerItem("crying_portal_rod", CryingPortalRodItem::new,
                    new Item.Properties().stacksTo(1));
    /**
     * registerSimpleItem creates a plain Item with default properties, so this entry has no custom
     * behaviour.
     */
    public static final DeferredItem<Item> WITHER_SKULL_FRAGMENT = ITEMS.registerSimpleItem("wither_skull_fragment");

    /** Tab entries for the creative display. Filtered by feature when the tab is filled. */
    private static final List<Entry> TAB_ENTRIES = List.of(
            new Entry(MOSSY_AMETHYST, Feature.SURFACE_WARPER),
            new Entry(SURFACE_WARPER, Feature.SURFACE_WARPER),
            new Entry(PORTAL_ROD, Feature.PORTAL_RODS),
            new Entry(CRYING_PORTAL_ROD, Feature.PORTAL_RODS),
            new Entry(FORTRESS_FINDER, Feature.COMPASS_ATTUNEMENT),
            new Entry(WITHER_SKULL_FRAGMENT, Feature.WITHER_SKULL_FRAGMENT));

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CREATIVE_TAB =
            CREATIVE_TABS.register("explorerstools", () -> CreativeModeTab.builder()
                    .title(Component.translatable(ModLang.CREATIVE_TAB))
                    .icon(() -> SURFACE_WARPER.get().getDefaultInstance())
                    .displayItems((params, output) -> {
                        // Feature.isEnabled is evaluated each time the display items are built,
                        // not once when the class loads.
                        for (Entry e : TAB_ENTRIES) {
                            if (e.feature().isEnabled()) output.accept(e.item());
                        }
                    }).build());

    /**
     * Pairs an item holder with the feature that gates it. The wildcard lets holders of different
     * item classes sit in one list.
     */
    private record Entry(DeferredItem<?> item, Feature feature) {}

    private ModItems() {}

    /**
     * Both registers must be attached, or the item holders and the tab holder are never bound.
     */
    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
        CREATIVE_TABS.register(modBus);
    }
}
