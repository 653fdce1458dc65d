package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.velnenor.runtimeskinning.livewallpaperlib.log.Log;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.renderer.RenderCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The layout's images: loadImages decodes their bitmaps, and update turns those into GL textures
 * on the GL thread, kept with their pixel size by resource id.
 */
public class ResourceManager {

    private static final ResourceManager INSTANCE = new ResourceManager();

    /**
     * Bitmaps that are decoded but not yet uploaded. Both maps are guarded by this object's
     * monitor, so loading and the GL thread's uploads don't interleave.
     */
    private final Map<Integer, Bitmap> pending = new HashMap<>();

    private final Map<Integer, Texture> textures = new HashMap<>();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Decodes the bitmap of each drawable id that is neither loaded nor pending.
     */
    public synchronized void loadImages(Context context, int[] resourceIds) {
        for (int resourceId : resourceIds) {
            // A repeated call decodes nothing twice. A failed decode is recorded nowhere, so a
            // later call tries that id again.
            if (textures.containsKey(resourceId) || pending.containsKey(resourceId)) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            if (bitmap == null) {
                Log.error("Failed to load image resource " + resourceId + ".");
            } else {
                pending.put(resourceId, bitmap);
            }
        }
    }

    /**
     * Turns the loaded bitmaps into textures; runs on the GL thread before each draw, and asks for
     * a frame that shows the new textures.
     */
    public synchronized void update(Context context, RenderCallback callback) {
        // Returning early matters: update runs before each draw, so asking for a frame every time
        // would keep requesting the next one.
        if (pending.isEmpty()) {
            return;
        }
        // The iterator removes each entry as it is uploaded, which a loop over the map itself
        // could not do.
        for (Iterator<Map.Entry<Integer, Bitmap>> it = pending.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Bitmap> entry = it.next();
            Bitmap bitmap = entry.getValue();
            int[] id = new int[1];
            GLES20.glGenTextures(1, id, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id[0]);
            // No mipmaps and clamped edges, as GL ES 2.0 requires of textures of any size.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            // Width and height are taken before recycle, and the bitmap is not touched afterwards.
            textures.put(entry.getKey(), new Texture(id[0], bitmap.getWidth(), bitmap.getHeight()));
            bitmap.recycle();
            it.remove();
        }
        // One frame is enough to show the new textures, even in the paused render mode.
        callback.requestRender();
    }

    /**
     * @return the texture of the drawable id, or null until it is loaded.
     */
    synchronized Texture getTexture(int resourceId) {
        return textures.get(resourceId);
    }

    /**
     * Deletes every texture and drops the bitmaps that are still pending.
     */
    public synchronized void releaseAll() {
        for (Texture texture : textures.values()) {
            // Deleting the names only takes effect on the GL thread with the context current.
            GLES20.glDeleteTextures(1, new int[]{texture.id}, 0);
        }
        textures.clear();
        for (Bitmap bitmap : pending.values()) {
            bitmap.recycle();
        }
        pending.clear();
    }

    /**
     * A GL texture name with the pixel size of the bitmap it was made from.
     */
    static final class Texture {

        final int id;

        final int width;

        final int height;

        Texture(int id, int width, int height) {
            this.id = id;
            this.width = width;
            this.height = height;
        }
    }
}
