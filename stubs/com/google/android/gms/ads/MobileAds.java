package com.google.android.gms.ads;

import android.content.Context;

import unnamed.ei;

/**
 * Stand-in for the mobile ads SDK's entry point: no ad service is reached.
 */
public class MobileAds {
  /** Start-up with the app id; the stand-in has nothing to set up. */
  public static void a(Context context, String appId) {
  }

  /** Returns a rewarded video ad. */
  public static ei a(Context context) {
    // Fresh each call; SDK's is singleton.
    return new ei();
  }
}
