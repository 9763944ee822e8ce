package unnamed;

import java.util.concurrent.Executor;

/**
 * Subscribes handlers to events of a type.
 */
public interface aaa {
  /** The handler runs on the given executor. */
  <T> void a(Class<T> type, Executor executor, zy<? super T> handler);

  /** The handler runs on the subscriber's default executor. */
  <T> void a(Class<T> type, zy<? super T> handler);
}
