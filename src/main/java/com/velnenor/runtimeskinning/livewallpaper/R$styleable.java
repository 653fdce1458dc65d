package com.velnenor.runtimeskinning.livewallpaper;

/**
 * Each index constant is a position in its array below, not an attribute id; Image_src 0 selects
 * the first entry of Image, so reordering an array without updating its indices reads the wrong
 * attribute.
 */
public final class R$styleable{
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
