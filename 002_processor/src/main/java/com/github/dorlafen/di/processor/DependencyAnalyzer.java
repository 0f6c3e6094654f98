package com.github.dorlafen.di.processor;

import javax.lang.model.element.ExecutableElement;

public class DependencyAnalyzer {

	private final ExecutableElement executableElement;

	public DependencyAnalyzer(ExecutableElement executableElement) {
		this.executableElement = executableElement;
	}

	/**
	 * Returns this same analyzer, so calculate() can be chained straight into
	 * requireNoCircularDependencies().
	 */
	public DependencyAnalyzer calculate() {

		return this;
	}

	public void requireNoCircularDependencies() {

	}
}
