// Stand-in for Minecraft's EquipmentSlot: the hands and the body slot.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, BODY }
