package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mobile ads SDK's interstitial ad; no ad server is reached. As with the real SDK,
 * nothing is reported within the caller's call: a load reports loaded on the main looper after
 * LOAD_MILLIS, and a show of a loaded ad reports opened, then closed.
 */
public class InterstitialAd {
  /** How long a stand-in load takes, on the main looper's clock. */
  public static final long LOAD_MILLIS = 1000;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private AdListener listener = new AdListener();
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  /** Sets the ad unit id. */
  public void a(String adUnitId) {
  }

  public void a(AdListener listener) {
    this.listener = listener;
  }

  /** Loads an ad. */
  public void a(AdRequest request) {
    // Always loads, ignoring request and unit id, whereas the SDK throws IllegalStateException
    // when no ad unit id is set.
    handler.postDelayed(() -> {
      loaded = true;
      listener.a();
    }, LOAD_MILLIS);
  }

  /** Whether an ad is loaded and not shown yet. */
  public boolean a() {
    return loaded;
  }

  /** Shows the loaded ad; does nothing when none is loaded. */
  public void b() {
    if (!loaded) {
      return;
    }
    loaded = false;
    handler.post(() -> {
      listener.b();
      listener.c();
    });
  }
}
