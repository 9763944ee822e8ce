/*
 * It has one method, so a lambda returning List.of(...) serves as a registrar.
 */
package com.google.firebase.components;

import java.util.List;

/**
 * Hands its components to the container.
 */
public interface d {
  List<a<?>> getComponents();
}
