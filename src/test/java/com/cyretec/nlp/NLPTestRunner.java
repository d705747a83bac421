/*
 * Extends Robolectric's runner only to change the class loader configuration built for each test
 * method.
 */
package com.cyretec.nlp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with org.apache.http taken from httpclient on the class path rather than from the
 * few older classes of it that android-all holds, and the stand-in shared by every sandbox.
 */
public class NLPTestRunner extends RobolectricTestRunner {

	public NLPTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Starting from the default configuration keeps Robolectric's usual rules. The two
		// exclusions make those packages load from the test class path, outside the instrumenting
		// loader.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.doNotAcquirePackage("standin.")
				.build();
	}
}
