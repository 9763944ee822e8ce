package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import unnamed.aaa;
import unnamed.aac;
import unnamed.zz;

/**
 * Container that manages a set of interdependent components.
 */
public final class m extends i {
  private final Map<Class<?>, q<?>> b = new HashMap<>();
  private final o c;
  private final List<a<?>> a_4;

  public m(
          Executor executor, Iterable<d> registrars, a<?>... components) {
    c = new o(executor);
    List<a<?>> allComponents = new ArrayList<>();
    // The dispatcher goes in ahead of the registrar components and the explicit components.
    allComponents.add(a.a(c, o.class, aaa.class, zz.class));
    for (d registrar : registrars) {
      allComponents.addAll(registrar.getComponents());
    }
    Collections.addAll(allComponents, components);
    a_4 = Collections.unmodifiableList(a$1.a(allComponents));

    // Every component is bound before validation runs, so the dependency checks see every
    // published type.
    for (a<?> component : a_4) {
      a(component);
    }
    a();
  }

  private void a() {
    for (a<?> component : a_4) {
      // All required dependencies should be initialized.
      for (e dependency : component.b()) {
        if (dependency.b() && !b.containsKey(dependency.a())) {
          throw new h(String.format(
                  "Unsatisfied dependency for component %s: %s",
                  component,
                  dependency.a()));
        }
      }
    }
  }

  private <T> void a(a<T> component) {
    q<T> provider =
            new q<>(component.c(), new s(component, this));
    for (Class<? super T> anInterface : component.a()) {
      // All of a component's interfaces map to the same lazy provider, so they share one instance.
      // A later component publishing the same interface replaces the earlier binding.
      b.put(anInterface, provider);
    }
  }

  /**
   * Initializes all eager components.
   *
   * @param defaultApp whether this container belongs to the default app.
   */
  public final void a(boolean defaultApp) {
    for (a<?> component : a_4) {
      if (component.e() || (component.f() && defaultApp)) {
        // Asking for the first published interface makes the shared provider build and cache the
        // instance.
        a(component.a().iterator().next());
      }
    }
    // Queued events are dispatched only after the eager instances exist.
    c.a();
  }

  /**
   * Returns a provider for the given interface.
   * @param anInterface a class object representing the requested type.
   * @param <T> the type of object that this provider holds.
   * @return an object that holds a reference to the required dependency.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final <T> aac<T> b(Class<T> anInterface) {
    com.google.android.gms.common.internal.o.a(anInterface, "Null interface requested.");
    // Null for an interface that no component publishes.
    return (aac<T>) b.get(anInterface);
  }
}
