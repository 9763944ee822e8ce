/*
 * Sorts components by repeatedly taking the earliest remaining one that waits on none of the
 * others still remaining, so the given order is kept wherever dependencies allow. A dependency on
 * a type that no component publishes never blocks. When every remaining component waits, c trims
 * them down to the members of the cycle before they go into the h message.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Puts components in dependency order.
 */
final class a$1 {
  private a$1() {
  }

  /**
   * Returns the components so that each comes after the ones that publish what it depends on, the
   * given order kept otherwise.
   *
   * @throws h when components depend on each other in a cycle
   */
  static List<a<?>> a(List<a<?>> components) {
    List<a<?>> remaining = new ArrayList<>(components);
    List<a<?>> sorted = new ArrayList<>();
    while (!remaining.isEmpty()) {
      a<?> next = null;
      for (a<?> candidate : remaining) {
        if (!b(candidate, remaining)) {
          next = candidate;
          break;
        }
      }
      if (next == null) {
        throw new h("Dependency cycle detected: " + c(remaining));
      }
      remaining.remove(next);
      sorted.add(next);
    }
    return sorted;
  }

  /**
   * Whether the component depends on a type that one of the others publishes. A component that
   * depends on a type it publishes itself waits on itself.
   */
  private static boolean b(a<?> component, List<a<?>> others) {
    for (e dependency : component.b()) {
      for (a<?> other : others) {
        if (other.a().contains(dependency.a())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Of the components that all wait on one another, keeps the ones in a cycle: those that another
   * of them waits on, until no more drop out.
   */
  private static List<a<?>> c(List<a<?>> blocked) {
    List<a<?>> waitedOn = new ArrayList<>();
    for (a<?> component : blocked) {
      for (a<?> other : blocked) {
        if (b(other, Collections.singletonList(component))) {
          waitedOn.add(component);
          break;
        }
      }
    }
    // Repeats until a pass drops nothing: if A and B need each other and C needs A, nothing needs
    // C, so C drops out and the message names only A and B.
    return waitedOn.size() == blocked.size() ? blocked : c(waitedOn);
  }
}
