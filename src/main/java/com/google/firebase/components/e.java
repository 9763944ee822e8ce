/*
 * Holds a type plus two flags, and equals is not overridden, so sets compare dependencies by
 * identity. a$1 sorts on the type alone, while the flags decide whether absence fails the build
 * and how the factory may ask for the type.
 */
package com.google.firebase.components;

/**
 * A component's dependency on a type.
 */
public final class e {
  private final Class<?> a;
  private final boolean b;
  private final boolean c;

  /**
   * @param required whether the container must publish the type
   * @param instance whether it is asked for as an instance, else as a provider
   */
  public e(Class<?> type, boolean required, boolean instance) {
    this.a = type;
    this.b = required;
    this.c = instance;
  }

  public Class<?> a() {
    return a;
  }

  /** Required. */
  public boolean b() {
    return b;
  }

  /** Wanted as an instance, else as a provider. */
  public boolean c() {
    return c;
  }
}
