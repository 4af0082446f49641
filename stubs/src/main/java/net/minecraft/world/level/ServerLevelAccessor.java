// Stand-in for Minecraft's ServerLevelAccessor: something that knows its server level.
package net.minecraft.world.level;

import net.minecraft.server.level.*;

public interface ServerLevelAccessor { ServerLevel getLevel(); }
