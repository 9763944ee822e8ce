/*
 * Walks the app screen by screen without asserting anything. Each pass builds the named activity
 * through setup, advances the looper two seconds, prints and draws the window, and then waits for
 * the next start. A null intent ends the walk, so the loop runs as long as the app keeps starting
 * screens.
 */
package com.zennero.ict;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start. Its host here is Robolectric: this launches SplashScreenActivity with the
 * launcher intent as Android would, runs the main looper and its clock, starts each activity that
 * the app asks for, and for each screen prints its visible texts and writes target/screens/N-Name.png.
 * Run it with `mvn test -Dtest=AppStart`; a plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  /**
   * 10,000 ms in 100 ms steps means at most 100 checks, each followed by 100 ms of real sleep and
   * 100 ms of looper time.
   */
  private static final long WAIT_MILLIS = 10_000;

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(app, SplashScreenActivity.class.getName());
    for (int screen = 1; intent != null; screen++) {
      // Class.forName needs the intent's component, which nextStart guarantees; asSubclass throws
      // ClassCastException for a class that is not an Activity.
      Activity activity = Robolectric.buildActivity(
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
          .setup().get();
      // Lets what the screen posts at its start run, such as the ad load, before it is shown.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      show(activity, screen);
      intent = nextStart(app);
    }
  }

  /** Waits, on the real clock and the looper's, for the app to ask for an activity; null if none. */
  private static Intent nextStart(Application app) throws InterruptedException {
    for (long waited = 0; waited < WAIT_MILLIS; waited += 100) {
      // getNextStartedActivity removes what it returns, so each start is handled once; intents
      // without a component are printed and passed over.
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null && next.getComponent() != null) {
        return next;
      }
      if (next != null) {
        // A request to the system, such as the permission prompt, which this host does not show.
        System.out.println("   asks the system: " + next.getAction());
      }
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    return null;
  }

  private static void show(Activity activity, int screen) throws Exception {
    View root = activity.getWindow().getDecorView();
    String name = activity.getClass().getSimpleName();
    System.out.println("== " + name);
    printTexts(root);
    // The bitmap takes the laid-out decor view's size, action bar included, and createBitmap
    // throws if either size is zero; NATIVE graphics mode lets draw fill real pixels.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/screens/" + screen + "-" + name + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("   picture: " + file);
  }

  private static void printTexts(View view) {
    // isShown is false for a view with any hidden ancestor, so a hidden branch is skipped whole;
    // texts print depth-first in child order, including buttons as TextView subclasses.
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("   " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
