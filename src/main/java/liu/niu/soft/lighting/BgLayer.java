/*
 * Builds a parallax live-wallpaper scene from a stretched background, a moon, four clouds that
 * loop from right to left, and a foreground mountain, each on its own child layer so
 * onOffsetsChanged can shift them by different ratios. init must run first, because it creates
 * those layers and schedules a one-second timer whose update calls randomly replace a blinking
 * lightning sprite on the background layer. Snow, falling items, moon visibility and the touch
 * emitter come from shared preferences, applied in init and again through onPreferenceChanged.
 */
package liu.niu.soft.lighting;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Blink;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Place;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class BgLayer extends Layer {
	/**
	 * Field initializers run in textual order, so the service instance and its desired size must
	 * be available when BgLayer is constructed, since every position and scale below is derived
	 * from them.
	 */
	WiEngineLiveWallpaperService wallpaperService = WiEngineLiveWallpaperService
			.getInstance();
	float desiredWidth = wallpaperService.getWallpaperDesiredMinimumWidth();
	float desireHeight = wallpaperService.getWallpaperDesiredMinimumHeight();
	// add background
	private Sprite spBg = Sprite.make(Texture2D.make("bg.jpg"));
	private WYPoint posBg = WYPoint.make(desiredWidth / 2, desireHeight / 2);
	private float ratioBg = 0.7f;
	/**
	 * Ratios of desired wallpaper size to texture size; with 960x800 desired and a 480x800
	 * texture, scaleX is 2, scaleY is 1, scaleMax is 2 and scaleMin is 1.
	 */
	private float scaleX = desiredWidth / spBg.getWidth();
	private float scaleY = desireHeight / spBg.getHeight();
	private float scaleMax = scaleX > scaleY ? scaleX : scaleY;
	private float scaleMin = scaleX > scaleY ? scaleY : scaleX;
	private float scale = scaleMin;
	/**
	 * x stretches the background to the desired width and y equals scaleY; createNewBlinkLight
	 * also multiplies each lightning sprite by these factors so it follows the background's
	 * stretch.
	 */
	private WYPoint scaleBg = WYPoint
			.make(desiredWidth / spBg.getWidth(), scaleY);

	// add moon image
	private Sprite spMoon = Sprite.make(Texture2D.make("moon.png"));
	/**
	 * Moon x is a fixed 300 pixels and y sits at three quarters of the desired height.
	 */
	private WYPoint posMoon = WYPoint.make(300, desireHeight * 0.75f);
	private float ratioMoon = 1f;
	/**
	 * Values passed as z order to addChild: moon 1, mountain 5, emitters 7, clouds 8; the
	 * background layer is added without one.
	 */
	private int indexMoon = 1;
	private WYPoint scaleMoon = WYPoint.make(1f, 1f);
	// add cloud image
	private Sprite spCloud1 = Sprite.make(Texture2D.make("cloud1.png"));
	private WYPoint posCloud1 = WYPoint.make(desiredWidth / 2,
			desireHeight * 0.7f);
	/**
	 * Parallax multiplier used in onOffsetsChanged; clouds at 1.5 or 1.8 slide faster than the
	 * background at 0.7.
	 */
	private float ratioCloud1 = 1.5f;
	private int indexCloud1 = 8;
	/**
	 * Seconds one right-to-left pass of this cloud takes.
	 */
	private float timeCloud1Move = 26.0f;
	private WYPoint scaleCloud1 = WYPoint.make(1f, 1f);

	private Sprite spCloud2 = Sprite.make(Texture2D.make("cloud2.png"));
	private WYPoint posCloud2 = WYPoint.make(desiredWidth / 2,
			desireHeight * 0.85f);
	private float ratioCloud2 = 1.8f;
	private int indexCloud2 = 8;
	private float timeCloud2Move = 22.0f;
	private WYPoint scaleCloud2 = WYPoint.make(1f, 1f);

	private Sprite spCloud3 = Sprite.make(Texture2D.make("cloud3.png"));
	private WYPoint posCloud3 = WYPoint.make(desiredWidth / 2,
			desireHeight * 0.75f);
	private float ratioCloud3 = 1.5f;
	private int indexCloud3 = 8;
	private float timeCloud3Move = 16.0f;
	private WYPoint scaleCloud3 = WYPoint.make(1f, 1f);

	private Sprite spCloud4 = Sprite.make(Texture2D.make("cloud4.png"));
	private WYPoint posCloud4 = WYPoint.make(desiredWidth / 2,
			desireHeight * 0.8f);
	private float ratioCloud4 = 1.5f;
	private int indexCloud4 = 8;
	private float timeCloud4Move = 18.0f;
	private WYPoint scaleCloud4 = WYPoint.make(1f, 1f);
	// add mountain image
	private Sprite spPre = Sprite.make(Texture2D.make("pre.png"));
	/**
	 * The mountain is anchored at bottom centre in init, so y 0 puts its base on the bottom edge.
	 */
	private WYPoint posPre = WYPoint.make(desiredWidth / 2, 0);
	private float ratioPre = 1f;
	private int indexPre = 5;
	/**
	 * Stretches each axis independently to the desired size, so the texture's aspect ratio is not
	 * kept.
	 */
	private WYPoint scalePre = WYPoint.make(desiredWidth / spPre.getWidth(),
			desireHeight / spPre.getHeight());

	// add particle image

	private ParticleSystem emitter, emitter1, emitter2;
	private ParticleSystem particleFall;
	private ParticleSystem particleyanhua;
	private ParticleSystem clickEmitter;
	private Sprite spLight = null;

	private int indexEmitter = 7;
	private int indexClickEmitter = 7;

	/**
	 * Created in init and null until then; onOffsetsChanged and createNewBlinkLight use them
	 * directly.
	 */
	Layer layerAnim = null;
	Layer layerBg = null;
	Layer layerMoon = null;
	Layer layerCloud1 = null, layerCloud2 = null, layerCloud3 = null,
			layerCloud4 = null;
	Layer layerPre = null;

	private String strAnimType;

	/**
	 * Cached flags the setters compare against; since has_snow and touch_effect default to true
	 * while these start false, the first calls from init build those emitters unless the stored
	 * preference is false.
	 */
	private boolean bHasSnow = false;
	private boolean bHasMoon = true;
	private boolean bHasTouchEffect = false;

	WYSize s = Director.getInstance().getWindowSize();

	private WYPoint pointMonkey = WYPoint.make(0, spBg.getHeight() * 0.8f);
	private float timeMonkeyMove = 8.0f;
	private float timeMonkeyFrame = 0.2f;

	private WYPoint pointSuperRabbit = WYPoint.make(spBg.getWidth() * 0.5f,
			spBg.getHeight() * 0.5f);
	private float timeSuperRabbitMove = 8.0f;
	private float timeSuperRabbitFrame = 1.0f;
	private Sprite spAnim;

	public static Layer make() {
		return makeBgLayer();
	}

	public static BgLayer makeBgLayer() {

		// init builds the whole scene, so it must run before the layer is returned.
		BgLayer maLayer = new BgLayer();
		maLayer.init();
		maLayer.autoRelease();
		return maLayer;

	}

	public boolean init() {

		// Needed for wyTouchesBegan and wyTouchesMoved to receive events.
		this.setTouchEnabled(true);
		layerBg = Layer.make();
		layerCloud1 = Layer.make();
		layerCloud2 = Layer.make();
		layerCloud3 = Layer.make();
		layerCloud4 = Layer.make();
		layerPre = Layer.make();
		// add background
		spBg.setPosition(posBg);
		spBg.setScaleX(scaleBg.x);
		spBg.setScaleY(scaleBg.y);
		layerBg.addChild(spBg);

		spBg.scale(scaleMax);
		addChild(layerBg);
		// add moon
		layerMoon = Layer.make();
		spMoon.setPosition(posMoon);
		spMoon.setScaleX(scaleMoon.x);
		spMoon.setScaleY(scaleMoon.y);
		layerMoon.addChild(spMoon);
		addChild(layerMoon, indexMoon);

		// add cloud1
		spCloud1.setPosition(posCloud1);
		spCloud1.setScaleX(scaleCloud1.x);
		spCloud1.setScaleY(scaleCloud1.y);
		spCloud1.scale(2.0f);
		layerCloud1.addChild(spCloud1);
		addChild(layerCloud1, indexCloud1);

		// Place is instant, so the cloud jumps to 600 past the desired width, then moves left by
		// desiredWidth + 1600; with a width of 960 it starts at 1560 and ends at -1000, and
		// RepeatForever restarts the pass.
		Sequence seqCloud1 = Sequence.make(
				Place.make(desiredWidth + 600f, posCloud1.y),
				MoveBy.make(timeCloud1Move, -desiredWidth - 1600f, 0));
		seqCloud1.autoRelease();
		Action actionCloud1 = RepeatForever.make(seqCloud1)
				.autoRelease();
		spCloud1.runAction(actionCloud1);
		// add cloud2
		spCloud2.setPosition(posCloud2);
		spCloud2.setScaleX(scaleCloud2.x);
		spCloud2.setScaleY(scaleCloud2.y);
		spCloud2.scale(2.7f);
		layerCloud2.addChild(spCloud2);
		addChild(layerCloud2, indexCloud2);

		// Same loop as cloud1, over 22 seconds.
		Sequence seqCloud2 = Sequence.make(
				Place.make(desiredWidth + 600f, posCloud2.y),
				MoveBy.make(timeCloud2Move, -desiredWidth - 1600f, 0));
		seqCloud2.autoRelease();
		Action actionCloud2 = RepeatForever.make(seqCloud2)
				.autoRelease();
		spCloud2.runAction(actionCloud2);
		// add cloud3
		spCloud3.setPosition(posCloud3);
		spCloud3.setScaleX(scaleCloud3.x);
		spCloud3.setScaleY(scaleCloud3.y);
		spCloud3.scale(2.8f);
		layerCloud3.addChild(spCloud3);
		addChild(layerCloud3, indexCloud3);

		// Same loop, over 16 seconds.
		Sequence seqCloud3 = Sequence.make(
				Place.make(desiredWidth + 600f, posCloud3.y),
				MoveBy.make(timeCloud3Move, -desiredWidth - 1600f, 0));
		seqCloud3.autoRelease();
		Action actionCloud3 = RepeatForever.make(seqCloud3)
				.autoRelease();
		spCloud3.runAction(actionCloud3);
		// add cloud4
		spCloud4.setPosition(posCloud4);
		spCloud4.setScaleX(scaleCloud4.x);
		spCloud4.setScaleY(scaleCloud4.y);
		spCloud4.scale(1.9f);
		layerCloud4.addChild(spCloud4);
		addChild(layerCloud4, indexCloud4);

		// Same loop, over 18 seconds.
		Sequence seqCloud4 = Sequence.make(
				Place.make(desiredWidth + 600f, posCloud4.y),
				MoveBy.make(timeCloud4Move, -desiredWidth - 1600f, 0));
		seqCloud4.autoRelease();
		Action actionCloud4 = RepeatForever.make(seqCloud4)
				.autoRelease();
		spCloud4.runAction(actionCloud4);
		// add mountain
		spPre.setPosition(posPre);
		spPre.setScaleX(scalePre.x);
		spPre.setScaleY(scalePre.y);
		spPre.setAnchor(0.5f, 0.0f);
		layerPre.addChild(spPre);
		addChild(layerPre, indexPre);

		// Each setter reads its own key from this shared store.
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(WiEngineLiveWallpaperService
						.getInstance());
		setHasSnow(sp);
		setHasTouchEffect(sp);
		setFall(sp);
		setHasMoon(sp);
		
		// call update(float) once per second
		TargetSelector mSelector1 = new TargetSelector(this,
				"update(float)", new Object[] { 0.0f });
		Timer t1 = new Timer(mSelector1, 1.0f);
		Scheduler.getInstance().schedule(t1);
		return true;
	}
	
    /**
     * pastTime accumulates dt until it passes durTime, then resets and draws a new interval in [3,
     * 6) seconds; the first lightning appears once more than 2 seconds have accumulated.
     */
    public void update(float dt) {
		pastTime += dt;
        if (pastTime > durTime) {
            pastTime = 0;
            durTime = (float) (Math.random() * 3) + 3f;
            createNewBlinkLight();
        }		
	}

	/**
	 * Only one lightning sprite exists at a time: the previous one is removed before a new one is
	 * made.
	 */
	private void createNewBlinkLight() {
		
		if (spLight != null) {
			layerBg.removeChild(spLight, true);
		}

		String[] rIds = new String[] {
			"lighting1.png",
			"lighting2.png",
			"lighting3.png",
			"lighting4.png",
			"lighting5.png",
			"lighting6.png"
		};

		WYPoint pos = WYPoint.make(desiredWidth * .5f, desireHeight);
		// One value from 0 to 99 drives texture, x and flip; 37 gives lighting2.png (37 % 6 = 1),
		// x at 37% of window width, and no flip because it is odd.
		int random = (int) (Math.random() * 100);
		String rId = rIds[random % rIds.length];
		pos.x = Director.getInstance().getWindowSize().width * random / 100f;
		pos.y = desireHeight / 6f;

		spLight = Sprite.make(Texture2D.make(rId));
		spLight.scale(3.5f);
		spLight.setScaleX(spLight.getScaleX() * scaleBg.x);
		spLight.setScaleY(spLight.getScaleY() * scaleBg.y);
		spLight.setPosition(pos);
		// A bottom-left anchor makes pos the sprite's lower-left corner, one sixth of the way up.
		spLight.setAnchor(0.0f, 0.0f);
		if( random % 2 == 0){
			spLight.setFlipX(true);
		}

		layerBg.addChild(spLight);

		// Second draw r from 0 to 9: blink time is (10 + r) / 20, from 0.5 to 0.95 seconds, and
		// the blink count is 1 for r below 5 and 2 otherwise.
		random = (int) (Math.random() * 10);
		float dur = (10 + random) / 20.0f;
		int times = (random+15)/10;
		// After fading, the sprite stays in layerBg until the next call removes it.
		spLight.runAction(Sequence.make(Blink.make(dur, times), FadeOut.make(.2f)));
	}

	private void scaleSprite(Sprite sp) {
		sp.setScaleX(desiredWidth / sp.getWidth());
		sp.setScaleY(desiredWidth / sp.getHeight());
	}

	public void setBGPic(String bgPic) {

	}

	/**
	 * Reapplies all four settings; each setter works alone, so their order does not matter.
	 */
	public void onPreferenceChanged(SharedPreferences sp) {

		setHasSnow(sp);
		setHasTouchEffect(sp);
		setHasMoon(sp);
		setFall(sp);
	}

	// 设置飘落物
	public void setFall(SharedPreferences sp) {
		String strFall = sp.getString("fall_type", "none");
		if (particleFall != null) {
			removeChild(particleFall, true);
			particleFall = null;
		}
		if (!strFall.equalsIgnoreCase("none")) {
			particleFall = ParticleFall.make(15, -90, 0, strFall);
			particleFall.setPosition(0, 80);
			addChild(particleFall, 1);
		}
	}

	/**
	 * The three emitters are always created and cleared together, so checking emitter alone is
	 * enough to decide removal.
	 */
	public void setHasSnow(SharedPreferences sp) {
		boolean hasSnow = sp.getBoolean("has_snow", true);
		if (hasSnow != bHasSnow) {
			bHasSnow = hasSnow;
			if (emitter != null) {
				removeChild(emitter, true);
				removeChild(emitter1, true);
				removeChild(emitter2, true);
				emitter = null;
				emitter1 = null;
				emitter2 = null;
			}
			if (bHasSnow) {
				emitter = Particlewaterdrop.make(153, 580, 115, "e1");
				emitter1 = Particlewaterdrop.make(157, 570, 180, "e2");
				emitter2 = Particlewaterdrop.make(153, 420, 288, "e3");
				addChild(emitter, indexEmitter);
				addChild(emitter1, indexEmitter);
				addChild(emitter2, indexEmitter);
				// When the first emitter's centre of gravity is zero, all three are placed at the
				// origin.
				if (WYPoint.isEqual(emitter.getCenterOfGravity(),
						WYPoint.makeZero())) {
					emitter.setPosition(0, 0);
					emitter1.setPosition(0, 0);
					emitter2.setPosition(0, 0);
				}
			}
		}
	}

	/**
	 * Runs only when the flag flips: the moon is hidden first, then shown again if enabled.
	 */
	public void setHasMoon(SharedPreferences sp) {
		boolean hasMoon = sp.getBoolean("has_moon", true);
		if (hasMoon != bHasMoon) {
			bHasMoon = hasMoon;
			spMoon.setVisible(false);
			if (bHasMoon) {
				spMoon.setVisible(true);
			}
		}
	}

	/**
	 * The flower emitter is stopped right after creation so it emits only when a touch resets it.
	 */
	public void setHasTouchEffect(SharedPreferences sp) {
		boolean hasTouchEffect = sp.getBoolean("touch_effect", true);
		if (hasTouchEffect != bHasTouchEffect) {
			bHasTouchEffect = hasTouchEffect;
			if (clickEmitter != null) {
				removeChild(clickEmitter, true);
				clickEmitter = null;
			}
			if (bHasTouchEffect) {
				clickEmitter = ParticleFlower.make();
				clickEmitter.stopSystem();
				addChild(clickEmitter, indexClickEmitter);
			}
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// convertToGL turns the touch's screen coordinates into the engine's coordinate space
		// before the emitter is moved there and restarted.
		WYPoint loc = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		if (clickEmitter != null) {
			clickEmitter.setPosition(loc);
			clickEmitter.resetSystem();
		}

		return false;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		// Returns true while a touch emitter exists, making it follow the finger; otherwise the
		// base class handles the move.
		boolean bRet = false;
		WYPoint loc = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		if (clickEmitter != null) {
			bRet = true;
			clickEmitter.setPosition(loc);
		} else {
			bRet = super.wyTouchesMoved(event);
		}
		return bRet;
	}

	/**
	 * Only x moves: each layer shifts by xPixelOffset times its ratio, so an offset of -200 moves
	 * the background -140, cloud2 -360 and the moon and mountain -200.
	 */
	public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		layerBg.setPosition(xPixelOffset * ratioBg, 0);
		layerMoon.setPosition(xPixelOffset * ratioMoon, 0);
		layerCloud1.setPosition(xPixelOffset * ratioCloud1, 0);
		layerCloud2.setPosition(xPixelOffset * ratioCloud2, 0);
		layerCloud3.setPosition(xPixelOffset * ratioCloud3, 0);
		layerCloud4.setPosition(xPixelOffset * ratioCloud4, 0);
		layerPre.setPosition(xPixelOffset * ratioPre, 0);
	}
	
	 /**
	  * Instance fields declared here are still initialized before init runs.
	  */
	 private float durTime = 2;
	 private float pastTime = 0;
}
