package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

/**
 * Signals that an error occurred when instantiating a modifier.
 */
public class ModifierException extends Exception {

    /**
     * @param detailMessage the cause of the error.
     */
    public ModifierException(String detailMessage) {
        // Carries only a message; there is no wrapped cause.
        super(detailMessage);
    }
}
