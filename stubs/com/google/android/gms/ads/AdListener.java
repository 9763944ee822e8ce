package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's ad listener: each callback does nothing unless overridden.
 */
public class AdListener {
  /** Loaded. */
  public void a() {
  }

  /** Failed to load, with an error code. */
  public void a(int errorCode) {
  }

  /** Opened. */
  public void b() {
  }

  /** Closed. */
  public void c() {
  }

  /** Left the application. */
  public void d() {
  }
}
