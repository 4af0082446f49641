// Stand-in for Minecraft's HolderSet: an ordered list of holders, direct or named by a tag.
package net.minecraft.core;

import java.util.*;
import net.minecraft.tags.*;

public interface HolderSet<T> extends Iterable<Holder<T>> {
  List<Holder<T>> contents();
  default int size() { return contents().size(); }
  default boolean contains(Holder<T> holder) { return contents().contains(holder); }
  @Override default Iterator<Holder<T>> iterator() { return contents().iterator(); }

  @SuppressWarnings("unchecked")
  static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) {
    List<Holder<T>> copy = List.copyOf((List<Holder<T>>) holders);
    return () -> copy;
  }

  record Named<T>(TagKey<T> key, List<Holder<T>> contents) implements HolderSet<T> {
    public Named { contents = List.copyOf(contents); }
  }
}
