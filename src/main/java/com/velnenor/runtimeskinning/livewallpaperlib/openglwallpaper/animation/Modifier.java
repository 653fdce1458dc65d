/*
 * Base of the animation modifiers: it pairs a ModifierSpec with the AnimatedFloat it drives and
 * tracks whether it is running. create picks the subclass, and ModifierManager starts and stops
 * modifiers on their triggers. Each subclass computes a curve value in apply and passes it to
 * applyValue, which routes it into the AnimationState according to the spec's mode.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.rendering.ImageSprite;

public abstract class Modifier {

    protected boolean running = false;

    protected final ModifierSpec spec;

    private final AnimatedFloat target;

    protected Modifier(ModifierSpec spec, AnimatedFloat target) {
        this.spec = spec;
        this.target = target;
    }

    /**
     * Throws when the sprite has no AnimatedFloat for spec.property. ANIMATION falls to the
     * default branch and gets a plain AnimationModifier.
     */
    public static Modifier create(ModifierSpec spec, ImageSprite sprite)
            throws ModifierException {
        AnimatedFloat target = sprite.getAnimatedFloat(spec.property);
        if (target == null) {
            throw new ModifierException("Modifier is badly formatted.");
        }
        switch (spec.argumentType) {
            case WALLPAPER_OFFSET:
                return new FrameAnimation(spec, target);
            case CLOCK_REPEAT:
                return new ClockRepeatModifier(spec, target);
            default:
                return new AnimationModifier(spec, target);
        }
    }

    /**
     * Before each run, the target's current value becomes the default for curve nodes without
     * their own value, and the duration is re-derived when a delta is set.
     */
    public synchronized void start() {
        running = true;
        spec.updateDuration(target.getValue());
    }

    /**
     * Each mode calls exactly one AnimationState method, and a mode not listed changes nothing.
     */
    protected void applyValue(AnimationState state, float value) {
        switch (spec.mode) {
            case SET:
                state.setStartValue(value);
                break;
            case SET_TEMP:
                state.setEndValue(value);
                break;
            case ADD:
                state.addOffset(value);
                break;
            case ADD_TEMP:
                state.addProgress(value);
                break;
            default:
                break;
        }
    }

    public abstract void apply(AnimationState state, ModifierValues values);

    public AnimatedFloat getTarget() {
        return target;
    }

    public WallpaperEvent getStartTrigger() {
        return spec.startTrigger;
    }

    public WallpaperEvent getStopTrigger() {
        return spec.stopTrigger;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void stop() {
        running = false;
    }
}
