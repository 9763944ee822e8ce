/*
 * Describes one component as immutable data: published interfaces, e dependencies, the c factory,
 * published event types and two eagerness flags. The constructor copies each set into a
 * LinkedHashSet behind an unmodifiable view, so later changes to the caller's sets do not show and
 * interface order is kept. A null set throws NullPointerException there. The static a(...) wraps
 * an existing instance as a lazy component.
 */
package com.google.firebase.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A component: the interfaces it publishes, what it depends on, the factory that makes its
 * instance, the event types it publishes, and when it is made.
 */
public final class a<T> {
  private final Set<Class<? super T>> a;
  private final Set<e> b;
  private final c<T> c;
  private final Set<Class<?>> d;
  private final boolean e;
  private final boolean f;

  public a(Set<Class<? super T>> interfaces, Set<e> dependencies, c<T> factory,
          Set<Class<?>> publishedEvents, boolean alwaysEager, boolean eagerInDefaultApp) {
    this.a = Collections.unmodifiableSet(new LinkedHashSet<>(interfaces));
    this.b = Collections.unmodifiableSet(new LinkedHashSet<>(dependencies));
    this.c = factory;
    this.d = Collections.unmodifiableSet(new LinkedHashSet<>(publishedEvents));
    this.e = alwaysEager;
    this.f = eagerInDefaultApp;
  }

  /**
   * Makes a lazy component, with no dependencies, whose factory returns the given instance.
   */
  @SafeVarargs
  public static <T> a<T> a(T instance, Class<T> type, Class<? super T>... more) {
    // type goes in first, so it stays first in a() and in toString; a type repeated in more
    // collapses in the set.
    Set<Class<? super T>> interfaces = new LinkedHashSet<>();
    interfaces.add(type);
    interfaces.addAll(Arrays.asList(more));
    // The factory ignores its argument and always returns the same instance.
    return new a<>(interfaces, Collections.emptySet(), container -> instance,
            Collections.emptySet(), false, false);
  }

  /** The interfaces it publishes, the first one first. */
  public Set<Class<? super T>> a() {
    return a;
  }

  public Set<e> b() {
    return b;
  }

  public c<T> c() {
    return c;
  }

  /** The event types it publishes. */
  public Set<Class<?>> d() {
    return d;
  }

  /** Always made by the container's eager start. */
  public boolean e() {
    return e;
  }

  /** Made by the eager start of the default app's container. */
  public boolean f() {
    return f;
  }

  @Override
  public String toString() {
    // For example, a.a("other", String.class) prints Component<java.lang.String>.
    return "Component<" + a.stream().map(Class::getName).collect(Collectors.joining(", ")) + ">";
  }
}
