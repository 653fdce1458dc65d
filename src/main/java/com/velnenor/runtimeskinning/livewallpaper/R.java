package com.velnenor.runtimeskinning.livewallpaper;

public final class R{

    /**
     * Attribute ids used by the layout XML; each value must match the entry at the same position in
     * the styleable arrays, or obtained attributes come back unset.
     */
    public static final class attr{
        public static final int alpha=0x7f010005;
        public static final int argument=0x7f01000f;
        public static final int argumentType=0x7f010007;
        public static final int delta=0x7f01000d;
        public static final int duration=0x7f01000c;
        public static final int height=0x7f010012;
        public static final int mode=0x7f010009;
        public static final int property=0x7f010006;
        public static final int repeat=0x7f01000e;
        public static final int rotation=0x7f010004;
        public static final int scale=0x7f010003;
        public static final int src=0x7f010000;
        public static final int startTrigger=0x7f01000a;
        public static final int stopTrigger=0x7f01000b;
        public static final int value=0x7f010010;
        public static final int valueType=0x7f010008;
        public static final int width=0x7f010011;
        public static final int x=0x7f010001;
        public static final int y=0x7f010002;
    }

    /**
     * Ids for the named enum values that Modifier attributes such as property, mode and triggers
     * resolve to when read as integers.
     */
    public static final class id{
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

    /**
     * Each index constant is a position in its array below, not an attribute id; Image_src 0 selects
     * the first entry of Image, so reordering an array without updating its indices reads the wrong
     * attribute.
     */
    public static final class styleable{
        public static final int Image_alpha=5;
        public static final int Image_rotation=4;
        public static final int Image_scale=3;
        public static final int Image_src=0;
        public static final int Image_x=1;
        public static final int Image_y=2;
        public static final int Modifier_argumentType=1;
        public static final int Modifier_delta=7;
        public static final int Modifier_duration=6;
        public static final int Modifier_mode=3;
        public static final int Modifier_property=0;
        public static final int Modifier_repeat=8;
        public static final int Modifier_startTrigger=4;
        public static final int Modifier_stopTrigger=5;
        public static final int Modifier_valueType=2;
        public static final int Point_argument=0;
        public static final int Point_value=1;
        public static final int Wallpaper_height=1;
        public static final int Wallpaper_width=0;
        /**
         * Order matters: the parser passes these arrays to obtainStyledAttributes and reads
         * results by the index constants above.
         */
        public static final int[] Image={0x7f010000,0x7f010001,0x7f010002,0x7f010003,0x7f010004,0x7f010005};
        public static final int[] Modifier={0x7f010006,0x7f010007,0x7f010008,0x7f010009,0x7f01000a,0x7f01000b,0x7f01000c,0x7f01000d,0x7f01000e};
        public static final int[] Point={0x7f01000f,0x7f010010};
        public static final int[] Wallpaper={0x7f010011,0x7f010012};
    }

    /**
     * Layout resources; wallpaper_layout is the fallback when no custom layout preference resolves.
     */
    public static final class xml{
        public static final int wallpaper_layout=0x7f020000;
        public static final int wp_config=0x7f020001;
    }
}
