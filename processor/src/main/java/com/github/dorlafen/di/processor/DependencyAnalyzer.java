/*
 * Detects a circular dependency that starts from one executable: a depth-first walk follows each
 * parameter without @Property whose declared type carries @Wire into every constructor of that
 * type, keeping the current chain in one shared path list. calculate() must run first, or
 * requireNoCircularDependencies() finds no cycle and never throws.
 */
package com.github.dorlafen.di.processor;

import com.github.dorlafen.di.annotations.Wire;
import com.github.dorlafen.di.annotations.properties.Property;

import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.util.ElementFilter;
import java.util.ArrayList;
import java.util.List;

public class DependencyAnalyzer {

	private final ExecutableElement executableElement;
	private List<Element> circle;

	public DependencyAnalyzer(ExecutableElement executableElement) {
		this.executableElement = executableElement;
	}

	/**
	 * Returns this same analyzer, so calculate() can be chained straight into
	 * requireNoCircularDependencies().
	 */
	public DependencyAnalyzer calculate() {
		// Seeding the path with the enclosing element reports a parameter that needs its own
		// declaring type as a cycle.
		circle = walk(executableElement, new ArrayList<>(List.of(executableElement.getEnclosingElement())));
		return this;
	}

	public void requireNoCircularDependencies() {
		if (circle != null) {
			throw new IllegalStateException("Circular dependency: " + circle);
		}
	}

	private static List<Element> walk(ExecutableElement executable, List<Element> path) {
		for (VariableElement parameter : executable.getParameters()) {
			if (parameter.getAnnotation(Property.class) == null && parameter.asType() instanceof DeclaredType type
				&& type.asElement().getAnnotation(Wire.class) != null) {
				Element dependency = type.asElement();
				// The index is taken before adding, so path [A, B] meeting A again returns [A, B,
				// A].
				int index = path.indexOf(dependency);
				path.add(dependency);
				if (index >= 0) {
					return path.subList(index, path.size());
				}
				for (ExecutableElement constructor : ElementFilter.constructorsIn(dependency.getEnclosedElements())) {
					List<Element> circle = walk(constructor, path);
					if (circle != null) {
						return circle;
					}
				}
				// Backtracks once no constructor closed a cycle, so later parameters see only the
				// current chain.
				path.remove(path.size() - 1);
			}
		}
		return null;
	}
}
