/*
 * A linked node of a PiecewiseCurve, holding a point's argument and value, the next node and its
 * owning curve.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

import com.velnenor.runtimeskinning.livewallpaperlib.layout.Point;

class CurveNode extends Point {

    final PiecewiseCurve owner;

    public CurveNode next;

    public CurveNode(PiecewiseCurve curve, Point point) {
        super(point.argument, point.value);
        this.owner = curve;
    }
}
