package com.velnenor.runtimeskinning.livewallpaperlib.layout;

import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.ModifierSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Static description of one sprite read from the layout, plus the animation modifiers that apply
 * to it.
 */
public class Image
{

    /**
     * Holds the parsed specs; callers get copies from getModifiers, so these originals are never
     * mutated by animation.
     */
    private final List<ModifierSpec> modifiers = new ArrayList<>();

    private final int src;

    private final float[] position;

    private final float scale;

    private final float rotation;

    private final float alpha;

    /**
     * @param src The ResourceId of the sprite
     * @param x The x-position
     * @param y The y-position
     * @param scale The scale factor
     * @param rotation Rotation
     * @param alpha Alpha (transparency)
     */
    public Image(final int src, final float x, final float y, final float scale, final float rotation, final float alpha)
    {
        this.src = src;
        // Stored in layout units and converted only on request by getScreenPosition.
        this.position = new float[]
        {
                x, y
        };
        this.scale = scale;
        this.rotation = rotation;
        this.alpha = alpha;
    }

    /**
     * @return The resourceId for the sprite
     */
    public int getSrc()
    {
        return src;
    }

    /**
     * Adds an animation modifier to this sprite
     * 
     * @param modifier The modifier to add
     */
    public void addModifier(final ModifierSpec modifier)
    {
        this.modifiers.add(modifier);
    }

    /**
     * Gets the position of the sprite scaled to the screen size.
     * @param screenSize The screen size
     * @return The screen position of the sprite.
     */
    public float[] getScreenPosition(final float[] screenSize)
    {
        // Divides by height, so a zero height gives Infinity or NaN.
        final float screenAspect = screenSize[0] / screenSize[1];
        // x is normalised by width then multiplied by the aspect ratio, so x ends up in height
        // units like y. Example: size 1080x1920, position (540, 960) gives (0.28125, 0.5).
        return new float[]
        {
                ( this.position[0] / screenSize[0] ) * screenAspect, this.position[1] / screenSize[1]
        };
    }

    /**
     * @return The scale of the sprite
     */
    public float getScale()
    {
        return this.scale;
    }

    /**
     * @return The rotation of the sprite
     */
    public float getRotation()
    {
        return this.rotation;
    }

    /**
     * @return The transparency of the sprite
     */
    public float getAlpha()
    {
        return this.alpha;
    }

    /**
     * @return Copies of the modifiers for this specific sprite.
     */
    public List<ModifierSpec> getModifiers()
    {
        // A fresh copy per call lets each sprite instance run its modifiers independently of the
        // shared spec.
        final List<ModifierSpec> modifierCopies = new ArrayList<>( this.modifiers.size() );
        for( final ModifierSpec modifier : this.modifiers )
        {
            modifierCopies.add( new ModifierSpec( modifier ) );
        }
        return modifierCopies;
    }

}
