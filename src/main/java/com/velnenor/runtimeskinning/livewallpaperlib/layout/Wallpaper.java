/*
 * Collects the layout's images in insertion order, along with the wallpaper's width and height.
 * getSize and getImages return the internal array and list themselves, so changes made through
 * them change this object. The size stays 0 by 0 until setSize is called.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.layout;

import java.util.ArrayList;
import java.util.List;

public class Wallpaper
{

    private final List<Image> images = new ArrayList<>();

    private final float[] size = new float[2];

    public void setSize(final float width, final float height)
    {
        this.size[0] = width;
        this.size[1] = height;
    }

    public void addImage(final Image image)
    {
        this.images.add(image);
    }

    public float[] getSize()
    {
        return this.size;
    }

    public List<Image> getImages()
    {
        return this.images;
    }

    public int[] getImageResourceIds()
    {
        // The array length equals the image count, so a wallpaper with no images gives an empty
        // array.
        final int[] resourceIds = new int[this.images.size()];
        int idx = 0;
        // idx advances with each image, so resource ids keep the same order as getImages.
        for( final Image image : this.images )
        {
            resourceIds[idx++] = image.getSrc();
        }
        return resourceIds;
    }

}
