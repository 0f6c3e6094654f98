/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.github.dorlafen.di.processor.wire;

public class WireClassTemplate {
}
