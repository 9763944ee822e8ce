/*
 * It is unchecked, so building the container or sorting can throw it without declaring it.
 */
package com.google.firebase.components;

/**
 * The components cannot be put together: a dependency is missing or they form a cycle.
 */
public class h extends RuntimeException {
  public h(String message) {
    super(message);
  }
}
