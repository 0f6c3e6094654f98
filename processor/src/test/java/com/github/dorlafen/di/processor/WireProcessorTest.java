/*
 * Compiles a sample source with the processor into a temporary folder, loads the output through a
 * class loader the ServiceLoader sees, and checks the resulting wiring end to end. The second test
 * checks that a dependency cycle fails compilation with a readable message.
 */
package com.github.dorlafen.di.processor;

import com.github.dorlafen.di.annotations.ObjectBox;
import com.github.dorlafen.di.annotations.WireConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.tools.ToolProvider;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.*;

public class WireProcessorTest {

	@Rule
	public TemporaryFolder output = new TemporaryFolder();

	private final StringWriter errors = new StringWriter();

	/**
	 * Every source is placed in package s with the annotation imports prepended; diagnostics go to
	 * errors, and the result tells whether compilation succeeded.
	 */
	private boolean compile(String source) throws Exception {
		var file = output.newFile("App.java");
		Files.writeString(file.toPath(), "package s; import com.github.dorlafen.di.annotations.*;"
			+ " import com.github.dorlafen.di.annotations.properties.Property; import java.util.function.Supplier; " + source);
		var compiler = ToolProvider.getSystemJavaCompiler();
		var task = compiler.getTask(errors, null, null, List.of("-d", output.getRoot().getPath()),
			null, compiler.getStandardFileManager(null, null, null).getJavaFileObjects(file));
		task.setProcessors(List.of(new WireProcessor()));
		return task.call();
	}

	@Test
	public void wiresTheSample() throws Exception {
		assertTrue(compile("@Wire(to = Supplier.class) @WirePriority(1) class High implements Supplier<Object> { Object value;"
			+ " High(Integer number, @Property(value = \"unset\", defaultValue = \"d\") String text) { value = text + number; }"
			+ " public Object get() { return value; } }"
			+ "@Wire(to = Supplier.class) class Low implements Supplier<Object> { public Object get() { return null; } }"
			+ "@Wire(singleton = false) class Part { @Provider Integer number() { return 7; } }"
			+ "@Wire @ManualWireCandidate class Spare {}"));
		ClassLoader loader = new URLClassLoader(new URL[] {output.getRoot().toURI().toURL()}, getClass().getClassLoader());
		// ServiceLoader.load in ObjectBox uses the thread context class loader, so it must point
		// at the compiled output before the box is built.
		Thread.currentThread().setContextClassLoader(loader);
		ObjectBox objectBox = new ObjectBox();
		Supplier<?> high = objectBox.get(Supplier.class);
		// High outranks Low at priority 1. Its constructor gets 7 from Part's provider and d
		// because the property named unset falls back to its default, giving d7.
		assertEquals("d7", high.get());
		assertSame(high, objectBox.get(Supplier.class));
		Class<?> part = loader.loadClass("s.Part");
		assertNotSame(objectBox.get(part), objectBox.get(part));
		Class<?> spare = loader.loadClass("s.Spare");
		// Spare is a ManualWireCandidate, so nothing is bound to it until its configuration is
		// wired in by hand.
		assertThrows(IllegalArgumentException.class, () -> objectBox.get(spare));
		((WireConfiguration) loader.loadClass("s.SpareWireConfiguration").getConstructor().newInstance()).wire(objectBox);
		assertNotNull(objectBox.get(spare));
	}

	@Test
	public void rejectsCircularDependencies() throws Exception {
		assertFalse(compile("@Wire class A { A(B b) {} } @Wire class B { B(A a) {} }"));
		assertTrue(errors.toString().contains("Circular dependency: [s.A, s.B, s.A]"));
	}
}
