/*
 * Declares a type annotation holding an int priority, with named constants for both extremes and
 * zero.
 */
package com.github.dorlafen.di.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@Documented
@Inherited
public @interface WirePriority {

    int HIGHEST = Integer.MAX_VALUE;
    int LOWEST = Integer.MIN_VALUE;
    int DEFAULT = 0;

    // Has no default, so each use must state a value.
    int value();

}
