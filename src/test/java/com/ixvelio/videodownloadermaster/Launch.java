/*
 * Renders the app's first screen to a file. An optional server override is stored, the activity is
 * started and laid out, and its decor view is drawn into an ARGB bitmap that is saved as PNG.
 * NATIVE graphics mode makes Robolectric draw real pixels.
 */
package com.ixvelio.videodownloadermaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixvelio.videodownloadermaster.setting.vdmasterSettingdambsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its host and draws its screen into target/screen.png;
 * -Dserver=URL points the video-service setting at a running stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// Stored before setupActivity, so requests made while starting already use it; without the
		// property the setting stays as it was.
		if (System.getProperty("server") != null) {
			vdmasterSettingdambsManager.setServer(RuntimeEnvironment.getApplication(), System.getProperty("server"));
		}
		View decor = Robolectric.setupActivity(vdmasterInitialdambsActivity.class).getWindow().getDecorView();
		// setupActivity leaves the activity resumed and visible, so the decor has a laid-out size;
		// createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file.getAbsolutePath());
	}
}
