/*
 * A lambda can implement it, and a component keeps one as its c.
 */
package com.google.firebase.components;

/**
 * Makes a component's instance from the dependencies that the container gives it.
 */
public interface c<T> {
  T a(b container);
}
