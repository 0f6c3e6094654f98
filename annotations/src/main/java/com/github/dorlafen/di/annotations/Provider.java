/*
 * Declares a marker annotation for methods, kept in class files but not visible through reflection
 * at run time.
 */
package com.github.dorlafen.di.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
@Documented
@Inherited
public @interface Provider {
}
