/*
 * Holds one modifier's configuration, set from layout attributes through the setters and
 * addCurvePoint. validate then scales the curve into view units and checks that the spec can run.
 * At each start, updateDuration fills valueless nodes and re-derives timing, and evaluate maps
 * every argument through the curve.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

import com.velnenor.runtimeskinning.livewallpaperlib.R;
import com.velnenor.runtimeskinning.livewallpaperlib.layout.Point;

public class ModifierSpec {

    private final PiecewiseCurve curve;
    public AnimatedProperty property = null;

    public ArgumentType argumentType = ArgumentType.WALLPAPER_OFFSET;

    public ValueMode valueType = ValueMode.ABSOLUTE;

    public ModifierMode mode = ModifierMode.SET;

    /**
     * Milliseconds per cycle. It stays null until set by attribute or derived from delta.
     */
    public Integer duration;

    /**
     * Value change per millisecond; the attribute is divided by 1000 when stored.
     */
    private Float delta;

    /**
     * Extra cycles after the first; -1 repeats without end.
     */
    public int repeat = 0;

    public WallpaperEvent startTrigger = null;

    public WallpaperEvent stopTrigger = null;

    public ModifierSpec() {
        this(null);
    }

    /**
     * A null source gives defaults and an empty curve. Otherwise every field is copied and the
     * curve is rebuilt node by node.
     */
    public ModifierSpec(ModifierSpec modifierSpec) {
        if (modifierSpec == null) {
            curve = new PiecewiseCurve();
        } else {
            property = modifierSpec.property;
            argumentType = modifierSpec.argumentType;
            valueType = modifierSpec.valueType;
            mode = modifierSpec.mode;
            duration = modifierSpec.duration;
            repeat = modifierSpec.repeat;
            startTrigger = modifierSpec.startTrigger;
            stopTrigger = modifierSpec.stopTrigger;
            delta = modifierSpec.delta;
            curve = new PiecewiseCurve(modifierSpec.curve);
        }
    }

    /**
     * Example: nodes 0, null, 0 with totalValueChange 2 give a total change of 4. A delta
     * attribute of 2 (0.002 per ms) then gives a duration of 2000, or one less if float rounding
     * dips below it before the int cast.
     */
    public void updateDuration(float totalValueChange) {
        curve.setDefaultValue(totalValueChange);
        if (delta != null) {
            duration = (int) (curve.getTotalChange() / delta);
        }
    }

    public void addCurvePoint(Point point) {
        curve.addPoint(point);
    }

    /**
     * Absolute X and Y values are multiplied by inverseHeight, which WallpaperRenderer passes as
     * 1/imageHeight. Relative X and Y values are multiplied by offset instead.
     */
    public boolean validate(float offset, float inverseHeight) {
        if (property == null) {
            return false;
        }
        boolean isRelative = (valueType == ValueMode.RELATIVE);
        boolean isXY = property == AnimatedProperty.X || property == AnimatedProperty.Y;

        // For example, an absolute 250 with image height 1000 becomes 0.25, and a relative 0.5
        // with offset -1.4375 becomes -0.71875. valueOk is false only for a curve with no points.
        // Scaling happens in place, so a second call scales again.
        float valueScale = (!isRelative && isXY) ? inverseHeight : 1f;
        boolean valueOk = curve.scaleValues(valueScale);

        if (valueOk && isRelative && isXY) {
            curve.scaleAll(offset);
        }

        // Time-driven types also need a positive duration or delta, while WALLPAPER_OFFSET needs
        // only a property and a non-empty curve.
        switch (argumentType) {
            case ANIMATION:
            case CLOCK_REPEAT:
                boolean validDuration = (duration != null && duration > 0) ||
                        (delta != null && delta > 0);
                return valueOk && validDuration;
            default:
                return valueOk;
        }
    }

    public float evaluate(float argumentValue) {
        return curve.evaluate(argumentValue);
    }

    public void setFloatAttribute(int attribute, float value) {
        if (attribute == R.styleable.Modifier_delta) {
            delta = value / 1000f;
        }
    }

    public void setIntAttribute(int attribute, int value) {
        if (attribute == R.styleable.Modifier_property) {
            // Integer attributes are enum ordinals, and an index outside the enum throws
            // ArrayIndexOutOfBoundsException.
            property = AnimatedProperty.values()[value];
        } else if (attribute == R.styleable.Modifier_argumentType) {
            argumentType = ArgumentType.values()[value];
        } else if (attribute == R.styleable.Modifier_valueType) {
            valueType = ValueMode.values()[value];
        } else if (attribute == R.styleable.Modifier_mode) {
            mode = ModifierMode.values()[value];
        } else if (attribute == R.styleable.Modifier_duration) {
            duration = value;
        } else if (attribute == R.styleable.Modifier_delta) {
            delta = value / 1000f;
        } else if (attribute == R.styleable.Modifier_repeat) {
            repeat = value;
        } else if (attribute == R.styleable.Modifier_startTrigger) {
            startTrigger = WallpaperEvent.values()[value];
        } else if (attribute == R.styleable.Modifier_stopTrigger) {
            stopTrigger = WallpaperEvent.values()[value];
        }
    }
}
