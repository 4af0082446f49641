// Stand-in for Minecraft's EquipmentSlot: hands, armour and the body slot (horse armour, llama carpet).
package net.minecraft.world.entity;

public enum EquipmentSlot {
  MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD, BODY
}
