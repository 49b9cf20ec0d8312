package liu.niu.soft.lighting;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Keeps the size a launcher suggests; Robolectric's own WallpaperManager shadow fails on SDK 35. */
@Implements(WallpaperManager.class)
public class LauncherWallpaperManager {
	static int width, height;

	@Implementation
	protected void suggestDesiredDimensions(int desiredWidth, int desiredHeight) {
		width = desiredWidth;
		height = desiredHeight;
	}

	@Implementation
	protected int getDesiredMinimumWidth() {
		return width;
	}

	@Implementation
	protected int getDesiredMinimumHeight() {
		return height;
	}
}
