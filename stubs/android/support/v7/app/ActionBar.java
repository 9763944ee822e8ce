package android.support.v7.app;

/**
 * Stand-in for the support library's ActionBar, which no registry serves under this name: each
 * call goes to the platform ActionBar it wraps.
 */
public class ActionBar {
  private final android.app.ActionBar bar;

  ActionBar(android.app.ActionBar bar) {
    this.bar = bar;
  }

  /** Sets the icon. */
  public void a(int resId) {
    bar.setIcon(resId);
  }

  /** Shows or hides the home area. */
  public void a(boolean showHome) {
    bar.setDisplayShowHomeEnabled(showHome);
  }

  /** Shows the logo in place of the icon. */
  public void b(boolean useLogo) {
    bar.setDisplayUseLogoEnabled(useLogo);
  }

  /** Sets the title. */
  public void a(CharSequence title) {
    bar.setTitle(title);
  }
}
