/*
 * It takes no arguments, so a lambda or method reference can implement it.
 */
package unnamed;

/**
 * Provides an instance of T.
 */
public interface aac<T> {
  T a();
}
