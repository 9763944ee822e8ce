/*
 * Builds two components from one registrar: a Clock and a Greeter whose factory reads the Clock as
 * a required instance. It then resolves both, subscribes a printing handler to String events and
 * publishes the greeting as one. The Greeter is listed before the Clock, but a$1 orders them by
 * dependency, so the listing order does not matter.
 */
import com.google.firebase.components.a;
import com.google.firebase.components.d;
import com.google.firebase.components.e;
import com.google.firebase.components.m;

import java.util.List;
import java.util.Set;

import unnamed.aaa;
import unnamed.zx;
import unnamed.zz;

/**
 * The component container in one run: a registrar hands in a clock and a greeter that depends on
 * it; the container resolves both, a handler subscribes to String events, and one is published.
 * Run after the build: java -cp target/classes examples/ContainerExample.java
 */
public class ContainerExample {
  record Clock(String time) {
  }

  record Greeter(Clock clock) {
    String greet(String name) {
      return "Hello, " + name + ", it is " + clock.time();
    }
  }

  public static void main(String[] args) {
    d registrar = () -> List.of(
        new a<>(Set.of(Greeter.class), Set.of(new e(Clock.class, true, true)),
            container -> new Greeter(container.a(Clock.class)), Set.of(), false, false),
        a.a(new Clock("noon"), Clock.class));
    m container = new m(Runnable::run, List.of(registrar));
    // This call has to come before the publish, because ContainerTest shows that events published
    // before the eager start are held until it.
    container.a(true);

    System.out.println("clock:   " + container.a(Clock.class));
    Greeter greeter = container.a(Greeter.class);
    System.out.println("greeter: " + greeter);
    container.a(aaa.class).a(String.class, event -> System.out.println("event:   " + event.b()));
    container.a(zz.class).a(new zx<>(String.class, greeter.greet("reader")));
  }
}
