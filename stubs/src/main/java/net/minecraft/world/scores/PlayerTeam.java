// Stand-in for Minecraft's PlayerTeam: a scoreboard team with a prefix, suffix and colour for its members' names.
package net.minecraft.world.scores;

import net.minecraft.*;
import net.minecraft.network.chat.*;

public class PlayerTeam {
  private final String name;
  private Component prefix = Component.empty();
  private Component suffix = Component.empty();
  private ChatFormatting color;

  public PlayerTeam(String name) { this.name = name; }

  public String getName() { return name; }

  public void setPlayerPrefix(Component prefix) { this.prefix = prefix; }

  public void setPlayerSuffix(Component suffix) { this.suffix = suffix; }

  public void setColor(ChatFormatting color) { this.color = color; }

  /** prefix + name + suffix in the team colour; the name alone (copied) without a team. */
  public static MutableComponent formatNameForTeam(PlayerTeam team, Component name) {
    if (team == null) return name.copy();
    MutableComponent out = Component.empty().append(team.prefix).append(name).append(team.suffix);
    return team.color != null ? out.withStyle(team.color) : out;
  }
}
