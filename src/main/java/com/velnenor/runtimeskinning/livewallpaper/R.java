package com.velnenor.runtimeskinning.livewallpaper;

public final class R{

}
