package com.velnenor.runtimeskinning.livewallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.renderer.RenderCallback;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.renderer.WallpaperRenderer;

/**
 * The live wallpaper that the system starts: each engine draws the layout with a WallpaperRenderer
 * on a GLSurfaceView that renders to the engine's surface, and hands the system's calls on to it.
 */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    class WallpaperEngine extends Engine implements RenderCallback {

        private WallpaperRenderer renderer;

        private WallpaperSurfaceView view;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
            // The engine is the renderer's RenderCallback, so the renderer's setPaused and
            // requestRender calls reach the view.
            renderer = new WallpaperRenderer(LiveWallpaperService.this, this);
            view = new WallpaperSurfaceView();
            // GL ES 2.0 is the version that GlResource's shaders are written for.
            view.setEGLContextClientVersion(2);
            // setRenderer starts the GL thread, and a GLSurfaceView takes no render mode before
            // that, so setPaused must come after this line.
            view.setRenderer(renderer);
            // Frames come on request until the renderer's animations start running.
            setPaused(true);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The GL context is kept; pausing only stops the animations, through setPaused.
            if (visible) {
                renderer.onResume();
            } else {
                renderer.onPause();
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
                float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // Only the horizontal fraction is passed on; 1 pans the background to -0.28125 on a
            // 1080x1920 screen in the service test.
            renderer.setOffsetFraction(xOffset);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            renderer.onTouch(event);
        }

        /**
         * A new surface brings a new GL context, so the layout and its textures load again.
         */
        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            renderer.invalidate();
        }

        @Override
        public void onDestroy() {
            // The GL thread stops before the engine goes away.
            view.onDestroy();
            super.onDestroy();
        }

        @Override
        public void setPaused(boolean paused) {
            // When paused, frames are drawn only on requestRender, which ResourceManager calls
            // after uploading textures.
            view.setRenderMode(paused ? GLSurfaceView.RENDERMODE_WHEN_DIRTY
                    : GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }

        @Override
        public void requestRender() {
            view.requestRender();
        }

        /**
         * Renders to the engine's surface instead of a window of its own.
         */
        class WallpaperSurfaceView extends GLSurfaceView {

            WallpaperSurfaceView() {
                super(LiveWallpaperService.this);
            }

            @Override
            public SurfaceHolder getHolder() {
                // GLSurfaceView draws on whatever holder this returns, so it uses the wallpaper's
                // surface and has no window of its own.
                return WallpaperEngine.this.getSurfaceHolder();
            }

            /**
             * Stops the GL thread, as leaving a window would.
             */
            void onDestroy() {
                super.onDetachedFromWindow();
            }
        }
    }
}
