/*
 * Checks that exactly one wallpaper service is declared, that it is LiveWallpaperService, and that
 * its engine hands the system's calls on to the renderer. An x offset of 1 pans the background,
 * visibility switches the GL view between continuous and on-request frames, and onDestroy ends the
 * engine.
 */
package com.velnenor.runtimeskinning.livewallpaper;

import static com.velnenor.runtimeskinning.TestSupport.awaitValue;
import static com.velnenor.runtimeskinning.TestSupport.field;
import static org.junit.Assert.assertEquals;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.AnimatedProperty;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.renderer.WallpaperRenderer;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering.ImageSprite;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    @Test
    public void theSystemStartsTheWallpaperAndTheEngineDrivesItsRenderer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // GET_META_DATA is needed so that WallpaperInfo can read the service's wallpaper meta
        // data; its constructor throws when that meta data is missing or invalid.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(1, services.size());
        WallpaperInfo info = new WallpaperInfo(context, services.get(0));
        assertEquals(LiveWallpaperService.class.getName(), info.getServiceName());

        // Starting the class that the meta data names checks that the declared name loads and is a
        // WallpaperService.
        WallpaperService service = Robolectric.setupService(
                Class.forName(info.getServiceName()).asSubclass(WallpaperService.class));
        WallpaperService.Engine engine = service.onCreateEngine();
        // Each later call needs onCreate first, since onCreate builds the renderer and the view
        // they use.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        engine.onOffsetsChanged(1, 0, .25f, 0, 0, 0);
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));

        // The GL thread cannot start here: drive the engine's renderer as it would.
        WallpaperRenderer renderer = field(engine, "renderer");
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        renderer.onDrawFrame(null);

        GLSurfaceView view = field(engine, "view");
        // Only setPaused changes the render mode, so continuous frames show that the renderer's
        // onResume unpaused the engine.
        assertEquals(GLSurfaceView.RENDERMODE_CONTINUOUSLY, view.getRenderMode());
        // TestSupport.field reads only fields declared by the object's own class, so scene and
        // drawables must be declared there, not inherited.
        List<ImageSprite> sprites = field(field(renderer, "scene"), "drawables");
        // Frames run off the test thread, so the pan is awaited: (2160 - 1080) / 1920 / 2 = .28125
        // view units, leftward at offset 1.
        awaitValue(-.28125f, () -> sprites.get(0).getAnimatedFloat(AnimatedProperty.X).getValue());

        engine.onVisibilityChanged(false);
        // Hiding pauses the animations, and setPaused(true) returns the view to frames on request.
        assertEquals(GLSurfaceView.RENDERMODE_WHEN_DIRTY, view.getRenderMode());
        engine.onDestroy();
    }
}
