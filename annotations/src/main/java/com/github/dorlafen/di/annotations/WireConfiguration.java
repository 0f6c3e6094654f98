/*
 * Callback through which a generated class registers its bindings in an ObjectBox.
 */
package com.github.dorlafen.di.annotations;

/**
 * Wires one {@link Wire} class into an {@link ObjectBox}; the processor generates it.
 */
public interface WireConfiguration {

    void wire(ObjectBox objectBox);

}
