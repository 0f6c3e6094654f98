package com.github.dorlafen.di.annotations;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a candidate that can be wired manually to the dependency tree.
 */
@Retention(RetentionPolicy.CLASS)
@Inherited
public @interface ManualWireCandidate {
}
