/*
 * Selects which Modifier subclass Modifier.create builds for a spec.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

public enum ArgumentType {
    WALLPAPER_OFFSET,
    ANIMATION,
    CLOCK_REPEAT
}
