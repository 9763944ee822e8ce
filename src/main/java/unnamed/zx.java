/*
 * Immutable pairing of a Class token and a payload typed to it; neither is checked for null, and
 * toString shows both.
 */
package unnamed;

/**
 * An event: its type and its payload.
 */
public class zx<T> {
  private final Class<T> a;
  private final T b;

  public zx(Class<T> type, T payload) {
    this.a = type;
    this.b = payload;
  }

  /** The event's type. */
  public Class<T> a() {
    return a;
  }

  /** The event's payload. */
  public T b() {
    return b;
  }

  @Override
  public String toString() {
    return String.format("Event{type: %s, payload: %s}", a, b);
  }
}
