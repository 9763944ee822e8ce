package com.google.firebase.components;

import java.util.Map;

import unnamed.zx;
import unnamed.zy;

/**
 * A {@link Runnable} that dispatches an event to a subscribed handler.
 */
final class p implements Runnable {
  private final Map.Entry a;
  private final zx b;

  private p(Map.Entry subscriber, zx event) {
    this.a = subscriber;
    this.b = event;
  }

  public static Runnable a(Map.Entry entry, zx event) {
    return new p(entry, event);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void run() {
    // The entry's key is the handler. The executor value is no longer needed once the task is
    // running.
    zy receiver = (zy) a.getKey();
    receiver.a(b);
  }
}
