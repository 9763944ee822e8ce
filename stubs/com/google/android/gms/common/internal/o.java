package com.google.android.gms.common.internal;

/**
 * Stand-in for the play-services preconditions helper (obfuscated): the null checks.
 */
public final class o {
  public static <T> T a(T reference) {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }

  public static <T> T a(T reference, Object message) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(message));
    }
    return reference;
  }
}
