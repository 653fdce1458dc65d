/*
 * Progress is values.time modulo the duration, so it cycles without end and ignores start time and
 * repeat count.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

public class ClockRepeatModifier extends AnimationModifier {

    public ClockRepeatModifier(ModifierSpec spec, AnimatedFloat target) {
        super(spec, target);
    }

    @Override
    protected float computeProgress(ModifierValues values) {
        return (values.time % spec.duration) / (float)spec.duration;
    }
}
