/*
 * Adapts CircleBitmapDisplayer so callers give the stroke width first. The two arguments are
 * swapped when passed to the parent.
 */
package uk.calteto.heartbeat.widgets;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Shows images as circles with a stroke of the given width and colour.
 */
public class CircleImageDisplayer extends CircleBitmapDisplayer {

    public CircleImageDisplayer(float strokeWidth, int strokeColor) {
        super(strokeColor, strokeWidth);
    }
}
