/*
 * Draws a rotary boost knob from stacked bitmaps and turns finger drags into an angle between 0
 * and maxAngle, reported as a value between 0 and volumeMax. onSizeChanged fixes the center and
 * dial diameter, then loadBitmaps decodes the images, scales them if needed and builds the arc
 * shader. onDraw draws nothing until that has run. onTouchEvent treats a short tap on the small
 * central button as an on/off toggle, and otherwise, once the finger passes the touch slop, adds
 * the angular change to angle. Percent callbacks are raised from onDraw, so they follow redraws
 * rather than touches.
 */
package kx.com.app.equalizer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import kx.com.app.equalizer.R;

public class VolumeBoostView extends View {

    /**
     * Finger angle from the previous touch event, in degrees; each move adds only the difference
     * from it to angle.
     */
    private float lastAngle;
    /**
     * Squared half-diagonal of the view, set on touch down; a move farther than this from the
     * center cancels the drag.
     */
    private double radiusSquared;
    private float centerXPosition, centerYPosition;
    private float halfWidth;
    private VolumeListener listener;

    private boolean highlighted = false;
    private int volumeMax = 25;

    /**
     * True while the gesture still counts as a tap on the central button; cleared once the finger
     * leaves the touch slop.
     */
    private boolean powerStatus = true;
    /**
     * These initial values are all replaced in the constructor.
     */
    private int maxAngle = 252;
    private float degreesPerPercent = 2.52f;
    private int startAngle = 144;
    private int angleOffset = 252 / 2;
    private int backgroundWidth = 0, backgroundHeight = 0;
    private int knobWidth = 0, knobHeight = 0;
    /**
     * Current sweep in degrees; the move handler keeps it within 0..maxAngle, but setValue does
     * not clamp it.
     */
    private float angle = 0;
    private float dialWidth = 0;
    private float dialHeight = 0;
    private boolean enabled = true;

    /**
     * Set when a drag strays past radiusSquared; moves in that gesture are refused until an
     * enabled release resets it.
     */
    private boolean dragCancelled = false;
    /**
     * Set on a drag release so onDrawn fires once, after the next draw.
     */
    private boolean pendingCallback = false;

    private Paint paint;
    private RectF arcBounds;

    private Bitmap ringBitmap;
    private Bitmap backgroundBitmap;
    private Bitmap dialBitmap;
    private Bitmap knobBitmap;
    private Bitmap toggleBitmap;
    /**
     * Space for the dial: the smaller view side minus start and end padding.
     */
    private int dialDiameter = 0;


    /**
     * True when images are shrunk by matrix; images decoded later during touches must go through
     * the same matrix to match.
     */
    private boolean scaled = false;
    private Matrix matrix;

    private float centerX, centerY;
    private float downX, downY;

    private final int touchSlop;
    /**
     * Last reported percent, angle divided by degreesPerPercent and truncated.
     */
    int percent = 0;
    private final PaintFlagsDrawFilter drawFilter;

    public VolumeBoostView(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // With startAngle 126 the bottom gap is (126 - 90) * 2 = 72 degrees, giving maxAngle 288,
        // degreesPerPercent 2.88 and angleOffset 144.
        startAngle = 126;
        maxAngle = 360 - ((startAngle - 90) * 2);
        degreesPerPercent = maxAngle / 100.0f;
        angleOffset = maxAngle / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        arcBounds = new RectF();

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |
                Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Direction from center to target in degrees, clockwise from the positive x axis because
     * screen y grows downward: right 0, below 90, left 180, above near 270. A point straight
     * above, or the center itself, gives -90 instead of 270; the wrap in the move handler absorbs
     * that full-turn jump.
     */
    private float angleBetween(float centerX, float centerY, float targetX, float targetY) {

        float dx = targetX - centerX;
        float dy = targetY - centerY;
        double inRads;

        if (dx != 0) {
            float slope = Math.abs(dy / dx);
            if (dx > 0) {
                if (dy >= 0) {
                    inRads = Math.atan(slope);
                } else {
                    inRads = (Math.PI * 2) - Math.atan(slope);
                }
            } else {
                if (dy >= 0) {
                    inRads = Math.PI - Math.atan(slope);
                } else {
                    inRads = Math.PI + Math.atan(slope);
                }
            }
        } else {
            if (dy > 0) {
                inRads = Math.PI / 2.0f;
            } else {
                inRads = Math.PI / -2.0f;
            }
        }
        return (float) (inRads * 180 / Math.PI);
    }

    private void notifyValueChanged() {

        // Example: angle 144 gives percent 50, and with volumeMax 25 the listener gets (int) 12.5
        // = 12; only a change in the truncated percent causes a callback.
        int currentPercent = (int) (angle / degreesPerPercent);

        if (currentPercent != percent) {
            percent = currentPercent;
            if (null != listener) {
                listener.onPercentChanged((int) (percent * volumeMax / 100f));
            }
        }
    }

    public void loadBitmaps() {

        // Before layout there is no size to center against, so nothing is decoded and onDraw stays
        // blank.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        Bitmap arcBitmap;
        // Enabled uses the lit images plus the ring; disabled uses grey images and drops the ring.
        if (enabled) {
            ringBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.e_gain_sun_effect);
            arcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.e_gain_shaded_bg);
            knobBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.light_knob);
            toggleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gain_button);

        } else {
            arcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dark_knob_bg2);
            knobBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.knob);
            toggleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gain_button_grey);
            ringBitmap = null;
        }
        dialBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dark_knob_bg2);

        matrix = new Matrix();

        // Images are only ever shrunk: when dialDiameter is at least the dial image width, all
        // keep their native size. One matrix scales every image so they stay in proportion.
        scaled = (dialDiameter < dialBitmap.getWidth());
        if (scaled) {
            matrix.postScale(dialDiameter * 1.0f / (dialBitmap.getWidth() * 1.0f), dialDiameter * 1.0f / (dialBitmap.getHeight() * 1.0f));

            arcBitmap = Bitmap.createBitmap(arcBitmap, 0, 0, arcBitmap.getWidth(), arcBitmap.getHeight(), matrix, true);
            knobBitmap = Bitmap.createBitmap(knobBitmap, 0, 0, knobBitmap.getWidth(), knobBitmap.getHeight(), matrix, true);

            if (null != ringBitmap) {
                ringBitmap = Bitmap.createBitmap(ringBitmap, 0, 0, ringBitmap.getWidth(), ringBitmap.getHeight(), matrix, true);
            }
            toggleBitmap = Bitmap.createBitmap(toggleBitmap, 0, 0, toggleBitmap.getWidth(), toggleBitmap.getHeight(), matrix, true);
            dialBitmap = Bitmap.createBitmap(dialBitmap, 0, 0, dialBitmap.getWidth(), dialBitmap.getHeight(), matrix, true);
        }

        Matrix shaderMatrix = new Matrix();
        RectF src = new RectF(0, 0, arcBitmap.getWidth(), arcBitmap.getHeight());
        float dstX1 = (getWidth() / 2.0f) - (arcBitmap.getWidth() / 2.0f);
        float dstY1 = (getHeight() / 2.0f) - (arcBitmap.getHeight() / 2.0f);
        float dstX2 = (getWidth() / 2.0f) + (arcBitmap.getWidth() / 2.0f);
        float dstY2 = (getHeight() / 2.0f) + (arcBitmap.getHeight() / 2.0f);
        RectF dst = new RectF(dstX1, dstY1, dstX2, dstY2);

        // src and dst are the same size, so setRectToRect only centers the arc image in the view;
        // mapRect then gives arcBounds, the oval that drawArc fills with this shader.
        shaderMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

        // Create and assign shader

        BitmapShader shader = new BitmapShader(arcBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);

        shaderMatrix.mapRect(arcBounds, src);

        if (null != dialBitmap) {
            dialWidth = dialBitmap.getWidth();
            dialHeight = dialBitmap.getHeight();
        }

        if (null != backgroundBitmap) {
            backgroundWidth = backgroundBitmap.getWidth();
            backgroundHeight = backgroundBitmap.getHeight();
        }
        if (null != knobBitmap) {
            knobWidth = knobBitmap.getWidth();
            knobHeight = knobBitmap.getHeight();
        }
        // These match centerX and centerY from onSizeChanged; the touch handler uses these for
        // angles and those for the button hit test.
        halfWidth = getWidth() / 2.0f;
        centerXPosition = getWidth() / 2.0f;
        centerYPosition = getHeight() / 2.0f;

        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    public int getValue() {
        // Same mapping as the percent callback but without truncating to a percent first: angle
        // 144 gives 144 / 288 * 25 = 12.5, returned as 12.
        return (int) (angle / (maxAngle) * volumeMax);
    }

    public int getVolumeMax() {
        return volumeMax;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);

        if (dialBitmap == null) {
            return;
        }

        // Percent changes are reported here, so a drag's callback arrives on the redraw that
        // invalidate schedules.
        notifyValueChanged();

        if (backgroundBitmap != null) {

            float left = (getWidth() - backgroundWidth) / 2.0f;
            float top = (getHeight() - backgroundHeight) / 2.0f;

            canvas.drawBitmap(backgroundBitmap, left, top, null);
        }

        canvas.drawBitmap(dialBitmap, (getWidth() - dialWidth) / 2.0f, (getHeight() - dialHeight) / 2.0f, null);

        canvas.save();

        // Android measures arc angles clockwise from 3 o'clock, so the wedge starts at 126 (lower
        // left). At full sweep 288 it ends at 414, that is 54 (lower right), leaving the 72-degree
        // gap centered on 6 o'clock. With useCenter true the shaded image shows as a pie slice.
        canvas.drawArc(arcBounds, startAngle, (angle != 0 ? angle : 0.01f), true, paint);

        // Rotates about the view center by angle - 144: -144 at zero, 0 at the midpoint and +144
        // at maxAngle, so the knob image's upright pose marks mid-range.
        canvas.rotate(((angle != 0 ? angle : 0.01f)) - angleOffset, getWidth() / 2.0f, getHeight() / 2.0f);

        if (knobBitmap != null) {
            canvas.drawBitmap(knobBitmap, (getWidth() - knobWidth) / 2.0f, (getHeight() - knobHeight) / 2.0f, null);
        }

        if (null != ringBitmap) {
            canvas.drawBitmap(ringBitmap,(getWidth() - ringBitmap.getWidth()) / 2.0f, (getHeight() - ringBitmap.getHeight()) / 2.0f, null);
        }
        // Restoring before the toggle keeps the button unrotated and on top.
        canvas.restore();

        if (toggleBitmap != null) {
            canvas.drawBitmap(toggleBitmap, (getWidth() - toggleBitmap.getWidth()) / 2.0f, (getHeight() - toggleBitmap.getHeight()) / 2.0f, null);
        }

        if (listener != null && pendingCallback) {
            listener.onDrawn();
        }

        // Cleared after every draw so onDrawn fires at most once per release.
        pendingCallback = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Makes the view square from the smaller offered size while keeping each side's original
        // measure mode.
        int size = Math.min(width, height);

        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    public void onSizeChanged(int w, int h, int pw, int ph) {
        super.onSizeChanged(w, h, pw, ph);

        centerX = getWidth() / 2.0f;
        centerY = getHeight() / 2.0f;

        dialDiameter = Math.min(getWidth(), getHeight()) - getPaddingStart() - getPaddingEnd();

        loadBitmaps();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                highlighted = false;
                powerStatus = true;


                float x = event.getX();
                float y = event.getY();

                downX = event.getX();
                downY = event.getY();

                // A tap counts only inside a circle of radius knobWidth / 4 around the center,
                // e.g. 50 px for a 200 px knob image.
                powerStatus = Math.pow((x - centerX), 2) + Math.pow((y - centerY), 2) <= Math.pow(knobWidth / 2.0f / 2.0f, 2);
                if (enabled) {
                    lastAngle = angleBetween(centerXPosition, centerYPosition, x, y);
                    // For a 400 by 400 view this is 200² + 200² = 80000, so drags up to about 283
                    // px from the center are accepted.
                    radiusSquared = Math.pow(getWidth() / 2.0f, 2) + Math.pow(getHeight() / 2.0f, 2);
                    invalidate();
                }

                if (listener != null) {
                    listener.onDragStart();
                }

                // Returning true keeps this view receiving the move and up events of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Rotation only happens once the finger has left the touch slop around the down point
                if ((Math.pow(downX - event.getX(), 2) + Math.pow(downY - event.getY(), 2)) >= Math.pow(touchSlop, 2)) {
                    // Leaving the slop turns the gesture into a drag, so its release can no longer
                    // toggle.
                    powerStatus = false;
                    if (!powerStatus && enabled) {
                        // The pressed knob image is decoded once per drag and scaled like the
                        // other images when they were scaled.
                        if (!highlighted) {
                            highlighted = true;
                            knobBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.light_knob_pressed);
                            if (scaled) {
                                knobBitmap = Bitmap.createBitmap(knobBitmap, 0, 0, knobBitmap.getWidth(), knobBitmap.getHeight(), matrix, true);
                            }
                        }
                        x = event.getX();
                        y = event.getY();

                        float current = angleBetween(centerXPosition, centerYPosition, x, y);

                        double distSqr = Math.pow(centerXPosition - x, 2) + Math.pow(centerYPosition - y, 2);
                        // Once cancelled, the parent may take over the gesture and this view
                        // refuses its remaining moves.
                        if (dragCancelled || (distSqr > radiusSquared)) {
                            dragCancelled = true;
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                            return false;
                        }

                        float diff = current - lastAngle;

                        // Crossing the 0/360 line would jump by nearly a full turn; e.g. moving
                        // from 350 to 5 gives -345, corrected to +15.
                        if (diff < -270.0f) {
                            diff += 360;
                        } else if (diff > 270.0f) {
                            diff -= 360;
                        }
                        lastAngle = current;
                        angle += diff;

                        // Rotation past either end is discarded, so turning back moves the knob at
                        // once.
                        if (angle > maxAngle) {
                            angle = maxAngle;
                        }
                        if (angle < 0) {
                            angle = 0;
                        }

                        invalidate();

                        if (listener != null) {
                            listener.onDragged();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.e("TAGF", "ACTION_UP_isPowerStatus=" + powerStatus);
                if (powerStatus) {
                    // Only a lift on the button is a tap; a cancelled touch leaves the state as it was.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A toggle swaps only the toggle image; knob, arc and ring keep their
                        // current set until loadBitmaps runs again.
                        enabled = !enabled;
                        if (enabled) {
                            toggleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gain_button);
                        } else {
                            toggleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gain_button_grey);
                        }
                        if (scaled) {
                            toggleBitmap = Bitmap.createBitmap(toggleBitmap, 0, 0, toggleBitmap.getWidth(), toggleBitmap.getHeight(), matrix, true);
                        }
                        if (listener != null) {
                            listener.onToggled(enabled);
                        }
                    }
                } else if (enabled) {
                    // Resets drag state for the next gesture and restores the unpressed knob;
                    // pendingCallback makes the next draw call onDrawn.
                    dragCancelled = false;
                    knobBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.light_knob);
                    if (scaled) {
                        knobBitmap = Bitmap.createBitmap(knobBitmap, 0, 0, knobBitmap.getWidth(), knobBitmap.getHeight(), matrix, true);
                    }
                    highlighted = false;

                    pendingCallback = true;
                }

                invalidate();
                // onDragEnd fires only for drags, onTouchEnd for every release or cancel, and
                // onDragged whenever the knob ends enabled, including just after a toggle on.
                if (listener != null && !powerStatus) {
                    listener.onDragEnd(this);
                }

                if (listener != null) {
                    listener.onTouchEnd();
                }

                if (listener != null && enabled) {
                    listener.onDragged();
                }
                return true;
        }

        return true;
    }

    /**
     * Only stores the flag; the image set follows it the next time loadBitmaps runs.
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnPercentChangeListener(VolumeListener listener) {
        this.listener = listener;
    }

    public void setValue(int value) {
        // Maps value linearly onto 0..maxAngle, e.g. 25 of 25 gives angle 288 and percent 100.
        // Setting percent directly means the next draw does not report this change through
        // onPercentChanged.
        angle = maxAngle * (value * 1.0f / volumeMax);
        percent = (int) (angle / degreesPerPercent);
        invalidate();
    }

    /**
     * Only stores the maximum; angle is kept, so getValue and later callbacks scale the same knob
     * position to the new range.
     */
    public void setVolumeMax(int number) {
        volumeMax = number;
    }

    /**
     * Callbacks for drag start, move and end, button toggles, percent changes, touch end and the
     * first draw after a drag release.
     */
    public interface VolumeListener {
        void onDragStart();

        void onDragged();

        void onToggled(boolean enabled);

        void onDragEnd(VolumeBoostView knobView);

        void onPercentChanged(int value);

        void onTouchEnd();

        void onDrawn();
    }
}
