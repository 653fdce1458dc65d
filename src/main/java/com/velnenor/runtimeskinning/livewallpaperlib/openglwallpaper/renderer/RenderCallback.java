/*
 * Receives pause-state changes and render requests from the animation code.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.renderer;

public interface RenderCallback {

    void setPaused(boolean paused);

    void requestRender();
}
