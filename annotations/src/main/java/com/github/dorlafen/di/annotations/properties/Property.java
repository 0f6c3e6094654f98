package com.github.dorlafen.di.annotations.properties;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the parameter of a {@link com.github.dorlafen.di.annotations.Provider} or {@link com.github.dorlafen.di.annotations.Wire} to originate from the {@link com.github.dorlafen.di.properties.DynamicPropertyProvider}.<br>
 * <p>
 * These methods will resolve properties as stated by the providing dynamic property provider, or as stated by the Registry (default constructor).
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER})
@Documented
@Inherited
public @interface Property {

    /**
     * The property in which key to search the provided parameter.
     *
     * @return the key of the property
     */
    String value();

    /**
     * The default value for the property
     *
     * @return the defaulted value for the property, or an empty String
     */
    String defaultValue() default "";

}
