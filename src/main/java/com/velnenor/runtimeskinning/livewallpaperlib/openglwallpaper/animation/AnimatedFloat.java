package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

/**
 * A value that can be animated.
 * Its internal values can only be modified from within this package.
 */
public class AnimatedFloat {
    /**
     * The displayed value is base plus offset; animation moves the offset and keeps the base.
     */
    private float base;
    private float offset = 0f;
    
    public AnimatedFloat(float base) {
        this.base = base;
    }
    
    public float getValue() {
        return base + offset;
    }
    
    void setBase(float value) {
        base = value;
    }
    
    float getBase() {
        return base;
    }
    
    void addToBase(float value) {
        base += value;
    }
    
    /**
     * Replaced, not added to, so each frame sets the whole offset again.
     */
    void setOffset(float value) {
        offset = value;
    }
}
