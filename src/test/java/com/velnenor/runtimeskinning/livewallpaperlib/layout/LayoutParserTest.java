/*
 * Parses layouts through LayoutParser.parseWallpaper and checks the images and modifiers it
 * builds. The layout is chosen by the prefsCustomLayout entry in the default shared preferences,
 * which the tests set before parsing. With no entry the default layout of three images is parsed.
 * An unknown name falls back to that default and logs an error that names it.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.AnimatedProperty;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.ArgumentType;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.ModifierMode;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.ModifierSpec;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.ValueMode;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.WallpaperEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LayoutParserTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private int drawable(String name) {
        // getIdentifier gives 0 for a name with no drawable, so a missing image would show up as a
        // 0 among the expected ids.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private void preferLayout(String name) {
        // commit writes synchronously, so the parser sees the new name within the same test.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("prefsCustomLayout", name).commit();
    }

    /**
     * Fails unless the image has exactly one modifier, then returns that modifier.
     */
    private static ModifierSpec onlyModifier(Image image) {
        List<ModifierSpec> modifiers = image.getModifiers();
        assertEquals(1, modifiers.size());
        return modifiers.get(0);
    }

    @Test
    public void parsesTheDefaultLayout() {
        Wallpaper wallpaper = LayoutParser.parseWallpaper(context);

        // Width then height, in layout pixels.
        assertArrayEquals(new float[]{2160, 1920}, wallpaper.getSize(), 0);
        List<Image> images = wallpaper.getImages();
        assertEquals(3, images.size());
        assertArrayEquals(new int[]{drawable("background"), drawable("sun"), drawable("bubble")},
                wallpaper.getImageResourceIds());
        // With {1, 1} the expected positions are the layout's own pixel numbers; the renderer test
        // expects the same ones divided by the 1920 px height.
        float[] unit = {1, 1};
        assertArrayEquals(new float[]{0, 0}, images.get(0).getScreenPosition(unit), 0);
        assertArrayEquals(new float[]{-500, -560}, images.get(1).getScreenPosition(unit), 0);
        assertArrayEquals(new float[]{300, 420}, images.get(2).getScreenPosition(unit), 0);
        assertEquals(80, images.get(0).getScale(), 0);
        assertEquals(0, images.get(0).getRotation(), 0);
        assertEquals(1, images.get(0).getAlpha(), 0);

        ModifierSpec pan = onlyModifier(images.get(0));
        assertEquals(AnimatedProperty.X, pan.property);
        assertEquals(ArgumentType.WALLPAPER_OFFSET, pan.argumentType);
        assertEquals(ValueMode.RELATIVE, pan.valueType);
        assertEquals(ModifierMode.ADD_TEMP, pan.mode);
        // The pan's curve runs from -.5 at offset 0 to .5 at offset 1.
        assertEquals(-.5f, pan.evaluate(0), 0);
        assertEquals(.5f, pan.evaluate(1), 0);

        ModifierSpec turn = onlyModifier(images.get(1));
        assertEquals(AnimatedProperty.ROTATION, turn.property);
        assertEquals(ArgumentType.CLOCK_REPEAT, turn.argumentType);
        assertEquals(WallpaperEvent.ON_RESUME, turn.startTrigger);
        // One full turn of 360 degrees takes 4000 ms and repeats with the clock.
        assertEquals(4000, (int) turn.duration);
        assertEquals(360, turn.evaluate(1), 0);

        ModifierSpec pulse = onlyModifier(images.get(2));
        assertEquals(AnimatedProperty.SCALE, pulse.property);
        assertEquals(ArgumentType.ANIMATION, pulse.argumentType);
        assertEquals(WallpaperEvent.ON_SCREEN_TOUCH_DOWN, pulse.startTrigger);
        assertEquals(WallpaperEvent.ON_SCREEN_TOUCH_UP, pulse.stopTrigger);
        assertEquals(800, (int) pulse.duration);
        // A repeat of -1 keeps the pulse running until touch-up stops it.
        assertEquals(-1, pulse.repeat);
        // Half way through the 800 ms, the curve gives 6.
        assertEquals(6, pulse.evaluate(.5f), 0);
    }

    @Test
    public void parsesTheLayoutThatThePreferenceNames() {
        // wp_config parses to a wallpaper with zero size and no images, not to the default layout.
        preferLayout("wp_config");

        Wallpaper wallpaper = LayoutParser.parseWallpaper(context);

        assertArrayEquals(new float[]{0, 0}, wallpaper.getSize(), 0);
        assertTrue(wallpaper.getImages().isEmpty());
    }

    @Test
    public void anUnknownLayoutFallsBackToTheDefaultAndLogsAnError() {
        preferLayout("no_such_layout");

        Wallpaper wallpaper = LayoutParser.parseWallpaper(context);

        assertEquals(3, wallpaper.getImages().size());
        // ShadowLog collects android.util.Log calls, so the error can be matched by its level and
        // by the layout name it contains.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR
                && log.msg.contains("no_such_layout")));
    }
}
