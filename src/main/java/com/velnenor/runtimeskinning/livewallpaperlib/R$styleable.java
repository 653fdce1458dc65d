package com.velnenor.runtimeskinning.livewallpaperlib;

/**
 * Indices into the arrays below; Modifier_property 0 through Modifier_repeat 8 cover all nine
 * Modifier entries, and LayoutParser.parseModifier walks every index from 0 to Modifier.length
 * minus one and hands it to ModifierSpec.
 */
public final class R$styleable{
        public static final int Image_alpha = 0x00000005;
        public static final int Image_rotation = 0x00000004;
        public static final int Image_scale = 0x00000003;
        public static final int Image_src = 0x00000000;
        public static final int Image_x = 0x00000001;
        public static final int Image_y = 0x00000002;
        public static final int Modifier_argumentType = 0x00000001;
        public static final int Modifier_delta = 0x00000007;
        public static final int Modifier_duration = 0x00000006;
        public static final int Modifier_mode = 0x00000003;
        public static final int Modifier_property = 0x00000000;
        public static final int Modifier_repeat = 0x00000008;
        public static final int Modifier_startTrigger = 0x00000004;
        public static final int Modifier_stopTrigger = 0x00000005;
        public static final int Modifier_valueType = 0x00000002;
        public static final int Point_argument = 0x00000000;
        public static final int Point_value = 0x00000001;
        public static final int Wallpaper_height = 0x00000001;
        public static final int Wallpaper_width = 0x00000000;
        public static final int[] Image = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        /**
         * Nine entries in this order; adding one here changes Modifier.length and therefore the
         * indices passed on to ModifierSpec.
         */
        public static final int[] Modifier = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e
        };
        public static final int[] Point = {
            0x7f01000f, 0x7f010010
        };
        public static final int[] Wallpaper = {
            0x7f010011, 0x7f010012
        };
    }
