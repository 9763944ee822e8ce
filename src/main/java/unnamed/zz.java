/*
 * ContainerTest shows a component's own publisher rejecting event types it did not declare.
 */
package unnamed;

/**
 * Publishes events to the handlers subscribed to their type.
 */
public interface zz {
  void a(zx<?> event);
}
