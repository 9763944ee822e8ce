package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, which no registry serves under this name:
 * a plain platform Activity whose action bar is the platform's own.
 */
public class AppCompatActivity extends Activity {
  /** Returns the platform action bar, wrapped. */
  public a g() {
    // Never null; library may return null.
    return new a(getActionBar());
  }
}
