/*
 * Draws an ordered list of image sprites with one shared GL program. draw binds the program,
 * applies the scene uniforms, sets uMVPMatrix and then draws each sprite. The program is looked up
 * in GlRegistry by GlResource, which WallpaperRenderer registers in onSurfaceCreated. clear
 * empties the list so a rebuilt scene can refill it.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.renderer;

import android.opengl.GLES20;

import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering.GlRegistry;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering.GlResource;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering.ImageSprite;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering.SceneUniforms;

import java.util.ArrayList;
import java.util.List;

public class SceneRenderer {

    private final List<ImageSprite> drawables = new ArrayList<>();

    private final int program;

    private final SceneUniforms uniforms;

    private final float scale;

    public SceneRenderer(float scale) {
        this.scale = scale;
        program = GlRegistry.getInstance().getProgram(GlResource.class);
        uniforms = new SceneUniforms();
    }

    public void clear() {
        drawables.clear();
    }

    /**
     * Hands the sprite this renderer's scale, the pixels per view unit, before it is stored; the
     * sprite's animated SCALE is kept.
     */
    public void add(ImageSprite drawable) {
        drawable.setScale(scale);
        drawables.add(drawable);
    }

    public void draw(float[] mvpMatrix) {
        GLES20.glUseProgram(program);
        uniforms.apply(program);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1,
                false, mvpMatrix, 0);
        // Sprites added later are drawn later, so they land over earlier ones where they overlap.
        for (ImageSprite drawable : drawables) {
            drawable.draw(program);
        }
    }
}
