package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import unnamed.aaa;
import unnamed.zx;
import unnamed.zy;
import unnamed.zz;

/**
 * Dispatches published events to the handlers subscribed to their type.
 */
class o implements aaa, zz {
  /**
   * For each event type, handlers map to the executor they run on. Registering a handler twice
   * keeps only its latest executor.
   */
  private final Map<Class<?>, ConcurrentHashMap<zy<Object>, Executor>> a
          = new HashMap<>();
  private final Executor c;

  /**
   * Holds pending events, and becomes null once publishing is enabled. The methods tell the two
   * states apart by that null.
   */
  private Queue<zx<?>> b;

  o(Executor executor) {
    this.c = executor;
    b = new ArrayDeque<>();
  }

  @SuppressWarnings("unchecked")
  private synchronized Set<Map.Entry<zy<Object>, Executor>> b(zx<?> event) {
    // This returns a live view of the concurrent map, so it can be iterated outside the lock while
    // handlers are added.
    Map<zy<Object>, Executor> handlers = this.a.get(event.a());
    if (handlers == null) {
      return Collections.emptySet();
    }
    return handlers.entrySet();
  }

  /**
   * Enables the publishing of events. Until this method is called, events passed to
   * {@link #a(zx)} are enqueued for later dispatch. Once this method is called, all
   * queued events are dispatched, and all future events are dispatched immediately.
   */
  @SuppressWarnings("rawtypes")
  final void a() {
    Queue<zx<?>> pending = null;
    // The queue is detached under the lock. Later events then dispatch directly, and a second call
    // does nothing.
    synchronized (this) {
      if (b != null) {
        pending = b;
        b = null;
      }
    }
    if (pending != null) {
      for (zx<?> event : pending) {
        // These are replayed outside the lock. With the queue gone, each one goes straight to its
        // handlers.
        a(event);
      }
    }
  }

  @Override
  public synchronized <T> void a(
          Class<T> type, Executor executor, zy<? super T> handler) {
    com.google.android.gms.common.internal.o.a(type);
    com.google.android.gms.common.internal.o.a(handler);
    com.google.android.gms.common.internal.o.a(executor);
    if (!a.containsKey(type)) {
      a.put(type, new ConcurrentHashMap<>());
    }
    // Handlers are stored per type, so each one only receives events of the type it was
    // registered for.
    @SuppressWarnings("unchecked")
    zy<Object> cast = (zy<Object>) handler;
    a.get(type).put(cast, executor);
  }

  @Override
  public <T> void a(Class<T> anInterface, zy<? super T> handler) {
    a(anInterface, c, handler);
  }

  public void a(zx<?> event) {
    com.google.android.gms.common.internal.o.a(event);
    synchronized (this) {
      // Until publishing is enabled, events are held instead of dispatched.
      if (b != null) {
        b.add(event);
        return;
      }
    }
    // Each handler is run through its own executor, not called directly here.
    for (Map.Entry<zy<Object>, Executor> subscriber : b(event)) {
      subscriber.getValue().execute(p.a(subscriber, event));
    }
  }
}
