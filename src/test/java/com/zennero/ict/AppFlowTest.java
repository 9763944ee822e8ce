/*
 * Drives the quiz app's screens under Robolectric with both network permissions granted before
 * each test, checking what built activities start, show, toast and request. nextStarted mixes
 * looper idling with real sleeps, since the splash test shows its start needs real time to pass;
 * idleFor moves only the looper's clock. The helpers are shared with the other test classes.
 */
package com.zennero.ict;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
  /**
   * The order matters, because the desk-board test compares the requested array with this one
   * element by element.
   */
  static final String[] PERMISSIONS = {permission.INTERNET, permission.ACCESS_NETWORK_STATE};

  @Before
  public void grantPermissions() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
  }

  /** Waits for the app's next activity start, on the real clock and the main looper's. */
  static Intent nextStarted() throws InterruptedException {
    // Makes up to 100 tries 50 ms apart, about five seconds of real time, each running what is due
    // on the main looper before looking; returns null once the tries run out.
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null) {
        return next;
      }
      Thread.sleep(50);
    }
    return null;
  }

  /**
   * Moves the looper's clock forward and runs what comes due, while no real time passes.
   */
  static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** An AdListener that adds "opened" or "failed" to the list as each event arrives. */
  static AdListener recorder(List<String> events) {
    // Tests read this list only after idling or sleeping has let the callbacks run.
    return new AdListener() {
      public void onAdOpened() {
        events.add("opened");
      }

      public void onAdFailed() {
        events.add("failed");
      }
    };
  }

  static QuizDeskBoardActivity deskBoard() {
    // setup takes the activity through create, start, resume and visible, so its start-up work is
    // done or posted when this returns.
    return Robolectric.buildActivity(QuizDeskBoardActivity.class).setup().get();
  }

  @Test
  public void splashOpensTheDeskBoardAfterThreeSecondsAndFinishes() throws Exception {
    SplashScreenActivity splash =
        Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    assertNull(splash.getActionBar());
    // After 2.5 s of real time no start may exist yet; nextStarted must then find the desk board,
    // and the splash must be finishing.
    Thread.sleep(2500);
    assertNull(shadowOf(splash).peekNextStartedActivity());
    Intent next = nextStarted();
    assertEquals(QuizDeskBoardActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void deskBoardAsksForMissingPermissionsAndToastsTheAnswer() {
    assertNull(shadowOf(deskBoard()).getLastRequestedPermission());

    // Denying one permission makes a fresh board request both, in PERMISSIONS order.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission.ACCESS_NETWORK_STATE);
    QuizDeskBoardActivity board = deskBoard();
    assertArrayEquals(PERMISSIONS, shadowOf(board).getLastRequestedPermission().requestedPermissions);
    int code = shadowOf(board).getLastRequestedPermission().requestCode;
    // The answer is replayed with the board's own request code: all granted gives one toast, and a
    // single denial among grants is enough for the other.
    board.onRequestPermissionsResult(code, PERMISSIONS,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    assertEquals("permission was granted", ShadowToast.getTextOfLatestToast());
    board.onRequestPermissionsResult(code, PERMISSIONS,
        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
    assertEquals("permission denied", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void deskBoardShowsAnInterstitialWhenItStarts() {
    QuizDeskBoardActivity board = deskBoard();
    assertEquals("ICT Quiz", board.getActionBar().getTitle().toString());
    List<String> events = new ArrayList<>();
    // The listener is attached after the board is built; the showing dialog means the load is
    // pending, so opened arrives only once idleFor passes the load time.
    AppState.adManager.setListener(recorder(events));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());

    idleFor(InterstitialAd.LOAD_MILLIS);
    assertFalse(dialog.isShowing());
    assertTrue(events.contains("opened"));
    assertFalse(events.contains("failed"));
  }

  @Test
  public void startOpensTheQuiz() throws Exception {
    deskBoard().findViewById(R.id.btnStart).performClick();
    assertEquals(QuizMainActivity.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void shareOpensAChooserAndLoadsTheNextAdWithoutADialog() throws Exception {
    QuizDeskBoardActivity board = deskBoard();
    // The first idle finishes the start-up ad, whose dialog becomes the latest; sharing must open
    // a chooser and start another load, and the unchanged latest dialog shows that it put up none.
    idleFor(InterstitialAd.LOAD_MILLIS);
    Dialog adDialog = ShadowDialog.getLatestDialog();

    shadowOf(board).clickMenuItem(R.id.menu_share);
    Intent chooser = nextStarted();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(board.getString(R.string.shareApp), chooser.getStringExtra(Intent.EXTRA_TITLE));
    // The chooser carries the actual share intent in EXTRA_INTENT.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Grow your mind"));
    assertSame(adDialog, ShadowDialog.getLatestDialog());
    idleFor(InterstitialAd.LOAD_MILLIS);
    assertTrue(AppState.adManager.admobInterstitial.a());
  }

  @Test
  public void helpShowsTheInstructionPage() throws Exception {
    shadowOf(deskBoard()).clickMenuItem(R.id.menu_help);
    Intent help = nextStarted();
    assertEquals(QuizInstructionActivity.class.getName(), help.getComponent().getClassName());
    QuizInstructionActivity page =
        Robolectric.buildActivity(QuizInstructionActivity.class, help).setup().get();
    // The page is expected to load its bundled HTML asset into webView.
    assertEquals("file:///android_asset/quizinstruction.html",
        shadowOf(page.webView).getLastLoadedUrl());
  }

  @Test
  public void aboutShowsTheLegalTextAndTheInfoWithLinkedAddresses() {
    shadowOf(deskBoard()).clickMenuItem(R.id.menu_about);
    Dialog about = ShadowDialog.getLatestDialog();
    // It must be the app's AboutDialog, and info_text must be Spanned so its URLSpans can be read;
    // the collected links go into the failure message.
    assertTrue(about instanceof AboutDialog && about.isShowing());
    String legal = ((TextView) about.findViewById(R.id.legal_text)).getText().toString();
    assertTrue(legal.startsWith("ICT Quiz is provided as is"));
    Spanned info = (Spanned) ((TextView) about.findViewById(R.id.info_text)).getText();
    List<String> links = new ArrayList<>();
    for (URLSpan span : info.getSpans(0, info.length(), URLSpan.class)) {
      links.add(span.getURL());
    }
    assertTrue(links.toString(), links.contains("http://www.zennero.com"));
    assertTrue(links.toString(), links.contains("mailto:support@zennero.com"));
  }
}
