/*
 * GradientDrawable whose styled method sets the corner radius, a stroke of the given width and
 * colour, and a solid fill, then returns itself for chaining.
 */
package brararen.com;

import android.graphics.drawable.GradientDrawable;

class PremiumCardDrawable extends GradientDrawable {
    final PremiumActivity activity;

    PremiumCardDrawable(PremiumActivity activity) {
        super();
        this.activity = activity;
    }

    public GradientDrawable styled(int radius, int strokeWidth, int strokeColor, int fillColor) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(fillColor);
        return this;
    }
}
