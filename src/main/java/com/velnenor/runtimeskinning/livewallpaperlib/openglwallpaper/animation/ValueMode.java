package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

/**
 * Whether a value is taken as given or added to the current one.
 */
public enum ValueMode {
    ABSOLUTE,
    RELATIVE;
}
