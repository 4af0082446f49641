/*
 * Holds translation keys as constants so code and language files use identical strings. Each key
 * is a prefix built from the mod id plus a suffix. For example, ITEM_DISABLED becomes
 * "message.explorerstools.item_disabled" and TIP_PORTAL_ROD becomes
 * "tooltip.explorerstools.portal_rod". Chat and action bar messages use the message prefix, item
 * hover text uses the tooltip prefix, and recipe viewer pages use the jei prefix.
 */
package com.vellalix.explorerstools;

/** Translation keys shared between code and the language files. */
public final class ModLang {

    /**
     * The private constructor prevents instantiation, because the class only carries constants.
     */
    private ModLang() {
    }

    // Message keys.
    private static final String MSG = "message." + ExplorersTools.MOD_ID + ".";
    // Tooltip keys.
    private static final String TIP = "tooltip." + ExplorersTools.MOD_ID + ".";

    /**
     * Resolves to "itemGroup.explorerstools" with no trailing dot, unlike the other prefixes.
     */
    public static final String CREATIVE_TAB =
            "itemGroup." + ExplorersTools.MOD_ID;

    /**
     * Built on MSG, so the key is "message.explorerstools.item_disabled", and a language file
     * entry must match it exactly.
     */
    public static final String ITEM_DISABLED = MSG + "item_disabled";

    /**
     * Both shift keys share the "hold_shift" segment: one is the hint line and the other the key
     * name inserted into it.
     */
    public static final String HOLD_SHIFT_CRAFTING = TIP + "hold_shift.crafting";
    public static final String SHIFT_KEY = TIP + "hold_shift.key";

    /**
     * Infusion keys, one for too few levels and one for an aborted infusion.
     */
    public static final String INFUSE_NEED_LEVELS = MSG + "infuse.need_levels";
    public static final String INFUSE_ABORTED = MSG + "infuse.aborted";

    /**
     * All warp messages sit under "surface_warper", one for each reason a warp is refused or
     * stopped.
     */
    public static final String WARP_WRONG_DIMENSION = MSG + "surface_warper.wrong_dimension";
    public static final String WARP_NOT_UNDERGROUND = MSG + "surface_warper.not_underground";
    public static final String WARP_NO_SURFACE = MSG + "surface_warper.no_surface";
    public static final String WARP_ABORTED = MSG + "surface_warper.aborted";
    public static final String WARP_INTERRUPTED = MSG + "surface_warper.interrupted";

    /**
     * Tooltip keys live under "tooltip.explorerstools." rather than the message prefix.
     */
    public static final String TIP_MOSSY_AMETHYST_USAGE = TIP + "mossy_amethyst.usage";
    public static final String TIP_EXPERIENCE = TIP + "experience";

    public static final String TIP_SURFACE_WARPER = TIP + "surface_warper";
    public static final String TIP_SURFACE_WARPER_CRAFTING = TIP + "surface_warper.crafting";

    public static final String CANNOT_USE_HERE = MSG + "cannot_use_here";

    public static final String FINDER_NEED_COMPASS = MSG + "fortress_finder.need_compass";

    // Attunement.
    public static final String ATTUNE_NONE_FOUND = MSG + "attune.none_found";
    /**
     * The attune messages use the message prefix, while TIP_CONSUMED and the attuned compass lines
     * are tooltips despite being grouped here.
     */
    public static final String ATTUNE_FOUND = MSG + "attune.found";
    public static final String TIP_CONSUMED = TIP + "attune.consumed";
    public static final String TIP_ATTUNED_DISTANCE = TIP + "attuned_compass.distance";
    public static final String TIP_ATTUNED_ELSEWHERE = TIP + "attuned_compass.elsewhere";

    /**
     * Rod messages use the shared "portal_rod" segment, but TIP_BOUND_TO sits under
     * "crying_portal_rod".
     */
    public static final String ROD_DISCONNECTED = MSG + "portal_rod.disconnected";
    public static final String ROD_PORTAL_GONE = MSG + "portal_rod.portal_gone";
    public static final String ROD_TELEPORTING = MSG + "portal_rod.teleporting";
    public static final String TIP_BOUND_TO = TIP + "crying_portal_rod.bound_to";

    public static final String TIP_PORTAL_ROD = TIP + "portal_rod";
    public static final String TIP_PORTAL_ROD_CRAFTING = TIP + "portal_rod.crafting";
    public static final String TIP_CRYING_PORTAL_ROD = TIP + "crying_portal_rod";
    public static final String TIP_CRYING_PORTAL_ROD_CRAFTING = TIP + "crying_portal_rod.crafting";

    /**
     * AFK status messages, from the countdown through the automatic and manual changes.
     */
    public static final String AFK_COUNTDOWN = MSG + "afk.countdown";
    public static final String AFK_CANCELLED = MSG + "afk.cancelled";
    public static final String AFK_NOW = MSG + "afk.now";
    public static final String AFK_AUTO = MSG + "afk.auto";
    public static final String AFK_NO_LONGER = MSG + "afk.no_longer";
    /**
     * AfkClientState shows this key in the action bar, at most once every 20 game ticks.
     */
    public static final String AFK_BLOCKED = MSG + "afk.blocked";
    public static final String AFK_PREFIX = MSG + "afk.prefix";
    /**
     * AfkCommand fills these with one argument, the target's display name, so their translations
     * should take one parameter.
     */
    public static final String AFK_TOGGLED_ON = MSG + "afk.toggled_on";
    public static final String AFK_TOGGLED_OFF = MSG + "afk.toggled_off";

    /**
     * Spell protection messages, one for fatigue and one for a resisted spell.
     */
    public static final String SPELL_FATIGUE = MSG + "spell_protection.fatigue";
    public static final String SPELL_RESISTED = MSG + "spell_protection.resisted";

    /**
     * Declared before the JEI constants that use it, and built only from compile-time constants,
     * so it is set before they are.
     */
    private static final String JEI = "jei." + ExplorersTools.MOD_ID + ".";

    /**
     * Infusion recipe viewer page: the title plus separate how-to and cost lines.
     */
    public static final String JEI_INFUSION = JEI + "infusion";
    public static final String JEI_INFUSION_HOW = JEI + "infusion.how";
    public static final String JEI_INFUSION_COST = JEI + "infusion.cost";

    public static final String JEI_PORTAL_BINDING = JEI + "portal_binding";
    public static final String JEI_PORTAL_BINDING_HOW = JEI + "portal_binding.how";
    public static final String JEI_PORTAL_BINDING_WHERE = JEI + "portal_binding.where";

    /**
     * Attunement viewer lines cover where attuning works (anywhere or only in named places),
     * whether the item is consumed or kept, and the targets.
     */
    public static final String JEI_ATTUNEMENT = JEI + "attunement";
    public static final String JEI_ATTUNEMENT_ANYWHERE = JEI + "attunement.anywhere";
    public static final String JEI_ATTUNEMENT_ONLY_IN = JEI + "attunement.only_in";
    public static final String JEI_ATTUNEMENT_CONSUMED = JEI + "attunement.consumed";
    public static final String JEI_ATTUNEMENT_KEPT = JEI + "attunement.kept";
    public static final String JEI_ATTUNEMENT_TARGETS = JEI + "attunement.targets";
}
