/*
 * View that routes drawing, opacity and reveal properties through an optional RevealDrawHelper
 * delegate. draw and isOpaque fall back to the frame's own behaviour when no delegate is set. The
 * scrim, reveal-info, overlay and cache methods call the delegate directly, so it must be assigned
 * first; the constructor never assigns it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class CircularRevealView extends RevealFrameBase implements RevealWidget {
    public RevealDrawHelper delegate;

    public CircularRevealView(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        // The field is read once into a local so that the null check and the call use the same
        // reference.
        RevealDrawHelper delegate = this.delegate;
        if (delegate != null) {
            delegate.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public boolean isOpaque() {
        RevealDrawHelper delegate = this.delegate;
        if (delegate != null) {
            return delegate.isOpaque();
        } else {
            return super.isOpaque();
        }
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        // This and every later delegating method throw NullPointerException while delegate is
        // null.
        delegate.setScrimColor(color);
    }

    @Override
    public int getCircularRevealScrimColor() {
        return delegate.getScrimColor();
    }

    @Override
    public void setRevealInfo(RevealState revealInfo) {
        delegate.setRevealInfo(revealInfo);
    }

    @Override
    public RevealState getRevealInfo() {
        return delegate.getRevealInfo();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        delegate.setOverlayDrawable(drawable);
    }

    public Drawable getCircularRevealOverlayDrawable() {
        return delegate.getOverlayDrawable();
    }

    @Override
    public void buildRevealCache() {
        delegate.buildRevealCache();
    }

    @Override
    public void destroyRevealCache() {
        delegate.destroyRevealCache();
    }
}
