// The host's part of a start: the stand-in loads the mod (and the mod ids in $MODS) in $GAME_DIR (default run/),
// starts the integrated server and joins one player. Then type Java statements; see the README.
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.*;
import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;
import net.neoforged.fml.loading.StandInLoader;
import com.vellalix.explorerstools.registry.ModItems;

var server = StandInLoader.start(Path.of(System.getenv().getOrDefault("GAME_DIR", "run")),
        System.getenv().getOrDefault("MODS", "").split(" +")[0].isEmpty() ? new String[0] : System.getenv("MODS").split(" +"));
var level = server.overworld();
var player = server.getPlayerList().join("Dev");
System.out.println("Stand-in host up: server, level and player are ready.");
