package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering;

import android.opengl.GLES20;

import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.AnimatedFloat;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.AnimatedProperty;

import java.util.EnumMap;
import java.util.Map;

/**
 * One image of the layout on screen: its texture drawn on the unit quad, placed, sized, turned and
 * faded by AnimatedFloats that the modifiers move.
 */
public class ImageSprite {

    private final int src;

    /**
     * Holds exactly the five properties the constructor puts, so value() always finds one.
     * getAnimatedFloat returns null for any other property.
     */
    private final Map<AnimatedProperty, AnimatedFloat> properties = new EnumMap<>(AnimatedProperty.class);

    /**
     * Texture pixels per view unit; the view is one unit high.
     */
    private float pixelsPerUnit = 1;

    /**
     * @param position the screen position, in view units from the screen's centre, y downward.
     */
    public ImageSprite(int src, float[] position, float rotation, float scale, float alpha) {
        this.src = src;
        properties.put(AnimatedProperty.X, new AnimatedFloat(position[0]));
        properties.put(AnimatedProperty.Y, new AnimatedFloat(position[1]));
        properties.put(AnimatedProperty.ROTATION, new AnimatedFloat(rotation));
        properties.put(AnimatedProperty.SCALE, new AnimatedFloat(scale));
        properties.put(AnimatedProperty.ALPHA, new AnimatedFloat(alpha));
    }

    /**
     * @return the animated value of the property, or null for none.
     */
    public AnimatedFloat getAnimatedFloat(AnimatedProperty property) {
        return properties.get(property);
    }

    /**
     * @param pixelsPerUnit the layout height, which a texture's pixel size is divided by to give its
     *                      size in view units; the animated SCALE is left alone.
     */
    public void setScale(float pixelsPerUnit) {
        this.pixelsPerUnit = pixelsPerUnit;
    }

    /**
     * Draws nothing until the texture is loaded; reads the animated values on every frame.
     */
    public void draw(int program) {
        ResourceManager.Texture texture = ResourceManager.getInstance().getTexture(src);
        if (texture == null) {
            return;
        }
        // A 27 px texture at SCALE 80 with pixelsPerUnit 1920 is 27 × 80 / 1920 = 1.125 units
        // wide.
        float unitsPerPixel = value(AnimatedProperty.SCALE) / pixelsPerUnit;
        // Binds to unit 0, which SceneUniforms makes active and points the sampler at.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.id);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uPosition"),
                value(AnimatedProperty.X), value(AnimatedProperty.Y));
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uSize"),
                texture.width * unitsPerPixel, texture.height * unitsPerPixel);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uRotation"), value(AnimatedProperty.ROTATION));
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uAlpha"), value(AnimatedProperty.ALPHA));
        // The fan of four corners that SceneUniforms set up as the vertex array.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, SceneUniforms.QUAD_VERTEX_COUNT);
    }

    private float value(AnimatedProperty property) {
        return properties.get(property).getValue();
    }
}
