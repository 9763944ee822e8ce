package com.google.firebase.components;

import unnamed.aac;

/**
 * A provider that wraps another provider, and makes it lazy.
 */
final class q<T> implements aac<T> {
  // Marker instance to signal that the value has not been computed yet.
  private static final Object a = new Object();

  private volatile aac<T> c;
  /**
   * Starts at the marker, so a null result still counts as computed and is cached.
   */
  private volatile Object b = a;

  /**
   * Constructs a lazy provider with a {@link r} for the given factory and container.
   */
  q(c<T> factory, b container) {
    this.c = r.a(factory, container);
  }

  @Override
  public final T a() {
    Object localValue = b;
    // Double-checked locking. The volatile read skips the lock after the first call, and the
    // recheck inside stops two threads from both building the value.
    if (localValue == a) {
      synchronized (this) {
        localValue = b;
        if (localValue == a) {
          localValue = c.a();
          b = localValue;
          // Dropping the delegate lets its factory be released.
          c = null;
        }
      }
    }
    // The marker never leaves this class, so the value is always a T here.
    @SuppressWarnings("unchecked")
    T cast = (T) localValue;
    return cast;
  }
}
