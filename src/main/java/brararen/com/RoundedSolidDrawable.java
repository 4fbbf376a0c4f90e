/*
 * GradientDrawable whose solid method sets a corner radius and a fill colour with no stroke, and
 * returns itself for chaining.
 */
package brararen.com;

import android.graphics.drawable.GradientDrawable;

class RoundedSolidDrawable extends GradientDrawable {
    final MainActivity activity;

    RoundedSolidDrawable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public GradientDrawable solid(int radius, int color) {
        setCornerRadius(radius);
        setColor(color);
        return this;
    }
}
