/*
 * It has a single method, so handlers are passed as lambdas over the event.
 */
package unnamed;

/**
 * Handles events of type T.
 */
public interface zy<T> {
  void a(zx<T> event);
}
