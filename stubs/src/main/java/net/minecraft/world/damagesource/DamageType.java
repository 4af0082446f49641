// Stand-in for Minecraft's DamageType: a kind of damage, tagged through the server's damage type registry.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
