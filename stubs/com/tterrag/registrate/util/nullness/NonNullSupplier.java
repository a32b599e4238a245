// Stand-in for Registrate's supplier.
package com.tterrag.registrate.util.nullness;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
