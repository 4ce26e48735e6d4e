// Stand-in for the maker's marquee library view com.coocent.marquee.MarqueeSweepGradientView: a
// rounded frame filled with a sweep gradient that turns while the marquee runs. It keeps its width,
// speed, colours and corner radii.
package com.coocent.marquee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class MarqueeSweepGradientView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Matrix matrix = new Matrix();
    private SweepGradient gradient;
    private int[] colors = {Color.RED, Color.BLUE, Color.RED};
    private int width = 2;
    private int baseRotate = 5;
    private int radiusTopIn;
    private int radiusTopOut;
    private int radiusBottomIn;
    private int radiusBottomOut;
    private float angle;
    private boolean running;

    public MarqueeSweepGradientView(Context context) {
        this(context, null);
    }

    public MarqueeSweepGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frame width 0..10; the frame is drawn width + 1 dp thick. */
    public void setWidth(int width) {
        this.width = width;
        rebuild();
        invalidate();
    }

    public int getMarqueeWidth() {
        return width;
    }

    /** Speed: degrees the gradient turns each frame. */
    public void setBaseRotate(int baseRotate) {
        this.baseRotate = baseRotate;
        invalidate();
    }

    public int getBaseRotate() {
        return baseRotate;
    }

    public void setColors(int[] colors) {
        this.colors = colors.clone();
        rebuild();
        invalidate();
    }

    public int[] getColors() {
        return colors.clone();
    }

    public void setRadiusTopIn(int radius) {
        radiusTopIn = radius;
        rebuild();
        invalidate();
    }

    public void setRadiusTopOut(int radius) {
        radiusTopOut = radius;
        rebuild();
        invalidate();
    }

    public void setRadiusBottomIn(int radius) {
        radiusBottomIn = radius;
        rebuild();
        invalidate();
    }

    public void setRadiusBottomOut(int radius) {
        radiusBottomOut = radius;
        rebuild();
        invalidate();
    }

    /** Radii in dp: top inner, top outer, bottom inner, bottom outer. */
    public int[] getRadii() {
        return new int[]{radiusTopIn, radiusTopOut, radiusBottomIn, radiusBottomOut};
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuild();
    }

    /** The frame's path and gradient depend only on size, width, radii and colours. */
    private void rebuild() {
        float w = getWidth();
        float h = getHeight();
        gradient = null;
        if (w == 0 || h == 0 || colors.length == 0) return;
        float density = getResources().getDisplayMetrics().density;
        float stroke = (width + 1) * density;
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRoundRect(new RectF(0, 0, w, h), radii(radiusTopOut, radiusBottomOut, density), Path.Direction.CW);
        path.addRoundRect(new RectF(stroke, stroke, w - stroke, h - stroke), radii(radiusTopIn, radiusBottomIn, density), Path.Direction.CW);
        if (colors.length > 1) {
            gradient = new SweepGradient(w / 2, h / 2, colors, null);
        } else {
            paint.setColor(colors[0]);
        }
        paint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (w == 0 || h == 0 || colors.length == 0) return;
        if (gradient != null) {
            matrix.setRotate(angle, w / 2, h / 2);
            gradient.setLocalMatrix(matrix);
        }
        canvas.drawPath(path, paint);
        if (running) {
            angle = (angle + baseRotate) % 360;
            postInvalidateOnAnimation();
        }
    }

    private static float[] radii(int top, int bottom, float density) {
        float t = top * density;
        float b = bottom * density;
        return new float[]{t, t, t, t, b, b, b, b};
    }
}
