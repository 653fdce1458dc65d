package com.velnenor.runtimeskinning.livewallpaper;

/**
 * Layout resources; wallpaper_layout is the fallback when no custom layout preference resolves.
 */
public final class R$xml{
        public static final int wallpaper_layout=0x7f020000;
        public static final int wp_config=0x7f020001;
}
