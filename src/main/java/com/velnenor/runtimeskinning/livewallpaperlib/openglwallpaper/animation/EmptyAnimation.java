/*
 * Declares an empty package-private type with no fields or methods.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

class EmptyAnimation {
}
