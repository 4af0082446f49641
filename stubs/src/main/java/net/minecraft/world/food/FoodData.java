// Stand-in for Minecraft's FoodData: hunger, saturation and exhaustion.
package net.minecraft.world.food;

public class FoodData {
  private int foodLevel = 20;
  private float saturationLevel = 5.0F, exhaustionLevel;

  public int getFoodLevel() { return foodLevel; }
  public void setFoodLevel(int level) { foodLevel = level; }
  public float getSaturationLevel() { return saturationLevel; }
  public void setSaturation(float saturation) { saturationLevel = saturation; }
  public float getExhaustionLevel() { return exhaustionLevel; }
  public void setExhaustion(float exhaustion) { exhaustionLevel = exhaustion; }
  public void addExhaustion(float amount) { exhaustionLevel = Math.min(exhaustionLevel + amount, 40.0F); }

  /**
   * Only spends exhaustion; Minecraft also heals, starves and spares food on peaceful.
   */
  public void tick() {
    if (exhaustionLevel <= 4.0F) return;
    exhaustionLevel -= 4.0F;
    if (saturationLevel > 0) saturationLevel = Math.max(saturationLevel - 1.0F, 0);
    else foodLevel = Math.max(foodLevel - 1, 0);
  }
}
