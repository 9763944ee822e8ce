package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's ad request.
 */
public class AdRequest {
  public static class Builder {
    /** Adds a test device; the stand-in serves no real ads anyway. */
    public Builder b(String testDeviceId) {
      // Id ignored; SDK records it.
      return this;
    }

    public AdRequest a() {
      return new AdRequest();
    }
  }
}
