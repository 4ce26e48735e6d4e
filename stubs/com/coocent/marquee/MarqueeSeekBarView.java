// Stand-in for the maker's marquee library view com.coocent.marquee.MarqueeSeekBarView: a slider
// from 0 to a maximum, drawn as a track, a coloured progress line and a thumb. Dragging it reports
// the value; a disabled one takes no touches.
package com.coocent.marquee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MarqueeSeekBarView extends View {
    private static final int TRACK_COLOR = 0xFF616161;
    private static final int DISABLED_COLOR = 0xFF9E9E9E;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxValue = 100;
    private int value;
    private boolean enable = true;
    private int color = 0xFF03A9F4;
    private boolean colorEnabled = true;
    private OnSeekBarChangeListener changeListener;
    private OnSeekBarTouchListener touchListener;

    public interface OnSeekBarChangeListener {
        void onValueChanged(int value, boolean fromUser, boolean stopped);
    }

    public interface OnSeekBarTouchListener {
        void onTouched(boolean touched);
    }

    public MarqueeSeekBarView(Context context) {
        this(context, null);
    }

    public MarqueeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** The progress colour, drawn grey when not enabled. */
    public void updateColor(int color, boolean enabled) {
        this.color = color;
        this.colorEnabled = enabled;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setCurrentValue(value);
    }

    /** Sets the value without telling the listener. */
    public void setCurrentValue(int value) {
        this.value = Math.max(0, Math.min(maxValue, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnSeekBarTouchListener(OnSeekBarTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) return false;
        int action = event.getActionMasked();
        boolean stopped = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (action == MotionEvent.ACTION_DOWN && touchListener != null) touchListener.onTouched(true);
        float r = thumbRadius();
        float span = Math.max(1f, getWidth() - 2 * r);
        setCurrentValue(Math.round((event.getX() - r) / span * maxValue));
        if (changeListener != null) changeListener.onValueChanged(value, true, stopped);
        if (stopped && touchListener != null) touchListener.onTouched(false);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float y = getHeight() / 2f;
        float x = r + (getWidth() - 2 * r) * value / Math.max(1, maxValue);
        paint.setStrokeWidth(r / 2);
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(r, y, getWidth() - r, y, paint);
        paint.setColor(colorEnabled ? color : DISABLED_COLOR);
        canvas.drawLine(r, y, x, y, paint);
        canvas.drawCircle(x, y, r, paint);
    }

    private float thumbRadius() {
        return 8 * getResources().getDisplayMetrics().density;
    }
}
