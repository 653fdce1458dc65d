package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Detects when animations should be running and notifies the manager.
 */
class AnimationScheduler {
    /**
     * Main animation storage.
     */
    final ModifierManager modifierManager;
    private final ExecutorService executor;
    private boolean running, paused;
    private RenderLoop renderLoop;
    
    public AnimationScheduler(ModifierManager modifierManager) {
        this.modifierManager = modifierManager;
        this.running = false;
        this.paused = true;
        this.executor = Executors.newSingleThreadExecutor();
    }
    
    /**
     * Paused always wins; otherwise a dirty scene or any running modifier keeps frames coming.
     */
    private boolean shouldRender() {
        if (paused) {
            return false;
        }
        if (modifierManager.dirty.get()) {
            return true;
        }
        for (Modifier modifier : modifierManager.modifiers) {
            if (modifier.isRunning()) {
                return true;
            }
        }
        return false;
    }
    
    public synchronized void setPaused(boolean value) {
        paused = value;
        // Passing null skips the loop identity check, so the paused change takes effect at once.
        updateRenderLoop(null);
    }
    
    /**
     * Updates the current state of the rendering loop.
     * @param renderLoop Restrict updates of the loop equal to [renderLoop].
     * @return true if the updated state is running, otherwise false.
     */
    public synchronized boolean updateRenderLoop(RenderLoop renderLoop) {
        // A loop that has been replaced sees false here and ends, so two loops never drive the
        // same scene.
        if (renderLoop != null && renderLoop != this.renderLoop) {
            return false;
        }
        boolean running = shouldRender();
        if (this.running != running) {
            this.running = running;
            // The listener fires only on a real transition, not on every frame.
            modifierManager.listener.setPaused(!this.running);
            if (this.running) {
                // The single-thread executor queues a new loop behind any old one that is still
                // finishing its last frame.
                this.renderLoop = new RenderLoop(modifierManager);
                executor.submit(this.renderLoop);
            }
        }
        return this.running;
    }
}
