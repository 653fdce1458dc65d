/*
 * Holds one modifier curve point, pairing an argument with an optional value.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.layout;

public class Point
{
    public float argument;

    public Float value;

    public Point(final float argument, final Float value)
    {
        this.argument = argument;
        this.value = value;
    }
}
