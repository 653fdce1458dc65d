package com.velnenor.runtimeskinning.livewallpaper;

/**
 * Attribute ids used by the layout XML; each value must match the entry at the same position in
 * the styleable arrays, or obtained attributes come back unset.
 */
public final class R$attr{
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
