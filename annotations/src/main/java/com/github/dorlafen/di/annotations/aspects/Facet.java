package com.github.dorlafen.di.annotations.aspects;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A type annotated with this is a Facet of an OOP type system.<br>
 * This means, that it can be used to extend a class for an Aspect-Oriented approach.
 *
 * @see Aspect
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@Inherited
public @interface Facet {

}
