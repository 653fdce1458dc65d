/*
 * Drives animation frames on the scheduler's executor. Each pass evaluates every modifier into
 * per-target states, folds those states into their AnimatedFloat values, then waits until roughly
 * 8 ms after the pass began. The loop ends when the scheduler says to stop or this is no longer
 * its current loop.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

import android.os.SystemClock;

import com.velnenor.runtimeskinning.livewallpaperlib.log.Log;

import java.util.Map;

/**
 * Runs the rendering loop and scheduler when animating.
 */
class RenderLoop implements Runnable {
    final ModifierManager modifierManager;
    
    RenderLoop(ModifierManager modifierManager) {
        this.modifierManager = modifierManager;
    }
    
    private void maintainFrameRate(long timeStart) {
        // A pass that starts at 1000 and ends at 1003 sleeps 5 ms, while one taking 8 ms or more
        // does not sleep.
        long timeDelay = 8L + timeStart - SystemClock.uptimeMillis();
        if (timeDelay > 0) {
            try {
                Thread.sleep(timeDelay); // This might sleep longer than specified.
            } catch (InterruptedException e) {
                Log.error("Failed to maintain update frame rate.", e);
            }
        }
    }
    
    @Override
    public void run() {
        while (modifierManager.scheduler.updateRenderLoop(this)) {
            // Cleared before the modifiers run, so any dirty mark set during this pass causes
            // another pass.
            modifierManager.dirty.set(false);
            modifierManager.values.time = SystemClock.uptimeMillis();
            for (Modifier modifier : modifierManager.modifiers) {
                // Pass the state belonging to the modifier's target.
                modifier.apply(modifierManager.stateByTarget.get(modifier.getTarget()), modifierManager.values);
            }
            // Apply any changes.
            for (Map.Entry<AnimatedFloat, AnimationState> entry : modifierManager.stateByTarget.entrySet()) {
                entry.getValue().apply(entry.getKey());
                entry.getValue().reset();
            }
            maintainFrameRate(modifierManager.values.time);
        }
    }
}
