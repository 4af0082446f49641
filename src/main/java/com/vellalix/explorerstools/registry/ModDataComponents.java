package com.vellalix.explorerstools.registry;

import com.vellalix.explorerstools.ExplorersTools;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Item data components: BOUND_PORTAL is the portal a Crying Portal Rod returns to; ATTUNED names the attunement that
 * formed a compass. Both are saved with the stack and sent to clients, whose tooltips read them.
 */
public final class ModDataComponents {
    private static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, ExplorersTools.MOD_ID);

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<GlobalPos>> BOUND_PORTAL =
            COMPONENTS.register("bound_portal", () -> DataComponentType.<GlobalPos>builder()
                    .persistent(GlobalPos.CODEC).networkSynchronized(GlobalPos.STREAM_CODEC).build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ResourceLocation>> ATTUNED =
            COMPONENTS.register("attuned", () -> DataComponentType.<ResourceLocation>builder()
                    .persistent(ResourceLocation.CODEC).networkSynchronized(ResourceLocation.STREAM_CODEC).build());

    private ModDataComponents() {}

    /**
     * Must run on the mod bus, or neither holder resolves.
     */
    public static void register(IEventBus modBus) {
        COMPONENTS.register(modBus);
    }
}
