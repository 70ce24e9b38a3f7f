package com.rensarix;

import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/** Runs a test class as the free edition: its own manifest (package com.prileza) and resource apk. */
public class FreeEditionRunner extends RobolectricTestRunner {
	public FreeEditionRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected Properties getBuildSystemApiProperties() {
		Properties properties = new Properties();
		properties.putAll(super.getBuildSystemApiProperties());
		// This points the merged manifest and the resource apk at the free flavour. A path without
		// "src/main/" or "full.apk" is left as it is, so the full edition would run unnoticed. A
		// missing property throws.
		properties.setProperty("android_merged_manifest",
				properties.getProperty("android_merged_manifest").replace("src/main/", "src/free/"));
		properties.setProperty("android_resource_apk",
				properties.getProperty("android_resource_apk").replace("full.apk", "free.apk"));
		return properties;
	}
}
