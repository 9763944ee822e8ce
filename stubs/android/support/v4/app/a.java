package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's activity helper (obfuscated): asks the platform for
 * permissions; the answer comes to the activity's onRequestPermissionsResult.
 */
public class a {
  public static void a(Activity activity, String[] permissions, int requestCode) {
    // Platform only; library also handles pre-API-23.
    activity.requestPermissions(permissions, requestCode);
  }
}
