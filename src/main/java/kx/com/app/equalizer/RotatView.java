/*
 * Implements a rotary knob: a bitmap drawn rotated by degree inside a square view whose side is
 * the bitmap's diagonal, turned by dragging around its center. onTouchEvent turns each move into
 * an angle step around the center and unwraps that step across the 0/360 seam. It records the step
 * in a RotationSampler and passes it to rotateBy, which clamps degree to MIN_ANGLE..MAX_ANGLE and
 * tells the OnRotateListener. Three drawables from the layout attributes supply the normal,
 * pressed and active looks, and each swap goes through setRotatBitmap, which recomputes the size
 * and the center. Dragging too far from the center hands the gesture to the parent until the
 * finger lifts.
 */
package kx.com.app.equalizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import music.volume.equalizer.R;

public class RotatView extends View {

    /**
     * A MIN_ANGLE of 37 gives a MAX_ANGLE of 323 and an ANGLE_SPAN of 286, the knob's usable range
     * in degrees.
     */
    public static int MIN_ANGLE = 37;
    public static int MAX_ANGLE = 360 - MIN_ANGLE;
    public static int ANGLE_SPAN = MAX_ANGLE - MIN_ANGLE;

    public boolean rotatable = true;
    /**
     * Set once a move leaves the touch circle and kept until ACTION_UP or ACTION_CANCEL, so the
     * rest of that gesture is not consumed.
     */
    public boolean touchCancelled = false;

    public float centerX;
    public float centerY;
    public double diameter;
    public double touchRadiusSquared;

    public float radius;
    public float halfRadius;

    public float lastAngle;
    public float downX;
    public float downY;
    public float moveX;
    public float moveY;
    public int activeResId;
    public int normalResId;
    public int pressedResId;
    public Bitmap bitmap;
    public Paint paint;
    public float degree;
    public int bitmapWidth;
    public int bitmapHeight;
    public PaintFlagsDrawFilter drawFilter;
    public OnRotateListener listener;
    public RotatView.RotationSampler sampler;
    public double lastEventTime;

    public RotatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.degree = 0.0F;
        this.lastEventTime = 0.0D;
        // Runs while bitmap is still null, so the size step inside returns early; the geometry is
        // set once a bitmap arrives.
        this.initView();
        // Each of the three looks falls back to a built-in knob drawable when its attribute is not
        // set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateView);
        this.activeResId = a.getResourceId(R.styleable.RotateView_knobActive, R.drawable.custom_knob_active1);
        this.pressedResId = a.getResourceId(R.styleable.RotateView_knobPressed, R.drawable.custom_knob_press1);
        this.normalResId = a.getResourceId(R.styleable.RotateView_knobNormal, R.drawable.custom_knob_normal1);
        a.recycle();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // An opaque drawable allows RGB_565; anything else keeps alpha. A
        // drawable without a positive intrinsic size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    private void setRotatDrawableResource(int resId) {
        this.setRotatBitmap(drawableToBitmap(this.getContext().getResources().getDrawable(resId)));
    }

    public final void rotateBy(float angle) {
        this.degree += angle;

        // Clamps to 37..323, so a step past either end stops at that end; the listener receives
        // the clamped value.
        if (this.degree > (float) MAX_ANGLE) {
            this.degree = (float) MAX_ANGLE;
        }

        if (this.degree < (float) MIN_ANGLE) {
            this.degree = (float) MIN_ANGLE;
        }

        if (this.listener != null) {
            this.listener.onDegreeChanged(this.degree);
        }
    }

    // Angle in degrees of the line from the center to the target point
    public float angleBetween(float centerX, float centerY, float targetX, float targetY) {
        float dx = targetX - centerX;
        float slope;
        double radians;

        // Screen y grows downward, so angles run clockwise from the positive x axis. A point right
        // of and below the center by equal amounts gives atan(1) = 45; right and above gives 360 -
        // 45 = 315; left and below gives 180 - 45 = 135.
        if (dx != 0.0F) {
            slope = Math.abs((targetY - centerY) / dx);
            if (dx > 0.0F) {
                if (targetY >= centerY) {
                    radians = Math.atan(slope);
                } else {
                    radians = 2 * Math.PI - Math.atan(slope);
                }
            } else if (targetY >= centerY) {
                radians = Math.PI - Math.atan(slope);
            } else {
                radians = Math.atan(slope) + Math.PI;
            }
        } else if (targetY > centerY) {
            radians = Math.PI / 2;
        } else {
            radians = -Math.PI / 2;
        }

        return (float) (radians * 180.0D / Math.PI);
    }

    public final void initView() {
        this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.sampler = new RotatView.RotationSampler();
        this.updateBitmapSize();
    }

    public final void updateBitmapSize() {
        if (this.bitmap == null) {
            return;
        }

        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
        // The touch radius is 95 percent of half the bitmap width, so a bitmap 200 pixels wide
        // gives 95.
        this.radius = (float) this.bitmapWidth / 2.0F;
        this.radius = this.radius * 95.0F / 100.0F;
        // The view is sized to the bitmap's diagonal so the rotated bitmap always fits
        this.diameter = Math.sqrt(this.bitmapWidth * this.bitmapWidth + this.bitmapHeight * this.bitmapHeight);
        // This is the center of the square view, not of the bitmap: a 300x400 bitmap gives a
        // diameter of 500 and a center of (250, 250).
        this.centerX = this.centerY = (float) (this.diameter / 2.0D);
    }

    public float getDegree() {
        return this.degree;
    }

    public float getFraction() {
        // Maps the clamped range to 0..1: a degree of 37 gives 0, 180 gives 143/286 = 0.5, and 323
        // gives 1.
        return (this.degree - (float) MIN_ANGLE) / (float) ANGLE_SPAN;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Matrix matrix = new Matrix();
        // Rotates about the bitmap's own center, then shifts the bitmap by half the gap between
        // the diagonal and each side to center it in the square; a 300x400 bitmap moves by (100,
        // 50).
        matrix.setTranslate((float) this.bitmapWidth / 2.0F, (float) this.bitmapHeight / 2.0F);
        matrix.preRotate(this.degree);
        matrix.preTranslate(-(float) this.bitmapWidth / 2.0F, -(float) this.bitmapHeight / 2.0F);
        matrix.postTranslate((float) (this.diameter - (double) this.bitmapWidth) / 2.0F,
                (float) (this.diameter - (double) this.bitmapHeight) / 2.0F);
        // Adds anti-aliasing and bitmap filtering so the rotated edges are smoothed.
        canvas.setDrawFilter(this.drawFilter);
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, matrix, this.paint);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (this.activeResId != 0) {
            this.setRotatDrawableResource(this.normalResId);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's constraints and always takes a square the size of the diameter;
        // with no bitmap yet this is 0 by 0.
        this.setMeasuredDimension((int) this.diameter, (int) this.diameter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.bitmap == null) {
            // A touch before any bitmap is set throws instead of being ignored.
            throw new RotatView.RotatViewException("Error,No bitmap in RotatView!");
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                this.lastAngle = this.angleBetween(this.centerX, this.centerY, this.downX, this.downY);
                // Each press starts a fresh set of samples.
                this.sampler.clearSamples();
                if (this.rotatable) {
                    this.setRotatDrawableResource(this.pressedResId);
                }

                // Moves farther than this from the center give the gesture back to the parent
                this.halfRadius = this.radius / 2.0F;
                // With a radius of 95, the limit is 95 + 47.5 = 142.5 pixels. It is compared
                // squared, as 20306.25, against the squared distance of each move.
                this.touchRadiusSquared = Math.pow((double) (this.radius + this.halfRadius), 2.0D);
                break;
            case MotionEvent.ACTION_MOVE:
                // When the knob is not rotatable, moves are still consumed but do not turn it.
                if (this.rotatable) {
                    this.moveX = event.getX();
                    this.downX = this.moveX;
                    this.moveY = event.getY();
                    this.downY = this.moveY;
                    float angle = this.angleBetween(this.centerX, this.centerY, this.moveX, this.moveY);
                    double moveRadiusSquared = Math.pow((double) (this.centerX - this.downX), 2.0D)
                            + Math.pow((double) (this.centerY - this.downY), 2.0D);
                    if (this.touchCancelled || moveRadiusSquared > this.touchRadiusSquared) {
                        this.touchCancelled = true;
                        // Lets the parent intercept the rest of the gesture, and returning false
                        // reports that this event was not consumed.
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }

                    // Unwrap the step across the 0/360 boundary
                    float deltaAngle = angle - this.lastAngle;
                    // With ANGLE_SPAN at 286, going from 350 to 10 gives -340, which becomes +20,
                    // and going from 10 to 350 gives +340, which becomes -20. Steps within ±286
                    // are kept as they are.
                    if (deltaAngle < (float) (-ANGLE_SPAN)) {
                        deltaAngle += 360.0F;
                    } else if (deltaAngle > (float) ANGLE_SPAN) {
                        deltaAngle -= 360.0F;
                    }

                    this.lastEventTime = (double) System.currentTimeMillis();
                    this.sampler.addSample(deltaAngle, this.lastEventTime);
                    this.rotateBy(deltaAngle);
                    // The next step is measured from the raw finger angle, not from the clamped
                    // degree, so dragging back after hitting an end turns the knob back at once.
                    this.lastAngle = angle;
                    this.postInvalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.touchCancelled = false;
                // Shows the active look only when the knob is enabled and above its minimum; at
                // 37, or when disabled, it shows the normal look.
                if (this.rotatable && this.degree > (float) MIN_ANGLE) {
                    this.setRotatDrawableResource(this.activeResId);
                } else {
                    this.setRotatDrawableResource(this.normalResId);
                }

                if (this.listener != null) {
                    // Then falls through to default, so these events also return true.
                    this.listener.onRotateEnd();
                }
            default:
                return true;
        }
        return true;
    }

    public void setDegree(float degree) {
        // Sets degree without clamping, without notifying the listener and without redrawing;
        // setDegreeInvalidate adds only the redraw.
        this.degree = degree;
    }

    public void setDegreeInvalidate(float degree) {
        this.degree = degree;
        this.invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling also blocks touch rotation through rotatable and shows the normal look.
        this.rotatable = enabled;
        if (enabled && this.degree > (float) MIN_ANGLE) {
            this.setRotatDrawableResource(this.activeResId);
        } else {
            this.setRotatDrawableResource(this.normalResId);
        }
    }

    public void setOnChangeListener(OnRotateListener listener) {
        this.listener = listener;
    }

    public void setRotatBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Recomputes the radius, the diameter and the center for the new bitmap before the redraw.
        this.updateBitmapSize();
        postInvalidate();
    }

    // Keeps the latest 15 rotation steps with their timestamps
    public static class RotationSampler {
        /**
         * Each row holds an angle step and the time it was taken, with the newest first.
         */
        public double[][] samples;
        public int sampleCount;

        public RotationSampler() {
            this.samples = new double[15][2];
        }

        public void addSample(double deltaAngle, double timestamp) {
            // Shifts rows 13..0 down by one, dropping row 14, then writes the newest step into row
            // 0. sampleCount counts every add, so it can go past 15.
            int i = 14;

            while (true) {
                if (i <= 0) {
                    this.samples[0][0] = deltaAngle;
                    this.samples[0][1] = timestamp;
                    ++this.sampleCount;
                    return;
                }

                this.samples[i][0] = this.samples[i - 1][0];
                this.samples[i][1] = this.samples[i - 1][1];
                --i;
            }
        }

        public void clearSamples() {
            // Resets the count, then zeroes rows 14 down to 1.
            this.sampleCount = 0;

            for (int i = 14; i > 0; --i) {
                this.samples[i][0] = 0.0D;
                this.samples[i][1] = 0.0D;
            }
        }
    }

    public static class RotatViewException extends RuntimeException {
        public RotatViewException(String detailMessage) {
            super(detailMessage);
        }
    }

    public interface OnRotateListener {
        void onDegreeChanged(float degree);

        /**
         * Called on each ACTION_UP and ACTION_CANCEL, after the knob's look has been updated.
         */
        void onRotateEnd();
    }
}
