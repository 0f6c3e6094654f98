/*
 * Builds the wire method of a generated configuration. Each target type gets a put whose supplier
 * calls the class's first constructor. Each Provider method gets a put for its return type, whose
 * supplier fetches the class from the ObjectBox and calls the method. Parameters become
 * objectBox.get lookups, or System.getProperty calls when marked Property.
 */
package com.github.dorlafen.di.processor.constructors;

import com.github.dorlafen.di.annotations.ObjectBox;
import com.github.dorlafen.di.annotations.Provider;
import com.github.dorlafen.di.annotations.Wire;
import com.github.dorlafen.di.annotations.WirePriority;
import com.github.dorlafen.di.annotations.properties.Property;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.CodeBlock;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeSpec;

import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.MirroredTypesException;
import javax.lang.model.util.ElementFilter;
import java.util.List;

public class WireMethodConstructor implements MethodConstructor {

	@Override
	public void construct(TypeElement typeElement, TypeSpec.Builder classBuilder) {
		Wire wire = typeElement.getAnnotation(Wire.class);
		WirePriority wirePriority = typeElement.getAnnotation(WirePriority.class);
		int priority = wirePriority == null ? WirePriority.DEFAULT : wirePriority.value();
		ClassName className = ClassName.get(typeElement);
		MethodSpec.Builder method = MethodSpec.methodBuilder("wire")
			.addAnnotation(Override.class)
			.addModifiers(Modifier.PUBLIC)
			.addParameter(ObjectBox.class, "objectBox");
		List<?> types = List.of(className);
		// Reading a Class array from an annotation at compile time throws MirroredTypesException,
		// whose mirrors hold the declared types; an empty to leaves the class itself as the only
		// target.
		try {
			wire.to();
		} catch (MirroredTypesException e) {
			types = e.getTypeMirrors().isEmpty() ? types : e.getTypeMirrors();
		}
		// Only the first declared constructor is used; a class without one still lists its
		// implicit default constructor, so get(0) finds it.
		CodeBlock arguments = arguments(ElementFilter.constructorsIn(typeElement.getEnclosedElements()).get(0));
		for (Object type : types) {
			method.addStatement("objectBox.put($T.class, $L, $L, () -> new $T($L))",
				type, priority, wire.singleton(), className, arguments);
		}
		for (ExecutableElement provider : ElementFilter.methodsIn(typeElement.getEnclosedElements())) {
			if (provider.getAnnotation(Provider.class) != null) {
				// Provider bindings share the class's priority and singleton flag, e.g. Part with
				// singleton = false builds a new Part on every get of Integer.
				method.addStatement("objectBox.put($T.class, $L, $L, () -> objectBox.get($T.class).$L($L))",
					provider.getReturnType(), priority, wire.singleton(), className, provider.getSimpleName(), arguments(provider));
			}
		}
		classBuilder.addMethod(method.build());
	}

	private static CodeBlock arguments(ExecutableElement executableElement) {
		return executableElement.getParameters().stream().map(parameter -> {
			Property property = parameter.getAnnotation(Property.class);
			return property == null
				? CodeBlock.of("objectBox.get($T.class)", parameter.asType())
				: CodeBlock.of("System.getProperty($S, $S)", property.value(), property.defaultValue());
		}).collect(CodeBlock.joining(", "));
	}
}
