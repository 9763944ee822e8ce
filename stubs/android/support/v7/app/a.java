package android.support.v7.app;

/**
 * Stand-in: the obfuscated name of the support library's ActionBar, which holds the code.
 */
public class a extends ActionBar {
  a(android.app.ActionBar bar) {
    super(bar);
  }
}
