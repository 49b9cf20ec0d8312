/*
 * Robolectric tests that drive the wallpaper the way Android does. Each test builds the service
 * and an engine, hands it a fake surface, and then inspects the BgLayer that the shared Director
 * is running. Settings are written to SharedPreferences before start so the layer reads them when
 * it is built. Touches go through the engine as MotionEvents and time passes through Scheduler
 * ticks, so the checks cover scrolling, touch, lightning timing, the settings screen and each
 * particle effect's texture choice.
 */
package liu.niu.soft.lighting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LauncherWallpaperManager.class)
public class WallpaperTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private WiEngineLiveWallpaperService.WallpaperEngine engine;

	@Before
	public void launcherSuggestsSize() {
		// The shadow's size fields are static and outlive a test, so they are zeroed before 960 x
		// 800 is suggested as a launcher would.
		LauncherWallpaperManager.width = LauncherWallpaperManager.height = 0;
		WallpaperManager.getInstance(app).suggestDesiredDimensions(960, 800);
	}

	/** Android creates the service and its engine, then the engine gets a surface. */
	private BgLayer start(int width, int height) {
		WiEngineLiveWallpaperService service = Robolectric.setupService(WiEngineLiveWallpaperService.class);
		engine = (WiEngineLiveWallpaperService.WallpaperEngine) service.onCreateEngine();
		ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
		engine.onCreate(holder);
		// The calls follow Android's order: onCreate turns on touches, and onSurfaceChanged then
		// builds the scene.
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, 0, width, height);
		assertSame(service, WiEngineLiveWallpaperService.getInstance());
		// The engine adds only the layer to its scene, so the layer is the first child.
		return (BgLayer) Director.getInstance().getRunningScene().getChildren().get(0);
	}

	private static <T> List<T> children(Node node, Class<T> type) {
		// Keeps the children that are instances of the type, in the node's own child order,
		// already cast.
		return node.getChildren().stream().filter(type::isInstance).map(type::cast)
				.collect(Collectors.toList());
	}

	private void touch(int action, float x, float y) {
		// Down time, event time and meta state are 0; x and y are screen pixels, with y counted
		// down from the top.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Also the README's start command: -Dwidth and -Dheight play the launcher's suggested size. */
	@Test
	public void starts() {
		// Integer.getInteger falls back to 960 or 800 when the property is missing or is not a
		// number.
		int width = Integer.getInteger("width", 960), height = Integer.getInteger("height", 800);
		WallpaperManager.getInstance(app).suggestDesiredDimensions(width, height);
		BgLayer layer = start(width, height);
		assertEquals(width, layer.desiredWidth, 0);
		assertEquals(height, layer.desireHeight, 0);
		// The Director's window height comes from the height passed to onSurfaceChanged.
		assertEquals(height, Director.getInstance().getWindowSize().height, 0);
		System.out.println("Wallpaper started on a " + width + " x " + height + " surface: "
				+ layer.getChildren().size() + " nodes in its scene");
	}

	@Test
	public void defaultSettingsBuildTheScene() {
		BgLayer layer = start(960, 800);
		assertTrue(layer.layerMoon.getChildren().get(0).isVisible());
		assertEquals(2, layer.layerBg.getChildren().get(0).getScaleY(), 0.001);
		assertEquals(2, layer.layerPre.getChildren().get(0).getScaleY(), 0.001);
		for (Node clouds : new Node[] { layer.layerCloud1, layer.layerCloud2, layer.layerCloud3, layer.layerCloud4 }) {
			// The stub Action's toString names each action with what it wraps, so this checks that
			// every cloud repeats a place-then-move forever.
			assertEquals("RepeatForever(Sequence(Place, MoveBy))",
					clouds.getChildren().get(0).getAction().toString());
		}
		// By default there are three water-drop emitters and a stopped touch emitter, and no
		// falling effect is added.
		assertEquals(3, children(layer, Particlewaterdrop.class).size());
		assertFalse(children(layer, ParticleFlower.class).get(0).isActive());
		assertTrue(children(layer, ParticleFall.class).isEmpty());
	}

	@Test
	public void scrollingMovesEachLayerByItsRatio() {
		BgLayer layer = start(960, 800);
		// The arguments are xOffset 0.5, yOffset 0, xOffsetStep 0.25, yOffsetStep 0, xPixelOffset
		// -200 and yPixelOffset 0. The expected x values are 0.7, 1.8 and 1 times that -200.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -200, 0);
		assertEquals(-140, layer.layerBg.getPosition().x, 0.001);
		assertEquals(-360, layer.layerCloud2.getPosition().x, 0.001);
		assertEquals(-200, layer.layerPre.getPosition().x, 0.001);
	}

	@Test
	public void touchStartsAndMovesTheEmitter() {
		ParticleSystem emitter = children(start(960, 800), ParticleFlower.class).get(0);
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		assertTrue(emitter.isActive());
		assertEquals(100, emitter.getPosition().x, 0);
		// The down touch at screen y 200 on an 800-high surface lands at GL y 600 (800 - 200). The
		// move to y 500 likewise gives 300.
		assertEquals(600, emitter.getPosition().y, 0);
		touch(MotionEvent.ACTION_MOVE, 300, 500);
		assertEquals(300, emitter.getPosition().x, 0);
		assertEquals(300, emitter.getPosition().y, 0);
	}

	@Test
	public void touchWithTheEffectOffDoesNothing() {
		// Written before start, so the layer is built with the touch effect off.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("touch_effect", false).commit();
		BgLayer layer = start(960, 800);
		int nodes = layer.getChildren().size();
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		touch(MotionEvent.ACTION_MOVE, 300, 500);
		assertTrue(children(layer, ParticleFlower.class).isEmpty());
		// Neither touch added any node.
		assertEquals(nodes, layer.getChildren().size());
	}

	@Test
	public void moonTurnedOffBeforeStartStaysHidden() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("has_moon", false).commit();
		assertFalse(start(960, 800).layerMoon.getChildren().get(0).isVisible());
	}

	@Test
	public void lightningStrikesAfterTwoSecondsAndOneBoltReplacesTheLast() {
		BgLayer layer = start(960, 800);
		Scheduler.getInstance().tick(1);
		Scheduler.getInstance().tick(1);
		// After two one-second ticks the background holds only its image; the bolt first appears
		// on the third tick.
		assertEquals(1, layer.layerBg.getChildren().size());
		Scheduler.getInstance().tick(1);
		Sprite bolt = children(layer.layerBg, Sprite.class).get(1);
		// The bolt uses one of lighting1.png to lighting6.png.
		assertTrue(bolt.getTexture().getName().matches("lighting[1-6]\\.png"));
		assertEquals("Sequence(Blink, FadeOut)", bolt.getAction().toString());
		for (int second = 0; second < 6; second++) {
			Scheduler.getInstance().tick(1);
		}
		// Six more seconds bring another strike. The count staying at 2 and the new second child
		// show that the old bolt was replaced.
		assertEquals(2, layer.layerBg.getChildren().size());
		assertNotSame(bolt, layer.layerBg.getChildren().get(1));
	}

	@Test
	public void settingsScreenChangesTheScene() {
		BgLayer layer = start(960, 800);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		((CheckBoxPreference) settings.findPreference("has_moon")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("has_snow")).setChecked(false);
		ListPreference fall = (ListPreference) settings.findPreference("fall_type");
		fall.setValue("star");
		// Idles the main looper so that any work posted by the preference changes has run before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(layer.layerMoon.getChildren().get(0).isVisible());
		assertTrue(children(layer, Particlewaterdrop.class).isEmpty());
		// Choosing star adds a falling effect textured star3.png, and turning snow off removes
		// every water-drop emitter.
		assertEquals("star3.png", children(layer, ParticleFall.class).get(0).getTexture().getName());
		fall.setValue("none");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(children(layer, ParticleFall.class).isEmpty());
	}

	@Test
	public void particleEffectsTakeTheirTextures() {
		// The stub Texture2D.make reads assets through the Director's context, so the context must
		// be set here, where start is never called.
		Director.getInstance().setContext(app);
		assertEquals("dandelion3.png", ParticleFall.make(15, -90, 0, "heart").getTexture().getName());
		// STAR still gives star3.png, so the type is matched here regardless of case. Heart maps
		// to dandelion3.png and rain to no texture at all.
		assertEquals("star3.png", ParticleFall.make(15, -90, 0, "STAR").getTexture().getName());
		assertEquals("snow.png", ParticleFall.make(15, -90, 0, "snow").getTexture().getName());
		assertNull(ParticleFall.make(15, -90, 0, "rain").getTexture());
		assertEquals("particle2.png", ParticleFlower.make().getTexture().getName());
		assertEquals("meteor_one.png", ParticleLiuxing.make().getTexture().getName());
		ParticleSystem drops = Particlewaterdrop.make(153, 580, 115, "e1");
		assertEquals("e1.png", drops.getTexture().getName());
		// The drops' centre of gravity is the x and y passed to make, 580 and 115.
		assertEquals(580, drops.getCenterOfGravity().x, 0);
		assertEquals(115, drops.getCenterOfGravity().y, 0);
	}
}
