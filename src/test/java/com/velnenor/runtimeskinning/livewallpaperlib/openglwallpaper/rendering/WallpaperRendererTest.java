/*
 * Runs WallpaperRenderer without a GLSurfaceView: setup calls onSurfaceCreated, onSurfaceChanged
 * and onDrawFrame as the GL thread would, and a RenderCallback records each setPaused and
 * requestRender call. After onResume the frames come from the render loop, so the tests await
 * animated values instead of reading them at once. They advance Robolectric's clock to move the
 * clock and touch animations, and the teardown pauses the loop.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering;

import static com.velnenor.runtimeskinning.TestSupport.awaitValue;
import static com.velnenor.runtimeskinning.TestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.AnimatedProperty;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.renderer.RenderCallback;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.renderer.WallpaperRenderer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Drives the renderer as the GL thread would, on the default layout (2160x1920 px).
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRendererTest {

    /**
     * Indices into the scene's sprites, in the layout's order.
     */
    private static final int BACKGROUND = 0, SUN = 1, BUBBLE = 2;

    /**
     * Half the layout's surplus width over a 1080x1920 screen, in view units.
     */
    private static final float HALF_PAN = .28125f;

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A thread-safe list and a volatile count, because the callbacks may come from the render
     * loop's thread while the test thread reads them.
     */
    private final List<Boolean> pausedCalls = new CopyOnWriteArrayList<>();

    private volatile int renderRequests;

    private WallpaperRenderer renderer;

    @Before
    public void drawFirstFrame() {
        renderer = new WallpaperRenderer(context, new RenderCallback() {
            @Override
            public void setPaused(boolean paused) {
                pausedCalls.add(paused);
            }

            @Override
            public void requestRender() {
                renderRequests++;
            }
        });
        // The first frame should register the program and, through ResourceManager.update, make
        // the textures and ask for a render.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        renderer.onDrawFrame(null);
    }

    @After
    public void stopRenderLoop() {
        // Pausing ends the render loop so that it does not run on into the next test.
        renderer.onPause();
    }

    private float value(int image, AnimatedProperty property) {
        List<ImageSprite> sprites = field(field(renderer, "scene"), "drawables");
        return sprites.get(image).getAnimatedFloat(property).getValue();
    }

    private boolean lastPausedCall() {
        return pausedCalls.get(pausedCalls.size() - 1);
    }

    /**
     * Advances the clock and waits for the frame that turns the sun with it; every frame before
     * that one has then been applied in full.
     */
    private void awaitClockFrame() throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        // The sun turns 360 degrees every 4000 ms, so at an uptime of 5000 ms it should read 1000
        // × 360 / 4000 = 90.
        awaitValue((SystemClock.uptimeMillis() % 4000) * 360f / 4000, () -> value(SUN, AnimatedProperty.ROTATION));
    }

    @Test
    public void drawsEveryImageOfTheLayoutWithItsTexture() {
        // GlRegistry keeps 0 when linking fails, so a non-zero program shows that GlResource's
        // shaders compiled and linked.
        assertNotEquals(0, GlRegistry.getInstance().getProgram(GlResource.class));
        List<ImageSprite> sprites = field(field(renderer, "scene"), "drawables");
        assertEquals(3, sprites.size());
        // Layout pixels divided by the 1920 px height give the view units that ImageSprite
        // positions use.
        float[][] positions = {{0, 0}, {-500 / 1920f, -560 / 1920f}, {300 / 1920f, 420 / 1920f}};
        for (int i = 0; i < positions.length; i++) {
            assertEquals(positions[i][0], value(i, AnimatedProperty.X), 1e-6f);
            assertEquals(positions[i][1], value(i, AnimatedProperty.Y), 1e-6f);
        }
        String[] names = {"background", "sun", "bubble"};
        // Pixel sizes of the drawable bitmaps, which Texture keeps for sizing the quad.
        int[][] sizes = {{27, 24}, {16, 16}, {16, 16}};
        for (int i = 0; i < names.length; i++) {
            ResourceManager.Texture texture = ResourceManager.getInstance().getTexture(
                    context.getResources().getIdentifier(names[i], "drawable", context.getPackageName()));
            assertEquals(sizes[i][0], texture.width);
            assertEquals(sizes[i][1], texture.height);
        }
        // ResourceManager.update asks for a frame once it has made new textures.
        assertTrue(renderRequests > 0);
    }

    @Test
    public void scrollingPansTheBackground() throws InterruptedException {
        renderer.onResume();

        renderer.setOffsetFraction(1);
        // At offset 1 the background moves left by HALF_PAN, (2160 - 1080) / 1920 / 2 = .28125,
        // and at offset 0 it moves right by the same amount.
        awaitValue(-HALF_PAN, () -> value(BACKGROUND, AnimatedProperty.X));
        renderer.setOffsetFraction(0);
        awaitValue(HALF_PAN, () -> value(BACKGROUND, AnimatedProperty.X));
    }

    @Test
    public void aLayoutNoWiderThanTheScreenStaysInPlace() throws InterruptedException {
        // A 2400 px wide screen is wider than the 2160 px layout, so there is nothing to pan.
        renderer.onSurfaceChanged(null, 2400, 1920);
        renderer.onDrawFrame(null);
        renderer.onResume();

        renderer.setOffsetFraction(1);
        // Two clock frames make sure the offset has gone through a frame before X is checked.
        awaitClockFrame();
        awaitClockFrame();
        assertEquals(0, value(BACKGROUND, AnimatedProperty.X), 0);
    }

    @Test
    public void theResumeStartedModifierFollowsTheClock() throws InterruptedException {
        // Before onResume the modifier has not started, so the sun still has its initial rotation.
        assertEquals(0, value(SUN, AnimatedProperty.ROTATION), 0);

        renderer.onResume();

        awaitClockFrame();
        // Each call moves the clock one second on, so the rotation has to follow it twice, not
        // just once.
        awaitClockFrame();
    }

    @Test
    public void touchStartsAndStopsItsModifier() throws InterruptedException {
        renderer.onResume();

        renderer.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // 400 ms is half of the pulse's 800 ms, where the curve gives 6, so the scale reaches 12 +
        // 6 = 18.
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        awaitValue(18, () -> value(BUBBLE, AnimatedProperty.SCALE));

        renderer.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Touch-up stops the modifier, and the scale returns to 12.
        awaitValue(12, () -> value(BUBBLE, AnimatedProperty.SCALE));
    }

    @Test
    public void pauseStopsTheRenderLoopAndResumeStartsIt() {
        renderer.onResume();
        // Each resume and each pause reaches the callback, as setPaused(false) and
        // setPaused(true).
        assertEquals(false, lastPausedCall());

        renderer.onPause();
        assertEquals(true, lastPausedCall());

        renderer.onResume();
        assertEquals(false, lastPausedCall());
    }
}
