package unnamed;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the support library's context helper (obfuscated): the platform's permission check.
 */
public class w {
  /** Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
  public static int a(Context context, String permission) {
    return context.checkPermission(permission, Process.myPid(), Process.myUid());
  }
}
