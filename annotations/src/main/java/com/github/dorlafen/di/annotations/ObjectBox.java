/*
 * Keeps, for each type, the highest-priority supplier wired to it; every WireConfiguration the
 * ServiceLoader finds fills it in, and get returns either one cached instance or a fresh one per
 * call.
 */
package com.github.dorlafen.di.annotations;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.function.Supplier;

/**
 * Holds what each {@link WireConfiguration} that the {@link ServiceLoader} finds wires.
 */
public class ObjectBox {

    private final Map<Class<?>, Binding> bindings = new HashMap<>();
    private final Map<Class<?>, Object> singletons = new HashMap<>();

    public ObjectBox() {
        ServiceLoader.load(WireConfiguration.class).forEach(configuration -> configuration.wire(this));
    }

    public <T> void put(Class<T> type, int priority, boolean singleton, Supplier<? extends T> supplier) {
        Binding binding = bindings.get(type);
        // A tie in priority replaces the earlier binding, so the last put at the highest priority
        // wins; dropping the cached singleton makes the next get build from the new supplier.
        if (binding == null || binding.priority() <= priority) {
            bindings.put(type, new Binding(priority, singleton, supplier));
            singletons.remove(type);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        Binding binding = bindings.get(type);
        if (binding == null) {
            throw new IllegalArgumentException("Nothing is wired to " + type.getName());
        }
        // Singletons are built lazily on the first get, and containsKey means even a null result
        // is cached.
        if (binding.singleton() && !singletons.containsKey(type)) {
            singletons.put(type, binding.supplier().get());
        }
        return (T) (binding.singleton() ? singletons.get(type) : binding.supplier().get());
    }

    private record Binding(int priority, boolean singleton, Supplier<?> supplier) {
    }
}
