/*
 * Compile-time processor that, for every class annotated with Wire, checks each constructor and
 * Provider method for circular dependencies. It then generates a public WireConfiguration class
 * named after that class, and the MethodConstructor fills in its wire method. Names of generated
 * configurations are collected across rounds in a StringBuilder and written once, in the last
 * round, as the service file that ObjectBox's ServiceLoader reads. Classes marked
 * ManualWireCandidate still get a configuration but are left out of that file, so they must be
 * wired by hand.
 */
package com.github.dorlafen.di.processor;

import com.github.dorlafen.di.annotations.ManualWireCandidate;
import com.github.dorlafen.di.annotations.Provider;
import com.github.dorlafen.di.annotations.Wire;
import com.github.dorlafen.di.annotations.WireConfiguration;
import com.github.dorlafen.di.processor.constructors.MethodConstructor;
import com.github.dorlafen.di.processor.constructors.WireMethodConstructor;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.TypeSpec;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;
import javax.tools.StandardLocation;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Set;

@SupportedAnnotationTypes("com.github.dorlafen.di.annotations.Wire")
public class WireProcessor extends AbstractProcessor {

	private final MethodConstructor methodConstructor = new WireMethodConstructor();
	private final StringBuilder configurations = new StringBuilder();

	@Override
	public SourceVersion getSupportedSourceVersion() {
		return SourceVersion.latestSupported();
	}

	@Override
	public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
		try {
			for (Element element : roundEnv.getElementsAnnotatedWith(Wire.class)) {
				process((TypeElement) element);
			}
			// Only the final round writes the service file, because the Filer allows a resource to
			// be created just once; by then every round's names are in configurations.
			if (roundEnv.processingOver()) {
				try (var writer = processingEnv.getFiler().createResource(StandardLocation.CLASS_OUTPUT, "",
					"META-INF/services/" + WireConfiguration.class.getName()).openWriter()) {
					writer.append(configurations);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return true;
	}

	private void process(TypeElement typeElement) throws IOException {
		try {
			for (Element element : typeElement.getEnclosedElements()) {
				if (element.getKind() == ElementKind.CONSTRUCTOR || element.getAnnotation(Provider.class) != null) {
					new DependencyAnalyzer((ExecutableElement) element).calculate().requireNoCircularDependencies();
				}
			}
		} catch (IllegalStateException e) {
			// A cycle is reported as a compile error on the class and no configuration is
			// generated for it, so compilation fails.
			processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, e.getMessage(), typeElement);
			return;
		}
		// The generated class lives in the same package, e.g. s.High becomes
		// s.HighWireConfiguration.
		ClassName name = ClassName.get(ClassName.get(typeElement).packageName(), typeElement.getSimpleName() + "WireConfiguration");
		TypeSpec.Builder classBuilder = TypeSpec.classBuilder(name)
			.addModifiers(Modifier.PUBLIC)
			.addSuperinterface(WireConfiguration.class);
		methodConstructor.construct(typeElement, classBuilder);
		JavaFile.builder(name.packageName(), classBuilder.build()).build().writeTo(processingEnv.getFiler());
		if (typeElement.getAnnotation(ManualWireCandidate.class) == null) {
			configurations.append(name.reflectionName()).append('\n');
		}
	}
}
