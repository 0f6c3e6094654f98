/*
 * One-method hook that adds code for a given type element to a JavaPoet class builder, changing
 * the builder instead of returning a result.
 */
package com.github.dorlafen.di.processor.constructors;

import com.squareup.javapoet.TypeSpec;

import javax.lang.model.element.TypeElement;

public interface MethodConstructor {

	void construct(TypeElement typeElement, TypeSpec.Builder classBuilder);

}
