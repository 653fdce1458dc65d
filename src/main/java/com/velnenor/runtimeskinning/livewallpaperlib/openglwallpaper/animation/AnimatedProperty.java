package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

/**
 * All the properties that can be animated in the wallpaper.
 */
public enum AnimatedProperty {
    X,
    Y,
    ROTATION,
    SCALE,
    ALPHA
}
