/*
 * Checks the pieces that animations are built from: PiecewiseCurve's interpolation and default
 * values, the four ModifierModes over one frame and the next, AnimationModifier's repeats over
 * time, and ModifierSpec's validation, scaling and duration from a rate. Each modifier writes into
 * an AnimationState, and the tests read the result after applying that state to the target
 * AnimatedFloat.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.velnenor.runtimeskinning.livewallpaperlib.R;
import com.velnenor.runtimeskinning.livewallpaperlib.layout.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules that the animation jobs rest on. Robolectric gives AnimationModifier its clock.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimationRulesTest {

    /**
     * Spreads the values evenly over arguments 0 to 1, so three values sit at 0, .5 and 1.
     * Math.max puts a single value at 0 instead of dividing by zero, and no values give a spec
     * with no points.
     */
    private static ModifierSpec spec(AnimatedProperty property, Float... values) {
        ModifierSpec spec = new ModifierSpec();
        spec.property = property;
        for (int i = 0; i < values.length; i++) {
            spec.addCurvePoint(new Point(i / (float) Math.max(1, values.length - 1), values[i]));
        }
        return spec;
    }

    @Test
    public void curveInterpolatesHoldsItsEndsAndFillsMissingValues() {
        PiecewiseCurve curve = new PiecewiseCurve();
        curve.addPoint(new Point(0, 10f));
        curve.addPoint(new Point(1, 20f));
        // A quarter of the way from 10 to 20 is 12.5; outside 0 to 1 the curve holds its end
        // values.
        assertEquals(12.5f, curve.evaluate(.25f), 0);
        assertEquals(10, curve.evaluate(-1), 0);
        assertEquals(20, curve.evaluate(2), 0);

        PiecewiseCurve open = new PiecewiseCurve();
        open.addPoint(new Point(0, null));
        open.addPoint(new Point(1, 20f));
        // The null value takes the default 4, so the midpoint is (4 + 20) / 2 = 12 and the total
        // change is 20 - 4 = 16.
        open.setDefaultValue(4);
        assertEquals(4, open.evaluate(0), 0);
        assertEquals(12, open.evaluate(.5f), 0);
        assertEquals(16, open.getTotalChange(), 0);
    }

    /**
     * Applies one frame of the mode's value 5 to a target at 2, then a frame without it.
     */
    private static float[] twoFrames(ModifierMode mode) {
        ModifierSpec spec = spec(AnimatedProperty.X, 5f);
        spec.mode = mode;
        // The single curve value, 5, is what the mode sets or adds to the start value 2.
        FrameAnimation modifier = new FrameAnimation(spec, new AnimatedFloat(2));
        AnimationState state = new AnimationState();
        modifier.apply(state, new ModifierValues());
        state.apply(modifier.getTarget());
        float first = modifier.getTarget().getValue();
        // reset clears the frame's state, so the second value shows only what the first frame left
        // on the target.
        state.reset();
        state.apply(modifier.getTarget());
        return new float[]{first, modifier.getTarget().getValue()};
    }

    @Test
    public void modesSetOrAddForGoodOrForOneFrame() {
        // SET and ADD keep their results, 5 and 2 + 5 = 7, on the next frame; the TEMP modes fall
        // back to the start value 2.
        assertEquals(5, twoFrames(ModifierMode.SET)[0], 0);
        assertEquals(5, twoFrames(ModifierMode.SET)[1], 0);
        assertEquals(5, twoFrames(ModifierMode.SET_TEMP)[0], 0);
        assertEquals(2, twoFrames(ModifierMode.SET_TEMP)[1], 0);
        assertEquals(7, twoFrames(ModifierMode.ADD)[0], 0);
        assertEquals(7, twoFrames(ModifierMode.ADD)[1], 0);
        assertEquals(7, twoFrames(ModifierMode.ADD_TEMP)[0], 0);
        assertEquals(2, twoFrames(ModifierMode.ADD_TEMP)[1], 0);
    }

    private static float valueAt(AnimationModifier modifier, long time) {
        // Only the time is set, so the value depends only on where that time falls in the
        // animation.
        ModifierValues values = new ModifierValues();
        values.time = time;
        AnimationState state = new AnimationState();
        modifier.apply(state, values);
        state.apply(modifier.getTarget());
        return modifier.getTarget().getValue();
    }

    @Test
    public void animationRepeatsThenEndsOnItsLastValue() {
        ModifierSpec spec = spec(AnimatedProperty.ROTATION, 0f, 10f);
        spec.duration = 100;
        spec.repeat = 1;
        AnimationModifier modifier = new AnimationModifier(spec, new AnimatedFloat(0));
        // Robolectric's clock stays still unless it is advanced, so start and the times below
        // share one base.
        long start = SystemClock.uptimeMillis();
        modifier.start();

        // Runs of 100 ms go from 0 to 10: at 50 ms the value is 5, at 150 ms it is half way
        // through the one repeat, 5 again, and at 250 ms both runs are over, so the value holds 10
        // and the modifier stops.
        assertEquals(5, valueAt(modifier, start + 50), 1e-4f);
        assertEquals(5, valueAt(modifier, start + 150), 1e-4f);
        assertTrue(modifier.isRunning());
        assertEquals(10, valueAt(modifier, start + 250), 1e-4f);
        assertFalse(modifier.isRunning());

        // A repeat of -1 repeats without end, so after 19 runs of 100 ms the modifier is still
        // running.
        spec.repeat = -1;
        modifier.start();
        for (int cycle = 1; cycle < 20; cycle++) {
            valueAt(modifier, start + cycle * 100);
        }
        assertTrue(modifier.isRunning());
    }

    @Test
    public void validateScalesPositionsAndRefusesWhatCannotRun() {
        ModifierSpec absolute = spec(AnimatedProperty.X, 0f, 960f);
        // The expected .5 is 960 × 1/1920, the second factor.
        assertTrue(absolute.validate(-.5625f, 1 / 1920f));
        assertEquals(.5f, absolute.evaluate(1), 1e-6f);

        ModifierSpec relative = spec(AnimatedProperty.Y, -.5f, .5f);
        relative.setIntAttribute(R.styleable.Modifier_valueType, ValueMode.RELATIVE.ordinal());
        assertTrue(relative.validate(-.5625f, 1 / 1920f));
        // The expected .28125 at argument 0 is -.5 × -.5625, the first factor.
        assertEquals(.28125f, relative.evaluate(0), 1e-6f);

        ModifierSpec timed = spec(AnimatedProperty.ROTATION, 0f, 360f);
        timed.setIntAttribute(R.styleable.Modifier_argumentType, ArgumentType.ANIMATION.ordinal());
        // An ANIMATION spec with no duration is refused until a duration is set, and a spec with
        // no curve points is refused as well.
        assertFalse(timed.validate(0, 1));
        timed.setIntAttribute(R.styleable.Modifier_duration, 1000);
        assertTrue(timed.validate(0, 1));

        assertFalse(spec(AnimatedProperty.ALPHA).validate(0, 1));
    }

    @Test
    public void deltaGivesTheDuration() {
        ModifierSpec spec = spec(AnimatedProperty.SCALE, 0f, 2f);
        spec.setFloatAttribute(R.styleable.Modifier_delta, 4);
        spec.updateDuration(0);
        // A change of 2 at 4 per second: half a second, less the float rounding that the cast drops.
        assertEquals(500, spec.duration, 1);
    }
}
