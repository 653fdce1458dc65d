package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

/**
 * Events of the wallpaper.
 */
public enum WallpaperEvent {
    ON_RESUME,
    ON_SCREEN_TOUCH_DOWN,
    ON_SCREEN_TOUCH_UP;
}
