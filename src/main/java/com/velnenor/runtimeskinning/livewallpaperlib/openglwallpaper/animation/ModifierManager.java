/*
 * Owns a scene's modifiers and turns wallpaper events into modifier starts and stops. add gives
 * each target an AnimationState and files the modifier under its start and stop triggers. resume,
 * touch events and offset changes then start or stop the filed modifiers and ask the
 * AnimationScheduler to update its render loop. reset empties every collection but keeps the
 * listener and scheduler, so one manager can be refilled.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

import android.view.MotionEvent;

import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.renderer.RenderCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ModifierManager {

    final Map<AnimatedFloat, AnimationState> stateByTarget = new ConcurrentHashMap<>();

    final List<Modifier> modifiers = new CopyOnWriteArrayList<>();

    private final Map<WallpaperEvent, List<Modifier>> modifiersByStartTrigger = new ConcurrentHashMap<>();

    private final Map<WallpaperEvent, List<Modifier>> modifiersByStopTrigger = new ConcurrentHashMap<>();

    final ModifierValues values = new ModifierValues();

    final RenderCallback listener;

    final AnimationScheduler scheduler;

    AtomicBoolean dirty = new AtomicBoolean();

    public ModifierManager(RenderCallback listener) {
        this.listener = listener;
        scheduler = new AnimationScheduler(this);
    }

    /**
     * A null trigger files nothing, so such a modifier is never started or stopped by that kind of
     * event. Adding the same modifier twice files it twice.
     */
    private void register(Modifier modifier, WallpaperEvent trigger, Map<WallpaperEvent, List<Modifier>> map) {
        if (trigger != null) {
            List<Modifier> modifiers = map.get(trigger);
            if (modifiers == null) {
                modifiers = new ArrayList<>();
                map.put(trigger, modifiers);
            }
            modifiers.add(modifier);
        }
    }

    private void startOn(WallpaperEvent event) {
        List<Modifier> modifiers = modifiersByStartTrigger.get(event);
        if (modifiers != null) {
            for (Modifier modifier : modifiers) {
                modifier.start();
            }
            // The render loop is only updated when this event started at least one modifier.
            scheduler.updateRenderLoop(null);
        }
    }

    private void stopOn(WallpaperEvent event) {
        List<Modifier> modifiers = modifiersByStopTrigger.get(event);
        if (modifiers != null) {
            for (Modifier modifier : modifiers) {
                modifier.stop();
            }
        }
    }

    /**
     * The scheduler is unpaused before ON_RESUME modifiers start, and starting a modifier that is
     * already running restarts it from its first cycle.
     */
    public void resume() {
        scheduler.setPaused(false);
        startOn(WallpaperEvent.ON_RESUME);
    }

    public void setOffset(float offsetFraction) {
        values.setValue(ArgumentType.WALLPAPER_OFFSET, offsetFraction);
        dirty.set(true);
        scheduler.updateRenderLoop(null);
    }

    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stop runs before start, so a modifier that uses the same event for both restarts
                // from the beginning on each touch.
                stopOn(WallpaperEvent.ON_SCREEN_TOUCH_DOWN);
                startOn(WallpaperEvent.ON_SCREEN_TOUCH_DOWN);
                break;
            case MotionEvent.ACTION_UP:
                stopOn(WallpaperEvent.ON_SCREEN_TOUCH_UP);
                startOn(WallpaperEvent.ON_SCREEN_TOUCH_UP);
                break;
            default:
                break;
        }
    }

    public void add(Modifier modifier) {
        // Modifiers on the same target share one AnimationState, which the first add creates.
        if (!stateByTarget.containsKey(modifier.getTarget())) {
            stateByTarget.put(modifier.getTarget(), new AnimationState());
        }

        modifiers.add(modifier);
        register(modifier, modifier.getStartTrigger(), modifiersByStartTrigger);
        register(modifier, modifier.getStopTrigger(), modifiersByStopTrigger);
    }

    public void pause() {
        scheduler.setPaused(true);
    }

    public void reset() {
        // Pauses the scheduler before emptying the collections; the dirty flag is cleared as well.
        pause();
        stateByTarget.clear();
        modifiers.clear();
        modifiersByStartTrigger.clear();
        modifiersByStopTrigger.clear();
        dirty.set(false);
    }
}
