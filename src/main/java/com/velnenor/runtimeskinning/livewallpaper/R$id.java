package com.velnenor.runtimeskinning.livewallpaper;

/**
 * Ids for the named enum values that Modifier attributes such as property, mode and triggers
 * resolve to when read as integers.
 */
public final class R$id{
        public static final int absolute=0x7f030008;
        public static final int add=0x7f03000a;
        public static final int addTemp=0x7f03000b;
        public static final int alpha=0x7f030000;
        public static final int animation=0x7f030005;
        public static final int clock_repeat=0x7f030006;
        public static final int infinite=0x7f030011;
        public static final int onResume=0x7f03000e;
        public static final int onScreenTouchDown=0x7f03000f;
        public static final int onScreenTouchUp=0x7f030010;
        public static final int relative=0x7f030009;
        public static final int rotation=0x7f030001;
        public static final int scale=0x7f030002;
        public static final int set=0x7f03000c;
        public static final int setTemp=0x7f03000d;
        public static final int wallpaperOffset=0x7f030007;
        public static final int x=0x7f030003;
        public static final int y=0x7f030004;
}
