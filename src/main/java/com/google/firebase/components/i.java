package com.google.firebase.components;

import unnamed.aac;

/**
 * A skeleton implementation of {@link b}.
 */
abstract class i implements b {
  /**
   * A type with no registered provider yields null instead of throwing.
   */
  @Override
  public <T> T a(Class<T> c) {
    final aac<T> provider = b(c);
    if (provider == null) {
      return null;
    }
    return provider.a();
  }
}
