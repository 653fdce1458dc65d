package com.velnenor.runtimeskinning.livewallpaperlib;

/**
 * The parser falls back to wallpaper_layout when no custom layout is configured.
 */
public final class R$xml{
        public static final int wallpaper_layout = 0x7f020000;
        public static final int wp_config = 0x7f020001;
    }
