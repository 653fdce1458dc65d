package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

/**
 * Defines how a {@link Modifier}
 * alters the value of an image's {@link AnimatedProperty}.
 */
public enum ModifierMode {

    /**
     * Sets the value persistently.
     */
    SET,

    /**
     * Sets the value temporarily.
     */
    SET_TEMP,

    /**
     * Adds the value persistently.
     */
    ADD,

    /**
     * Adds the value temporarily.
     */
    ADD_TEMP
}
