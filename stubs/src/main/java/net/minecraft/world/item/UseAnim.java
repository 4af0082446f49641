// Stand-in for Minecraft's UseAnim (drawn by the client only).
package net.minecraft.world.item;

public enum UseAnim { NONE, BOW }
