package com.velnenor.runtimeskinning.livewallpaperlib;

public final class R{

}
