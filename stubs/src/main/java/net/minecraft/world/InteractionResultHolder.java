// Stand-in for Minecraft's InteractionResultHolder: a result with the stack it leaves.
package net.minecraft.world;

import static net.minecraft.world.InteractionResult.*;

/**
 * Lacks the game's success and sidedSuccess factories.
 */
public record InteractionResultHolder<T>(InteractionResult result, T object) {
  public static <T> InteractionResultHolder<T> consume(T t) { return new InteractionResultHolder<>(CONSUME, t); }
  public static <T> InteractionResultHolder<T> pass(T t) { return new InteractionResultHolder<>(PASS, t); }
  public static <T> InteractionResultHolder<T> fail(T t) { return new InteractionResultHolder<>(FAIL, t); }
  public InteractionResult getResult() { return result; }
  public T getObject() { return object; }
}
