package com.google.firebase.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import unnamed.aac;
import unnamed.zx;
import unnamed.zz;

/**
 * Restricted access to dependency tree to ensure that the component has only access to its
 * dependencies.
 */
final class s extends i {
  private final Set<Class<?>> a;
  private final Set<Class<?>> b;
  private final Set<Class<?>> c;
  private final b d;

  /**
   * Constructs a restricted container with the given component's dependencies and published types.
   */
  s(com.google.firebase.components.a<?> component, b grandParentContainer) {
    Set<Class<?>> allowedTypes = new HashSet<>();
    Set<Class<?>> providableTypes = new HashSet<>();
    Set<e> dependencies = component.b();

    for (e dependency : dependencies) {
      // Each dependency is allowed for exactly one kind of lookup: an instance through a or a
      // provider through b.
      if (dependency.c()) {
        allowedTypes.add(dependency.a());
      } else {
        providableTypes.add(dependency.a());
      }
    }

    if (!component.d().isEmpty()) {
      // A non-empty d() set also grants access to zz.
      allowedTypes.add(zz.class);
    }
    this.a = Collections.unmodifiableSet(allowedTypes);
    this.b = Collections.unmodifiableSet(providableTypes);
    this.c = component.d();
    this.d = grandParentContainer;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final <T> T a(Class<T> anInterface) {
    // Anything outside the declared set is rejected, even if the parent container could supply it.
    if (!a.contains(anInterface)) {
      throw new IllegalArgumentException(
              String.format("Requesting %s is not allowed.", anInterface));
    }
    final T componentContainer = d.a(anInterface);
    // Only zz requests are wrapped; other types pass straight through from the parent.
    if (!anInterface.equals(zz.class)) {
      return componentContainer;
    }

    // Pairs the parent's zz with this component's d() set.
    return (T) new a(c, (zz) componentContainer);
  }

  @Override
  public final <T> aac<T> b(Class<T> anInterface) {
    // Provider lookups use their own allow-list, separate from instance lookups.
    if (!b.contains(anInterface)) {
      throw new IllegalArgumentException(
              String.format(
                      "Requesting Provider<%s> is not allowed.", anInterface));
    }
    return d.b(anInterface);
  }

  /**
   * Holds the publisher together with the event types the component publishes.
   */
  static final class a implements zz {
    private final Set<Class<?>> a;
    private final zz b;

    public a(Set<Class<?>> allowedTypes, zz delegate) {
      this.a = allowedTypes;
      this.b = delegate;
    }

    /**
     * Publishes the event through the delegate when its type is one the component declares.
     */
    @Override
    public void a(zx<?> event) {
      if (!a.contains(event.a())) {
        throw new IllegalArgumentException(
                String.format("Attempting to publish an undeclared event %s.", event));
      }
      b.a(event);
    }
  }
}
