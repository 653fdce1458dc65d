/*
 * Collects one frame's changes for a single animated value and then writes them into an
 * AnimatedFloat. The start value and offset move its base, while progress and the end value set
 * its displayed offset.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

/**
 * The animation state of a property.
 */
public class AnimationState {
    private Float startValue, endValue;
    private float progress, offset;
    
    public AnimationState() {
        reset();
    }
    
    /**
     * With an end value set, getValue becomes endValue plus progress: base 2, end 5 and progress
     * 0.5 give an offset of 3.5 and a value of 5.5.
     */
    private float computeOffset(float base) {
        if (endValue == null) {
            return progress;
        }
        // newOffset = progress + endValue - value
        return progress + endValue - base;
    }
    
    public void reset() {
        setStartValue(null);
    }
    
    public void setEndValue(float value) {
        endValue = value;
        progress = 0;
    }
    
    public void apply(AnimatedFloat animation) {
        if (startValue != null) {
            animation.setBase(startValue);
        }
        // Update absolute values.
        animation.addToBase(offset);
        animation.setOffset(computeOffset(animation.getBase()));
    }
    
    public void setStartValue(Float value) {
        startValue = value;
        offset = progress = 0;
        endValue = null;
    }
    
    public void addOffset(float offset) {
        this.offset += offset;
    }
    
    public void addProgress(float progress) {
        this.progress += progress;
    }
}
