package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds all values required by a {@link Modifier}
 * as input to a evaluation.
 */
public class ModifierValues {

    /**
     * Pre-filled for every ArgumentType, so getValue never unboxes a missing entry.
     */
    private final Map<ArgumentType, Float> values = new ConcurrentHashMap<>();

    public long time;

    public ModifierValues() {
        for (ArgumentType type : ArgumentType.values()) {
            values.put(type, 0f);
        }

        // Sensible default
        values.put(ArgumentType.WALLPAPER_OFFSET, .5f);
    }

    public float getValue(ArgumentType type) {
        return values.get(type);
    }

    public void setValue(ArgumentType type, float value) {
        values.put(type, value);
    }
}
