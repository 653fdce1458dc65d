/*
 * Renders the live wallpaper on the GL thread and keeps its layout, matrices and animations
 * current. invalidate and onSurfaceChanged only set flags, and onDrawFrame consumes them. It
 * reloads the layout on init, recomputes viewport, scale, matrices and scroll offset when the
 * layout is dirty, and rebuilds sprites and modifiers after either. onTouch, onResume and onPause
 * lock the same monitor as the rebuild, so they never see a half-reset ModifierManager.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.renderer;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.MotionEvent;

import com.velnenor.runtimeskinning.livewallpaperlib.layout.Image;
import com.velnenor.runtimeskinning.livewallpaperlib.layout.LayoutParser;
import com.velnenor.runtimeskinning.livewallpaperlib.layout.Wallpaper;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.Modifier;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.ModifierException;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.ModifierManager;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.ModifierSpec;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering.GlRegistry;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering.GlResource;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering.ImageSprite;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering.ResourceManager;
import com.velnenor.runtimeskinning.livewallpaperlib.log.Log;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WallpaperRenderer implements GLSurfaceView.Renderer {

    private static final float[] CLEAR_COLOR = {
            0, 0, 0, 1f
    };

    /**
     * The camera sits at z=-3 looking at the origin, which puts the z=0 plane exactly on the
     * frustum's near plane of 3.
     */
    private static final float[] CAMERA_POSITION = {
            0, 0, -3
    };

    private static final float[] CAMERA_TARGET = {
            0, 0, 0
    };

    private final Context context;

    private final float[] mvpMatrix = new float[16];

    private final float[] viewMatrix = new float[16];

    private final float[] projectionMatrix = new float[16];

    private final RenderCallback listener;

    private Wallpaper config;

    /**
     * Viewport width and height in pixels; null until the first onSurfaceChanged.
     */
    private int[] viewportSize;

    /**
     * Layout size, with any zero dimension replaced by the viewport's.
     */
    private float[] imageSize;

    private float scale;

    private float offset;

    private SceneRenderer scene;

    private ModifierManager modifierManager;

    private float offsetFraction;

    private RectF viewRect;

    /**
     * Starts true, so the first frame computes matrices before rebuildScene reads imageSize and
     * offset.
     */
    private boolean layoutDirty = true;

    private boolean resumed = false;

    private final AtomicBoolean initPending = new AtomicBoolean(true);

    private final AtomicBoolean surfaceChanged = new AtomicBoolean();

    public WallpaperRenderer(Context context, RenderCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The view is one unit tall and its width follows the aspect ratio: 1080x1920 gives right
     * 0.28125 and a width of 0.5625.
     */
    private void computeViewRect(int viewportWidth, int viewportHeight) {
        final float right = viewportWidth / (float) viewportHeight * .5f;
        viewRect = new RectF(-right, .5f, right, -.5f);
    }

    private void setFrustum(RectF viewRect) {
        Matrix.frustumM(projectionMatrix, 0,
                viewRect.left, viewRect.right, viewRect.bottom, viewRect.top, 3, 7);
    }

    private void addModifiers(Image imageConfig, ImageSprite configuredImage) {
        // For a 1000 px tall image this is 0.001, which validate uses to turn absolute X and Y
        // into view units.
        float inverseHeight = 1.f / imageSize[1];
        for (ModifierSpec modifierSpec : imageConfig.getModifiers()) {
            try {
                // Invalid specs and specs that create rejects are logged and skipped, so one bad
                // modifier does not stop the rest.
                if (!modifierSpec.validate(offset, inverseHeight)) {
                    Log.error("Failed to validate Modifier.");
                    continue;
                }
                Modifier modifier = Modifier.create(modifierSpec, configuredImage);
                modifierManager.add(modifier);
            } catch (ModifierException e) {
                Log.error("Failed to initialize modifier.", e);
            }
        }
    }

    private void recomputeMatrices() {
        // The order matters: scale and offset need imageSize, the frustum needs viewRect, and the
        // MVP needs both the view and projection matrices.
        GLES20.glViewport(0, 0, viewportSize[0], viewportSize[1]);
        computeImageSize();
        computeScale();
        computeViewMatrix();
        computeViewRect(viewportSize[0], viewportSize[1]);
        setFrustum(viewRect);
        computeMvpMatrix();
        computeOffset();
        layoutDirty = false;
    }

    private void reloadConfig() {
        config = LayoutParser.parseWallpaper(context);
        // A zero layout dimension never equals the viewport-filled imageSize, so such layouts
        // always count as changed. On the first frame imageSize is null, which also differs.
        if (!Arrays.equals(config.getSize(), imageSize)) {
            layoutDirty = true;
        }
        ResourceManager.getInstance().releaseAll();
        loadImages();
    }

    private void registerGlResources() {
        GlRegistry.getInstance().register(new GlResource());
    }

    private void loadImages() {
        ResourceManager.getInstance().loadImages(context, config.getImageResourceIds());
    }

    private void computeImageSize() {
        float[] imageSize = config.getSize();
        this.imageSize = new float[]{
                (imageSize[0] == 0) ? viewportSize[0] : imageSize[0],
                (imageSize[1] == 0) ? viewportSize[1] : imageSize[1]
        };
    }

    private void computeScale() {
        float viewAspect = viewportSize[0] / (float) viewportSize[1];
        // For example, a 1080x1920 viewport (0.5625) with a 500x1000 image (0.5) gives
        // virtualWidth 960 and scale 1.125, so the image fills the width. A 2000x1000 image keeps
        // scale 1.
        float imageAspect = imageSize[0] / imageSize[1];
        // Fit screen height if image is "less wide" than the screen.
        if (imageAspect < viewAspect) {
            float virtualWidth = viewportSize[1] / imageSize[1] * imageSize[0];
            scale = viewportSize[0] / virtualWidth;
        } else {
            scale = 1;
        }
    }

    private void computeViewMatrix() {
        Matrix.setLookAtM(viewMatrix, 0,
                CAMERA_POSITION[0], CAMERA_POSITION[1], CAMERA_POSITION[2],
                CAMERA_TARGET[0], CAMERA_TARGET[1], CAMERA_TARGET[2],
                0, -1, 0);
    }

    private void computeMvpMatrix() {
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        // Scaling after projection times view scales model coordinates, so sprites grow uniformly.
        Matrix.scaleM(mvpMatrix, 0, scale, scale, scale);
    }

    private void computeOffset() {
        // For example, a 1080x1920 viewport with a 2000x1000 image gives virtualWidth 3840 and
        // 3840/1080-1 ≈ 2.556 spare viewport widths. Multiplied by 0.5625, that gives an offset of
        // ≈ -1.4375, the image's extra width in view units. Images no wider than the view give 0.
        float virtualWidth = viewportSize[1] / imageSize[1] * imageSize[0];
        float freeSpaceFraction = Math.max(virtualWidth / viewportSize[0] - 1, 0);
        offset = -freeSpaceFraction * viewRect.width();
    }

    private void rebuildScene() {
        // The ModifierManager is reset rather than replaced, so its scheduler and listener carry
        // over between rebuilds.
        if (scene != null) {
            scene.clear();
        }
        if (modifierManager != null) {
            modifierManager.reset();
        } else {
            modifierManager = new ModifierManager(listener);
        }

        // The layout height is passed as the sprite scale, matching the one-unit view height.
        scene = new SceneRenderer(imageSize[1]);
        for (Image imageConfig : config.getImages()) {
            ImageSprite configuredImage = new ImageSprite(imageConfig.getSrc(),
                    imageConfig.getScreenPosition(imageSize), imageConfig.getRotation(),
                    imageConfig.getScale(), imageConfig.getAlpha());
            addModifiers(imageConfig, configuredImage);
            scene.add(configuredImage);
        }

        // Re-applies the last scroll position, which may have arrived before any manager existed.
        // The manager is resumed only when the renderer is resumed, because reset left it paused.
        modifierManager.setOffset(offsetFraction);
        requestRedraw();
        if (resumed) {
            modifierManager.resume();
        }
    }

    private void requestRedraw() {
        listener.requestRender();
    }

    public void invalidate() {
        // surfaceChanged makes the next onSurfaceChanged mark the layout dirty even at the same
        // size, and initPending reloads the layout on the next frame.
        surfaceChanged.set(true);
        initPending.set(true);
    }

    public void setOffsetFraction(float offsetFraction) {
        this.offsetFraction = offsetFraction;
        if (modifierManager != null) {
            modifierManager.setOffset(this.offsetFraction);
            requestRedraw();
        }
    }

    public synchronized void onTouch(MotionEvent motionEvent) {
        if (modifierManager != null) {
            modifierManager.onTouch(motionEvent);
        }
    }

    /**
     * The resumed flag stays set until the next pause, so rebuildScene resumes a new manager too.
     */
    public synchronized void onResume() {
        if (modifierManager != null) {
            modifierManager.resume();
        }
        resumed = true;
    }

    public synchronized void onPause() {
        if (modifierManager != null) {
            modifierManager.pause();
        }
        resumed = false;
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        // getAndSet consumes the flag, so an invalidate that arrives during this frame triggers
        // another reload on the next one.
        boolean init = initPending.getAndSet(false);
        if (init) {
            reloadConfig();
        }
        boolean recreateModifiers = init;
        if (layoutDirty) {
            recreateModifiers = true;
            recomputeMatrices();
        }
        synchronized (this) {
            if (recreateModifiers) {
                rebuildScene();
            }
        }
        ResourceManager.getInstance().update(context, listener);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        scene.draw(mvpMatrix);
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        final int[] newViewportSize = {width, height};
        final boolean changed = surfaceChanged.getAndSet(false);
        // A plain resize only recomputes matrices, while a change after invalidate also reloads
        // the layout.
        if (!Arrays.equals(newViewportSize, viewportSize) || changed) {
            viewportSize = newViewportSize;
            layoutDirty = true;
            if (changed) {
                initPending.set(true);
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GLES20.glClearColor(CLEAR_COLOR[0], CLEAR_COLOR[1], CLEAR_COLOR[2], CLEAR_COLOR[3]);
        GLES20.glEnable(GLES20.GL_BLEND);
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is the blend function for premultiplied-alpha colour.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);
        // SceneRenderer later fetches its program from GlRegistry by GlResource.
        registerGlResources();
    }
}
