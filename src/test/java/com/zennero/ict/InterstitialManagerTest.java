/*
 * Checks InterstitialManager against a bare Activity, with a fresh manager and recorder for every
 * test. A show during a load waits behind one dialog, nothing loads without an active network, and
 * a load with no report fails by a real-time timeout. The lists are copy-on-write because the
 * timeout test reads them between real sleeps.
 */
package com.zennero.ict;

import static com.zennero.ict.AppFlowTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
  private final List<String> events = new CopyOnWriteArrayList<>();
  private Activity activity;
  private InterstitialManager manager;

  @Before
  public void createManager() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    manager = new InterstitialManager(activity);
    manager.setListener(AppFlowTest.recorder(events));
  }

  @Test
  public void aShowDuringALoadWaitsForItBehindADialog() {
    // The load alone shows nothing; the first show puts up the dialog, and the second brings no
    // event while the load is pending.
    manager.loadNewAd(activity, false, false);
    assertNull(ShadowDialog.getLatestDialog());
    manager.showInterstitial(activity);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    manager.showInterstitial(activity);
    assertTrue(events.isEmpty());

    // Moving the looper through the load time ends both: the dialog closes, and exactly one opened
    // arrives for the two shows.
    idleFor(InterstitialAd.LOAD_MILLIS);
    assertFalse(dialog.isShowing());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals(List.of("opened"), events);
  }

  @Test
  public void nothingLoadsOffline() {
    ConnectivityManager connectivity =
        (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(null);
    manager.showInterstitial(activity);
    idleFor(InterstitialAd.LOAD_MILLIS);
    assertNull(ShadowDialog.getLatestDialog());
    assertFalse(manager.admobInterstitial.a());
    assertTrue(events.isEmpty());
  }

  @Test
  public void onlyALoadWithNoReportTimesOutAfterTenAndAHalfSeconds() throws Exception {
    List<String> reported = new CopyOnWriteArrayList<>();
    InterstitialManager reporting = new InterstitialManager(activity);
    reporting.setListener(AppFlowTest.recorder(reported));
    // reporting loads and reports within looper time; manager's show comes after the looper's last
    // advance, so only the real-time timeout can end it.
    reporting.showInterstitial(activity);
    idleFor(InterstitialAd.LOAD_MILLIS);
    manager.showInterstitial(activity);
    Dialog dialog = ShadowDialog.getLatestDialog();
    // 9.5 s must pass with no event; polling adds up to 3 s more, so failed must arrive between
    // about 9.5 and 12.5 s, while reporting keeps its single opened.
    Thread.sleep(9500);
    assertTrue(events.isEmpty());
    for (int i = 0; i < 60 && events.isEmpty(); i++) {
      Thread.sleep(50);
    }
    assertEquals(List.of("failed"), events);
    Thread.sleep(100);
    assertEquals(List.of("opened"), reported);
    // The dialog is expected to be closed only after the main looper runs.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
  }
}
