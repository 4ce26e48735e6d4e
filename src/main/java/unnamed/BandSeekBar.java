/*
 * Draws a vertical track with a thumb and a label, and turns touches into a millibel value. A
 * vertical drag past the touch slop moves the thumb through moveTo, which reports each change as
 * in progress and calls onStep when a 100 mB boundary is crossed. Lifting the finger reports the
 * value as finished and calls onStopTracking. Values set by code go through setInitDbValue, and
 * only setCurrentDBValue also tells the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Vertical slider of one equalizer band, in millibels from MIN_DB (bottom) to MAX_DB (top).
 */
public class BandSeekBar extends View {
    public static final int MIN_DB = -1500;
    public static final int MAX_DB = 1500;
    /** A step callback fires each time the value crosses a multiple of this. */
    public static final int STEP_DB = 100;

    /**
     * Always within MIN_DB..MAX_DB, because setInitDbValue and valueAt both clamp.
     */
    public int dbValue = 0;
    /**
     * When false, onTouchEvent returns false, so touches pass on to the parent.
     */
    public boolean enable = true;
    public boolean eqEnable = true;
    /** True while a vertical drag moves the slider. */
    public boolean touching = false;
    public float downY;
    public OnBandChangeListener listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BandSeekBar(Context context) {
        super(context);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Only the look: the active colour while the EQ is on, grey while it is off. */
    public void setEqEnable(boolean eqEnable) {
        this.eqEnable = eqEnable;
        invalidate();
    }

    /** Sets the value shown at start, without telling the listener. */
    public void setInitDbValue(int value) {
        // Clamps, so 2000 becomes 1500 and -1800 becomes -1500.
        dbValue = Math.max(MIN_DB, Math.min(MAX_DB, value));
        invalidate();
    }

    /** Moves the slider to a value that the service already holds, without telling the listener. */
    public void setDBValue(int value) {
        setInitDbValue(value);
    }

    /** Moves the slider as a change of the screen's own, which the listener hands on. */
    public void setCurrentDBValue(int value) {
        setInitDbValue(value);
        // Fires even when the value did not change, with finished true so the listener treats the
        // change as complete.
        if (listener != null) {
            listener.onValueChanged(dbValue, false, false, true);
        }
    }

    public int getDbValue() {
        return dbValue;
    }

    public void setOnSeekBarChangeListener(OnBandChangeListener listener) {
        this.listener = listener;
    }

    public final float trackTop() {
        return getPaddingTop() + getHeight() * 0.1f;
    }

    public final float trackBottom() {
        return getHeight() - getPaddingBottom() - getHeight() * 0.05f;
    }

    public final int valueAt(float y) {
        // With height 200 and no padding, the track runs from y 20 to y 190. So y 105 gives
        // fraction 0.5 and 0 mB, y 20 gives 1500, and a y past either end clamps to that limit.
        float fraction = (trackBottom() - y) / (trackBottom() - trackTop());
        fraction = Math.max(0f, Math.min(1f, fraction));
        return Math.round(MIN_DB + fraction * (MAX_DB - MIN_DB));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing moves until the finger goes up or down: a sideways swipe scrolls the band row.
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!touching) {
                    if (Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        return true;
                    }
                    touching = true;
                    // Once the drag passes the slop, the parent may no longer intercept, so the
                    // band row stops scrolling for the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getY());
                return true;
            // When a drag was under way, cancel falls through to the up case, which ends the drag
            // and reports the final value.
            case MotionEvent.ACTION_CANCEL:
                if (!touching) {
                    // the band row took the swipe: the levels stay
                    return true;
                }
            case MotionEvent.ACTION_UP:
                if (!touching) {
                    // a tap sets its band
                    moveTo(event.getY());
                }
                touching = false;
                if (listener != null) {
                    // A tap reports first through moveTo as touching, then here as finished, so
                    // listeners see finished once per gesture.
                    listener.onValueChanged(dbValue, true, false, true);
                    listener.onStopTracking();
                }
                return true;
        }
        return true;
    }

    public final void moveTo(float y) {
        int value = valueAt(y);
        if (value != dbValue) {
            // floorDiv rounds toward minus infinity. So 150 to 210 crosses 200 and steps, 150 to
            // 190 does not, and -1 to 0 counts as a crossing.
            boolean stepped = Math.floorDiv(value, STEP_DB) != Math.floorDiv(dbValue, STEP_DB);
            dbValue = value;
            invalidate();
            if (listener != null) {
                listener.onValueChanged(dbValue, true, true, false);
                if (stepped) {
                    listener.onStep();
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float top = trackTop();
        float bottom = trackBottom();
        // The inverse of valueAt: 0 mB lands halfway and MAX_DB at the top.
        float y = bottom - (dbValue - MIN_DB) * (bottom - top) / (MAX_DB - MIN_DB);
        float middle = (top + bottom) / 2f;
        int active = eqEnable ? Color.rgb(0, 188, 212) : Color.rgb(82, 82, 82);
        float density = getResources().getDisplayMetrics().density;

        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.rgb(60, 60, 60));
        canvas.drawLine(x, top, x, bottom, paint);
        paint.setColor(active);
        // The bar runs from the middle, which is 0 dB because the range is symmetric, up or down
        // to the thumb.
        canvas.drawLine(x, middle, x, y, paint);
        canvas.drawCircle(x, y, 9 * density, paint);

        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(eqEnable ? Color.rgb(209, 209, 209) : Color.rgb(82, 82, 82));
        // Shown in decibels with one decimal, e.g. 350 mB as 3.5, formatted in the default locale.
        canvas.drawText(String.format("%.1f", dbValue / 100f), x, getPaddingTop() + getHeight() * 0.06f, paint);
    }

    public interface OnBandChangeListener {
        /**
         * @param touching true while the finger is still down
         * @param finished true when the change is complete (finger lifted, or set by the screen)
         */
        void onValueChanged(int value, boolean fromUser, boolean touching, boolean finished);

        void onStep();

        void onStopTracking();
    }
}
