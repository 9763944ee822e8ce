package com.google.firebase.components;

import unnamed.aac;

/**
 * Interface through which the dependencies of a component can be resolved.
 */
public interface b {
  /**
   * Returns the instance of a given class.
   */
  <T> T a(Class<T> c);

  /**
   * Returns the provider of the given class.
   * @return A provider of the given class, or <code>null</code> if not found.
   */
  <T> aac<T> b(Class<T> c);
}
