package com.google.firebase.components;

import unnamed.aac;

/**
 * A binding of a given factory and the <b>dependencies</b> expressed by
 * {@link b} which implements the {@link aac} interface.
 */
final class r implements aac {
  private final c a;
  private final b b;

  private r(c component, b container) {
    this.a = component;
    this.b = container;
  }

  public static aac a(c component, b container) {
    return new r(component, container);
  }

  @Override
  public final Object a() {
    return a.a(b);
  }
}
