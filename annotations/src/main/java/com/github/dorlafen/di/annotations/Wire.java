package com.github.dorlafen.di.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the annotated class as a listed dependency.<br>
 * In most cases this is the class itself.<br>
 * In some cases though, the class shall be wired to a super-class or super-interface.<br>
 * <p>
 * This can be achieved by tagging the annotation attribute "to" or splitting the interfaces to subsets.<br>
 * <p>
 * The Dependency should be managed by DII:<br>
 * This means, that it can be queried from the {@link ObjectBox} and will be injected into the DII context.<br>
 * <p>
 * If the {@link #proxy()} flag is set, which is set by default, this class will be proxied and interfaces can be cast accordingly.<br>
 * This can be desired, if the target is an interface and all implementations automatically are to be managed by this {@link WireConfiguration}.
 *
 * @see ObjectBox
 * @see WireConfiguration
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@Documented
@Inherited
public @interface Wire {

    /**
     * This will determine the bound type.<br>
     * In most use-cases you want to leave this empty<br>
     * and implicitly use the super class or interface.<br>
     * <p>
     * If you rather wish to change this to something else,
     * this can be achieved by setting the target class here.
     * In this case, you are resposible that the type surely is
     * manageable for DII.
     * Otherwise the type can be instantiated and managed, but won't be available through the {@link ObjectBox}.
     *
     * @return the bound type
     */
    Class<?>[] to() default {};

    /**
     * This flag will tell the {@link WireConfiguration} to create singletons of the given class during the wiring phase.
     */
    boolean singleton() default true;

    /**
     * This flag will tell the {@link WireConfiguration} to create Proxies of the given class during the wiring phase.
     */
    boolean proxy() default true;

}
