/*
 * Runs the wallpaper as one engine scene. Android creates the service, which records itself as the
 * static instance, and then an engine for each onCreateEngine call. The first surface size change
 * points the shared Director at this service and the new size, builds a BgLayer inside a Scene,
 * starts it, and only then listens for preference changes. Scroll offsets, touch-down and
 * touch-move events and preference changes are all forwarded to that layer, so they need
 * onSurfaceChanged to have run first. Destroying the engine stops the preference listening.
 */
package liu.niu.soft.lighting;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

/**
 * The live wallpaper: its engine runs the BgLayer scene on the surface and hands it scrolling,
 * touches and settings changes.
 */
public class WiEngineLiveWallpaperService extends WallpaperService {
	private static WiEngineLiveWallpaperService instance;

	public static WiEngineLiveWallpaperService getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Static, so getInstance gives the most recently created service; it stays null until
		// onCreate runs.
		instance = this;
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	class WallpaperEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		BgLayer layer;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Engines get no onTouchEvent calls unless this is enabled.
			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			PreferenceManager.getDefaultSharedPreferences(
					WiEngineLiveWallpaperService.this)
					.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			Director director = Director.getInstance();
			director.setContext(WiEngineLiveWallpaperService.this);
			director.setWindowSize(width, height);
			// Later size changes only update the window size; this guard keeps a second scene from
			// being built and the listener from being registered twice.
			if (layer == null) {
				layer = BgLayer.makeBgLayer();
				Scene scene = Scene.make();
				scene.addChild(layer);
				director.runWithScene(scene);
				PreferenceManager.getDefaultSharedPreferences(
						WiEngineLiveWallpaperService.this)
						.registerOnSharedPreferenceChangeListener(this);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			layer.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// Any other action, such as ACTION_UP, is ignored.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layer.wyTouchesBegan(event);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				layer.wyTouchesMoved(event);
			}
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
			// The whole preference set is passed, not the changed key, so the layer rereads what
			// it needs.
			layer.onPreferenceChanged(sp);
		}
	}
}
