package unnamed;

/**
 * Stand-in for the mobile ads SDK's rewarded video listener (obfuscated).
 */
public interface ej {
  /** Loaded. */
  void a();

  /** Opened. */
  void y_();

  /** Started. */
  void z_();

  /** Closed. */
  void x_();

  /** Rewarded. */
  void a(eh reward);

  /** Left the application. */
  void b();

  /** Failed to load, with an error code. */
  void a(int errorCode);

  /** Completed. */
  void e();
}
