package com.velnevio.mydefaultpname.run;

import com.velnevio.mydefaultpname.ContainerLoadActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app (not a test: README "Start the app"): from its launcher ContainerLoadActivity against
 * the server stand-in, following each screen the app starts by itself until it waits for the user.
 * Each screen is saved in target/app-run (NN-Class.png, NN-Class.txt).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void run() throws Exception {
		// app-run in the build directory, beside test-classes (which holds Robolectric's test config)
		File config = new File(AppRun.class.getClassLoader().getResource("com/android/tools/test_config.properties").toURI());
		// The config file sits in test-classes/com/android/tools. Five parents up is the build
		// directory: tools, android, com, test-classes, then the build directory.
		File dir = new File(config.getParentFile().getParentFile().getParentFile().getParentFile().getParentFile(), "app-run");
		// listFiles is null while the directory does not exist. Old files are deleted so the
		// numbering starts again at 01.
		for (File old : dir.listFiles() == null ? new File[0] : dir.listFiles()) {
			old.delete();
		}
		new AppHost(dir).start(ContainerLoadActivity.class);
	}
}
