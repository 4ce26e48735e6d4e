// Stand-in for the maker's gift menu action view (net.coocent.android.xmlparser library):
// a plain gift box shape with a badge dot; a tap opens the next gift app's store page.
package net.coocent.android.xmlparser.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PromotionUtils;

public class GiftBadgeActionView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public GiftBadgeActionView(Context context) {
        this(context, null);
    }

    public GiftBadgeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = Math.round(48 * getResources().getDisplayMetrics().density);
        setContentDescription("Gift");
        setOnClickListener(v -> PromotionUtils.openStore(context, PromotionUtils.nextGift().getPackageName(), ""));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    /**
     * Redraws the gift and its badge.
     */
    public void c() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        paint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        canvas.drawRect(w * 0.25f, h * 0.3f, w * 0.75f, h * 0.75f, paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(w * 0.75f, h * 0.3f, w * 0.1f, paint);
    }
}
