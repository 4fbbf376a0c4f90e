/*
 * GradientDrawable whose styled method applies corner radius, stroke width, stroke colour and fill
 * colour together and returns the same instance for chaining.
 */
package brararen.com;

import android.graphics.drawable.GradientDrawable;

class PremiumButtonDrawable extends GradientDrawable {
    final PremiumActivity activity;

    PremiumButtonDrawable(PremiumActivity activity) {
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
