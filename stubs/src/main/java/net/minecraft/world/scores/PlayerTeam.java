// Stand-in for Minecraft's PlayerTeam: a team whose prefix goes before members' names.
package net.minecraft.world.scores;

import net.minecraft.network.chat.*;

public class PlayerTeam {
  private Component prefix = Component.empty();
  public PlayerTeam(String name) {}
  public void setPlayerPrefix(Component prefix) { this.prefix = prefix; }
  /** prefix + name; the name alone (copied) without a team. */
  public static MutableComponent formatNameForTeam(PlayerTeam team, Component name) {
    return team == null ? name.copy() : Component.empty().append(team.prefix).append(name);
  }
}
