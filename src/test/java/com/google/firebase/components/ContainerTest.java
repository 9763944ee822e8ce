/*
 * Exercises the component container through JUnit, building containers from registrar lambdas and
 * extra components with a direct executor. The tests cover lazy creation of one shared instance,
 * missing and optional dependencies, and the rule that a factory may look up only what it
 * declares. They also cover the eager start, event timing and executors, per-component event
 * limits, and the a$1 sort with its cycle report.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import unnamed.aaa;
import unnamed.zx;
import unnamed.zz;

public class ContainerTest {
  static class Config {
  }

  /**
   * Implements Runnable so that one component can publish two interfaces and both lookups can be
   * compared.
   */
  static class Greeter implements Runnable {
    final Config config;

    Greeter(Config config) {
      this.config = config;
    }

    @Override
    public void run() {
    }
  }

  static class Publisher {
    final zz events;

    Publisher(zz events) {
      this.events = events;
    }
  }

  /**
   * Runs each task at once on the calling thread, so whatever is handed to it has run before that
   * call returns.
   */
  private static final Executor DIRECT = Runnable::run;

  /**
   * Copies the interfaces into a LinkedHashSet so the first one passed stays first; published
   * events are always empty.
   */
  @SafeVarargs
  private static <T> a<T> component(Set<e> dependencies, c<T> factory, boolean eager,
          boolean eagerInDefaultApp, Class<? super T>... interfaces) {
    return new a<>(new LinkedHashSet<>(List.of(interfaces)), dependencies, factory,
            Collections.emptySet(), eager, eagerInDefaultApp);
  }

  private static Set<e> needs(Class<?> type, boolean required, boolean instance) {
    return Set.of(new e(type, required, instance));
  }

  @Test
  public void resolvesOneLazyInstanceSharedByItsInterfacesWithItsDependency() {
    Config config = new Config();
    AtomicInteger built = new AtomicInteger();
    // The counter shows laziness and sharing: it is 0 after construction, then 1 after lookups
    // through Greeter, Runnable and the provider.
    a<Greeter> greeter = component(needs(Config.class, true, true), container -> {
      built.incrementAndGet();
      return new Greeter(container.a(Config.class));
    }, false, false, Greeter.class, Runnable.class);
    m container = new m(DIRECT, List.of(() -> List.of(greeter)), a.a(config, Config.class));

    assertEquals(0, built.get());
    Greeter resolved = container.a(Greeter.class);
    assertSame(config, resolved.config);
    assertSame(resolved, container.a(Runnable.class));
    assertSame(resolved, container.b(Greeter.class).a());
    assertEquals(1, built.get());
    assertNull(container.a(String.class));
  }

  @Test
  public void onlyAMissingRequiredDependencyFailsTheBuild() {
    // This factory never runs; the missing required Config fails the construction itself, and the
    // message names the type.
    a<Greeter> required = component(needs(Config.class, true, true), x -> null, false, false,
            Greeter.class);
    h error = assertThrows(h.class, () -> new m(DIRECT, List.of(), required));
    assertTrue(error.getMessage(), error.getMessage().contains(Config.class.getName()));

    // The dependency is optional and asked for as a provider; the null config asserted below can
    // only come from b(Config.class) being null, since otherwise a new Config is passed.
    a<Greeter> optional = component(needs(Config.class, false, false),
            container -> new Greeter(container.b(Config.class) == null ? null : new Config()),
            false, false, Greeter.class);
    assertNull(new m(DIRECT, List.of(), optional).a(Greeter.class).config);
  }

  @Test
  public void aFactorySeesOnlyWhatItDeclares() {
    // undeclared reads Config without declaring it, and asProvider declares it only as a provider
    // but asks for an instance; even with Config present, both lookups throw.
    a<Greeter> undeclared = component(Set.of(), container -> new Greeter(container.a(Config.class)),
            false, false, Greeter.class);
    a<Runnable> asProvider = component(needs(Config.class, true, false),
            container -> new Greeter(container.a(Config.class)), false, false, Runnable.class);
    m container = new m(DIRECT, List.of(), a.a(new Config(), Config.class), undeclared, asProvider);

    assertThrows(IllegalArgumentException.class, () -> container.a(Greeter.class));
    assertThrows(IllegalArgumentException.class, () -> container.a(Runnable.class));
  }

  @Test
  public void eagerStartBuildsEagerInDefaultAppOnlyForTheDefaultApp() {
    // Each factory returns List.add's Boolean, so Boolean, Object and Comparable all fit as
    // published types. With false only the always-eager factory runs; with true the
    // eagerInDefaultApp one follows, and the lazy one never runs.
    for (boolean defaultApp : new boolean[] {false, true}) {
      List<String> built = new ArrayList<>();
      m container = new m(DIRECT, List.of(),
              component(Set.of(), x -> built.add("always"), true, false, Boolean.class),
              component(Set.of(), x -> built.add("default app"), false, true, Object.class),
              component(Set.of(), x -> built.add("lazy"), false, false, Comparable.class));
      container.a(defaultApp);
      assertEquals(defaultApp ? List.of("always", "default app") : List.of("always"), built);
    }
  }

  @Test
  public void eventsWaitForTheEagerStartAndRunOnTheHandlersExecutor() {
    // Lists used as executors collect tasks instead of running them, so the test sees when and
    // where each delivery is scheduled.
    List<Runnable> defaultQueue = new ArrayList<>();
    List<Runnable> ownQueue = new ArrayList<>();
    m container = new m(defaultQueue::add, List.of());
    List<Object> delivered = new ArrayList<>();
    container.a(aaa.class).a(String.class, ownQueue::add, event -> delivered.add(event.b()));
    // No executor is given here, so this handler's tasks go to the container's own executor,
    // defaultQueue.
    container.a(aaa.class).a(String.class, event -> delivered.add(event.b() + " again"));

    container.a(zz.class).a(new zx<>(String.class, "hello"));
    container.a(zz.class).a(new zx<>(Integer.class, 1));
    // Nothing is queued before the eager start, and the Integer event, which no handler takes,
    // never adds a task.
    assertTrue(defaultQueue.isEmpty() && ownQueue.isEmpty());

    // The start releases the held String event once per handler, on that handler's executor;
    // running own and then default gives the payload, then the payload plus " again".
    container.a(false);
    assertEquals(1, ownQueue.size());
    assertEquals(1, defaultQueue.size());
    ownQueue.get(0).run();
    defaultQueue.get(0).run();
    assertEquals(List.of("hello", "hello again"), delivered);
  }

  @Test
  public void aComponentPublishesOnlyTheEventTypesItDeclares() {
    a<Publisher> publisher = new a<>(Set.of(Publisher.class), Set.of(),
            container -> new Publisher(container.a(zz.class)), Set.of(String.class), false, false);
    m container = new m(DIRECT, List.of(), publisher);
    container.a(false);
    List<Object> delivered = new ArrayList<>();
    container.a(aaa.class).a(String.class, event -> delivered.add(event.b()));

    // Its factory declared only String events, so the Integer event throws
    // IllegalArgumentException.
    zz own = container.a(Publisher.class).events;
    own.a(new zx<>(String.class, "declared"));
    assertEquals(List.of("declared"), delivered);
    assertThrows(IllegalArgumentException.class, () -> own.a(new zx<>(Integer.class, 1)));
  }

  @Test
  public void componentsComeInDependencyOrderAndACycleFails() {
    a<Greeter> greeter = component(needs(Config.class, true, true), x -> null, false, false,
            Greeter.class);
    a<String> other = a.a("other", String.class);
    a<Config> config = a.a(new Config(), Config.class);
    // greeter waits on config and other waits on nothing, so taking the earliest unblocked
    // component each time gives other, config, greeter.
    assertEquals(List.of(other, config, greeter), a$1.a(List.of(greeter, other, config)));

    // cyclic publishes Config but needs Greeter, closing a two-member cycle with greeter; other is
    // sorted out first, so the message must leave String out.
    a<Config> cyclic = component(needs(Greeter.class, true, true), x -> null, false, false,
            Config.class);
    h error = assertThrows(h.class, () -> new m(DIRECT, List.of(), greeter, other, cyclic));
    assertTrue(error.getMessage().contains(Greeter.class.getName()));
    assertTrue(error.getMessage().contains(Config.class.getName()));
    assertTrue(!error.getMessage().contains("String"));
  }
}
