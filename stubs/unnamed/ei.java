package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Stand-in for the mobile ads SDK's rewarded video ad (obfuscated); no ad server is reached. A load
 * reports loaded on the main looper after InterstitialAd.LOAD_MILLIS, and a show of a loaded ad
 * reports opened, then closed, never within the caller's call.
 */
public class ei {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private ej listener;
  private boolean loaded;

  /** Whether an ad is loaded and not shown yet. */
  public boolean a() {
    return loaded;
  }

  /** Loads an ad for the unit. */
  public void a(String adUnitId, AdRequest request) {
    handler.postDelayed(() -> {
      loaded = true;
      if (listener != null) {
        listener.a();
      }
    }, InterstitialAd.LOAD_MILLIS);
  }

  public void a(ej listener) {
    this.listener = listener;
  }

  /** Shows the loaded ad; does nothing when none is loaded. */
  public void b() {
    if (!loaded) {
      return;
    }
    loaded = false;
    handler.post(() -> {
      if (listener != null) {
        // Only opened and closed, whereas the SDK also reports started, completed and rewarded
        // when a video is watched.
        listener.y_();
        listener.x_();
      }
    });
  }
}
