/*
 * Builds a Wallpaper model from an XML resource by walking it with a pull parser and reading each
 * element's attributes through styleable arrays. parseWallpaper picks the resource through
 * getLayoutResourceId, then acts on each start tag by name: Wallpaper sets the size, Image creates
 * a sprite, Modifier attaches to the latest Image, and Point attaches to the latest Modifier.
 * Ownership is tracked only by two "current" variables, so document order decides which owner a
 * child gets, not XML nesting. On a parse error the failure is logged and whatever was built so
 * far is returned.
 */
package com.velnenor.runtimeskinning.livewallpaperlib.layout;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;

import com.velnenor.runtimeskinning.livewallpaperlib.R;
import com.velnenor.runtimeskinning.livewallpaperlib.log.Log;
import com.velnenor.runtimeskinning.livewallpaperlib.openglwallpaper.animation.ModifierSpec;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LayoutParser
{

    /**
     * Reads one Image element. Missing attributes default to src 0, x and y 0, scale 1, rotation 0
     * and alpha 1. x and y are read as dimensions, so units such as dp are converted to pixels.
     */
    private static Image parseImage(final Context context, final XmlResourceParser parser)
    {
        final TypedArray attributes = context.obtainStyledAttributes(parser, R.styleable.Image);
        final Image image = new Image(attributes.getResourceId(R.styleable.Image_src, 0), attributes.getDimension(
                R.styleable.Image_x, 0), attributes.getDimension(R.styleable.Image_y, 0), attributes.getFloat(
                R.styleable.Image_scale, 1), attributes.getFloat(R.styleable.Image_rotation, 0), attributes.getFloat(
                R.styleable.Image_alpha, 1));
        // Recycling happens only after every value has been read, because the TypedArray must not
        // be used after recycle.
        attributes.recycle();
        return image;
    }

    public static Wallpaper parseWallpaper(final Context context)
    {
        final Wallpaper wallpaper = new Wallpaper();
        // try-with-resources closes the parser both on normal exit and when one of the caught
        // exceptions is thrown.
        try (XmlResourceParser parser = context.getResources().getXml(getLayoutResourceId(context)))
        {
            Image currentImage = null;
            ModifierSpec currentModifier = null;
            int eventType;
            // Only start tags matter, and the continue below skips text, end tags and every other
            // event type.
            while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT)
            {
                if (eventType != XmlPullParser.START_TAG)
                {
                    continue;
                }
                switch (parser.getName())
                {
                    case "Wallpaper":
                    {
                        final TypedArray attributes = context.obtainStyledAttributes(parser, R.styleable.Wallpaper);
                        wallpaper.setSize(attributes.getDimension(R.styleable.Wallpaper_width, 0), attributes
                                .getDimension(R.styleable.Wallpaper_height, 0));
                        attributes.recycle();
                        break;
                    }
                    case "Image":
                    {
                        // The new image becomes the owner of every following Modifier until the
                        // next Image tag.
                        currentImage = parseImage(context, parser);
                        wallpaper.addImage(currentImage);
                        break;
                    }
                    case "Modifier":
                    {
                        currentModifier = parseModifier(context, parser);
                        // A Modifier that appears before any Image is parsed but not attached. It
                        // still becomes currentModifier, so its Points are parsed too.
                        if (currentImage != null)
                        {
                            currentImage.addModifier(currentModifier);
                        }
                        break;
                    }
                    case "Point":
                    {
                        // Points that appear before any Modifier are dropped.
                        if (currentModifier != null)
                        {
                            currentModifier.addCurvePoint(parsePoint(context, parser));
                        }
                        break;
                    }
                    // Unknown tag names are skipped without an error.
                    default:
                    {
                        break;
                    }
                }

            }
        }
        catch (XmlPullParserException | IOException e)
        {
            // Because the wallpaper is still returned below, callers get the size and images from
            // the elements that preceded the error.
            Log.error( "Failed to parse wallpaper layout.", e );
        }
        return wallpaper;
    }

    /**
     * Returns the xml resource named by the "prefsCustomLayout" preference. It falls back to
     * R.xml.wallpaper_layout when the preference is null or empty, or when no xml resource of that
     * name exists in the app package.
     */
    private static int getLayoutResourceId(final Context context)
    {
        // See if there's a custom sprite layout set in the preferences:
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences( context );
        final String layoutPref = defaultSharedPreferences.getString( "prefsCustomLayout", null );
        if( !TextUtils.isEmpty( layoutPref ) )
        {
            // Look up the xml resource named by the preference:
            final Resources resources = context.getResources();
            // getIdentifier returns 0 when no matching resource exists, and the check below relies
            // on that.
            final int resourceId = resources.getIdentifier( layoutPref, "xml", context.getPackageName() );

            // Use default layout if the resource could not be found:
            if( resourceId == 0 )
            {
                Log.error( "Couldn't locate custom layout resource id for xml: " + layoutPref );
            }
            else
            {
                return resourceId;
            }
        }
        return R.xml.wallpaper_layout;
    }

    /**
     * Copies each Modifier attribute that is present into the spec, keyed by its styleable index.
     * For example, index 6 is Modifier_duration. Values of any other TypedValue type, such as
     * strings or hex ints, are skipped.
     */
    private static ModifierSpec parseModifier(final Context context, final XmlResourceParser parser)
    {
        final TypedValue val = new TypedValue();
        final TypedArray xmlAttributes = context.obtainStyledAttributes(parser, R.styleable.Modifier);
        final ModifierSpec modifier = new ModifierSpec();
        // The loop runs to the length of the styleable array, so it visits all nine declared
        // Modifier attributes.
        for (int i = 0; i < R.styleable.Modifier.length; ++i)
        {
            if (xmlAttributes.hasValue(i))
            {
                xmlAttributes.getValue(i, val);
                switch (val.type)
                {
                    case TypedValue.TYPE_FLOAT:
                    {
                        modifier.setFloatAttribute(i, xmlAttributes.getFloat(i, 0));
                        break;
                    }
                    case TypedValue.TYPE_INT_DEC:
                    {
                        // Enum attributes arrive as decimal ints, which is how R.id values reach
                        // the spec.
                        modifier.setIntAttribute(i, xmlAttributes.getInt(i, 0));
                        break;
                    }
                    case TypedValue.TYPE_DIMENSION:
                    {
                        // Dimensions are converted to pixels and then stored through the same
                        // float setter as plain floats.
                        modifier.setFloatAttribute(i, xmlAttributes.getDimension(i, 0));
                        break;
                    }
                }
            }
        }
        xmlAttributes.recycle();
        return modifier;
    }

    /**
     * The argument defaults to 0. The value stays null when the element has no value attribute, so
     * an unset value can be told apart from 0.
     */
    private static Point parsePoint(final Context context, final XmlResourceParser parser)
    {
        final TypedArray xmlAttributes = context.obtainStyledAttributes(parser, R.styleable.Point);
        final float arg = xmlAttributes.getFloat(R.styleable.Point_argument, 0);
        Float val = null;
        final TypedValue intermediate = new TypedValue();
        if (xmlAttributes.hasValue(R.styleable.Point_value))
        {
            xmlAttributes.getValue(R.styleable.Point_value, intermediate);
            switch (intermediate.type)
            {
                case TypedValue.TYPE_FLOAT:
                {
                    val = xmlAttributes.getFloat(R.styleable.Point_value, 0);
                    break;
                }
                case TypedValue.TYPE_DIMENSION:
                {
                    val = xmlAttributes.getDimension(R.styleable.Point_value, 0);
                    break;
                }
                default:
                {
                    // Any other type, such as an integer or an enum, is read as an int and widened
                    // to float, so 3 becomes 3.0f.
                    val = xmlAttributes.getInt(R.styleable.Point_value, 0) * 1.0f;
                    break;
                }
            }
        }
        xmlAttributes.recycle();
        return new Point(arg, val);
    }

}
