// Stand-in for the maker's marquee library view com.coocent.marquee.MarqueeSwitchButton: an on/off
// switch drawn as a track and a thumb; a tap flips it and tells the listener (a.a).
package com.coocent.marquee;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MarqueeSwitchButton extends View {
    private static final int ON_COLOR = 0xFF4CAF50;
    private static final int OFF_COLOR = 0xFF757575;
    private static final int THUMB_COLOR = 0xFFFFFFFF;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private Bitmap onBitmap;
    private a listener;

    public interface a {
        void a(boolean enabled);
    }

    public MarqueeSwitchButton(Context context) {
        this(context, null);
    }

    public MarqueeSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsShow(!on);
                if (listener != null) listener.a(on);
            }
        });
    }

    /** Sets the state without telling the listener. */
    public void setIsShow(boolean on) {
        this.on = on;
        invalidate();
    }

    /** Whether the switch is on. */
    public boolean c() {
        return on;
    }

    public void setOnchangeListener(a listener) {
        this.listener = listener;
    }

    /** The icon drawn on the thumb while on; 0 for none. */
    public void setOnBitmap(int drawableRes) {
        onBitmap = drawableRes == 0 ? null : BitmapFactory.decodeResource(getResources(), drawableRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        paint.setColor(on ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        float cx = on ? w - r : r;
        paint.setColor(THUMB_COLOR);
        canvas.drawCircle(cx, r, r * 0.8f, paint);
        if (on && onBitmap != null) {
            canvas.drawBitmap(onBitmap, null, new RectF(cx - r / 2, r / 2, cx + r / 2, r * 1.5f), null);
        }
    }
}
