/*
 * Modifier that applies its spec's evaluated value a single time and then marks itself stopped.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

/**
 * Applies the evaluated value once and then stops running.
 */
public class FrameAnimation extends Modifier {
    public FrameAnimation(ModifierSpec spec, AnimatedFloat target) {
        super(spec, target);
    }
    
    @Override
    public synchronized void apply(AnimationState state, ModifierValues values) {
        applyValue(state, spec.evaluate(values.getValue(spec.argumentType)));
        // Once cleared, this modifier no longer keeps the scheduler rendering.
        running = false;
    }
}
