package com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation;

import com.velnenor.runtimeskinning.livewallpaperlib.layout.Point;

/**
 * Singly linked list of points, linearly interpolated. Points must be appended in increasing
 * argument order.
 */
public class PiecewiseCurve {

    private CurveNode head;

    private CurveNode tail;

    private float defaultValue = 0f;

    public PiecewiseCurve() {
        this(null);
    }

    /**
     * Copies nodes into new CurveNodes, so scaling the copy leaves the source curve unchanged.
     */
    public PiecewiseCurve(PiecewiseCurve curve) {
        if (curve != null) {
            defaultValue = curve.defaultValue;
            CurveNode node = curve.head;
            while (node != null) {
                addPoint(node);
                node = node.next;
            }
        }
    }

    /**
     * Points with a null value take the curve's default, which updateDuration sets to the target's
     * value.
     */
    private float nodeValue(CurveNode cp) {
        return (cp.value != null) ? cp.value : defaultValue;
    }

    /**
     * Computes the sum of the absolute *vertical* distances between the
     * curve's nodes.
     *
     * @return the total change in value for a complete animation cycle.
     */
    public float getTotalChange() {
        float totalChange = 0;
        for (CurveNode cp = head; cp != tail; cp = cp.next) {
            totalChange += Math.abs(nodeValue(cp.next) - nodeValue(cp));
        }
        return totalChange;
    }

    /**
     * Adds the specified point as a new node at the end of the curve. It is
     * assumed that the added node has a greater argument than the current
     * last one.
     *
     * @param point the new node to add.
     */
    public void addPoint(Point point) {
        CurveNode newCp = new CurveNode(this, point);
        if (head == null) {
            head = newCp;
            tail = head;
        } else {
            tail.next = newCp;
            tail = newCp;
        }
    }

    /**
     * Returns false for an empty curve, which validate treats as invalid. Points with a null value
     * are left unscaled.
     */
    public boolean scaleValues(float factor) {
        if (head == null) {
            return false;
        }
        for (CurveNode cp = head; cp != null; cp = cp.next) {
            if (cp.value != null) {
                cp.value *= factor;
            }
        }
        return true;
    }

    /**
     * Sets the value used for nodes that have no value of their own.
     *
     * @param value the new default value.
     */
    public void setDefaultValue(float value) {
        defaultValue = value;
    }

    /**
     * Computes the value of this curve at a given input. If the input is outside
     * the domain of the curve (i.e. greater than the tail node's position or
     * lower than the head node), the closest node value is returned.
     *
     * @param position input at which to evaluate the curve.
     * @return the value of the curve at the specified position.
     */
    public float evaluate(float position) {
        CurveNode prev = null;
        for (CurveNode cp = head; cp != null; cp = cp.next) {
            if (cp.argument >= position) {
                if (prev != null) {
                    // Example: with neighbours at arguments 0 and 1 and values 10 and 20, position
                    // 0.25 gives 12.5.
                    float currRatio = (position - prev.argument) / (cp.argument - prev.argument);
                    return nodeValue(prev) * (1 - currRatio) + nodeValue(cp) * currRatio;
                } else {
                    return nodeValue(cp);
                }
            }
            prev = cp;
        }
        // Past the last node the last value holds; an empty curve gives 0.
        return (prev != null) ? nodeValue(prev) : 0;
    }

    public void scaleAll(float factor) {
        CurveNode cp = head;
        while (cp != null) {
            if (cp.value != null) {
                cp.value *= factor;
            }
            cp = cp.next;
        }
    }
}
