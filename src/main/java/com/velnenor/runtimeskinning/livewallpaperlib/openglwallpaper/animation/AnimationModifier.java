/*
 * Drives a value from elapsed time: progress is the time since start divided by spec.duration,
 * mapped through the spec's curve and applied according to the spec's mode. start records the
 * start time and resets the cycle count, and each finished cycle restarts the clock until the
 * repeat count runs out.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

import android.os.SystemClock;

public class AnimationModifier extends Modifier {

    private int cycleCount;

    private long startTime;

    public AnimationModifier(ModifierSpec spec, AnimatedFloat target) {
        super(spec, target);
    }

    protected float computeProgress(ModifierValues values) {
        float timeProgress = (values.time - startTime) / (float)spec.duration;
        float fraction = 1f;
        if (timeProgress >= 1) {
            cycleCount += 1;
            // A repeat of -1 loops without end, and repeat 2 plays three cycles before stopping. A
            // frame that lands at progress 1.3 restarts at 0.3. On the final stop the fraction
            // stays 1, so the end value is applied once more.
            if (cycleCount <= spec.repeat || spec.repeat == -1) {
                startTime = values.time;
                fraction = timeProgress % 1;
            } else {
                running = false;
            }
        } else {
            fraction = timeProgress;
        }
        return fraction;
    }

    @Override
    public synchronized void start() {
        startTime = SystemClock.uptimeMillis();
        cycleCount = 0;
        super.start();
    }

    @Override
    public synchronized void apply(AnimationState state, ModifierValues values) {
        if (!running) {
            return;
        }
        float progress = computeProgress(values);
        applyValue(state, spec.evaluate(progress));
    }
}
