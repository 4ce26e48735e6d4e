/*
 * Holds one sampled state of a view's motion. It stores a position along the transition, a box (x,
 * y, width, height), custom attributes and an optional MotionPath that turns x and y into a radius
 * and an angle. applyToView takes interpolated values keyed by attribute index (1 x, 2 y, 3 width,
 * 4 height, 5 rotation) plus optional offsets, then sets the view's rotation and bounds.
 * computeCenter does the same box maths without touching the view, reporting only the box centre
 * and its velocity. compareTo orders points by position.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.widget.KeyCache;

import java.util.Arrays;
import java.util.LinkedHashMap;

public class MotionPoint
implements Comparable<MotionPoint> {
    /**
     * An attribute's index in this array matches the slot used by applyToView and computeCenter;
     * for example, 3 is width.
     */
    public static String[] ATTRIBUTE_NAMES = new String[]{"position", "x", "y", "width", "height", "pathRotate"};
    public int mode = 0;
    public KeyCache keyCache;
    public float position;
    public float x;
    public float y;
    public float width;
    public float height;
    public float progress;
    public float rotation = Float.NaN;
    public int curveFit;
    /**
     * The chained assignment starts both arcMode and curveFit at CurveTypes.UNSET.
     */
    public int arcMode = curveFit = CurveTypes.UNSET;
    public MotionPath path = null;
    public LinkedHashMap<String, CustomAttribute> customAttributes = new LinkedHashMap();
    public int counter = 0;
    /**
     * Scratch buffers with 18 slots, grown by applyToView when an index is larger.
     */
    public double[] values = new double[18];
    public double[] velocities = new double[18];

    /**
     * Only the last entry of indices is checked when sizing the buffers, so the largest index must
     * come last.
     */
    public void applyToView(float time, View view, int[] indices, double[] positions, double[] velocities, double[] offsets) {
        float x = this.x;
        float y = this.y;
        float width = this.width;
        float height = this.height;
        // Example: indices {1, 2, 20} with 18-slot buffers grow both buffers to 21 slots.
        if (indices.length != 0 && this.values.length <= indices[indices.length - 1]) {
            int size = indices[indices.length - 1] + 1;
            this.values = new double[size];
            this.velocities = new double[size];
        }
        // NaN marks the slots that get no interpolated value in this call.
        Arrays.fill(this.values, Double.NaN);
        for (int index = 0; index < indices.length; ++index) {
            this.values[indices[index]] = positions[index];
            this.velocities[indices[index]] = velocities[index];
        }
        float rotate = Float.NaN;
        float dx = 0.0f;
        float dy = 0.0f;
        float dWidth = 0.0f;
        float dHeight = 0.0f;
        for (int index = 0; index < this.values.length; ++index) {
            // A slot counts if it has a value or a nonzero offset. The offset is added to the
            // value, or used alone when the value is NaN: value 10 with offset 2 gives 12, and NaN
            // with offset 2 gives 2. When offsets is given, it must be at least as long as values.
            if (!Double.isNaN(this.values[index]) || offsets != null && offsets[index] != 0.0) {
                double value = 0.0;
                if (offsets != null) {
                    value = offsets[index];
                }
                if (!Double.isNaN(this.values[index])) {
                    value = this.values[index] + value;
                }
                float current = (float)value;
                float velocity = (float)this.velocities[index];
                // Slot 0 and slots above 5 leave the box and the rotation unchanged.
                switch (index) {
                    default: {
                        break;
                    }
                    case 5: {
                        rotate = current;
                        break;
                    }
                    case 4: {
                        dHeight = velocity;
                        height = current;
                        break;
                    }
                    case 3: {
                        dWidth = velocity;
                        width = current;
                        break;
                    }
                    case 2: {
                        dy = velocity;
                        y = current;
                        break;
                    }
                    case 1: {
                        dx = velocity;
                        x = current;
                    }
                }
            }
        }
        MotionPath path = this.path;
        if (path != null) {
            float[] pos = new float[2];
            float[] vel = new float[2];
            path.getPos(time, pos, vel);
            // x and y hold a radius and an angle relative to the path position here.
            double radius = x;
            double angle = y;
            // The box is centred at distance radius, at the given angle, from the path point, with
            // angle 0 straight above. Example: point (100, 200), radius 10, angle 0, width 20,
            // height 40 gives x 90 and y 170.
            x = (float)(pos[0] + Math.sin(angle) * radius - width / 2.0f);
            y = (float)(pos[1] - Math.cos(angle) * radius - height / 2.0f);
            float vx = (float)(vel[0] + Math.sin(angle) * dx + Math.cos(angle) * radius * dy);
            float vy = (float)(vel[1] - dx * Math.cos(angle) + radius * Math.sin(angle) * dy);
            // Writes the centre velocity into the caller's velocities parameter, not the field,
            // when it has room for two slots.
            if (velocities.length >= 2) {
                velocities[0] = vx;
                velocities[1] = vy;
            }
            if (!Float.isNaN(rotate)) {
                // The rotation applied is the path rotation plus the heading of the velocity, in
                // degrees.
                view.setRotation((float)(rotate + Math.toDegrees(Math.atan2(vy, vx))));
            }
        } else if (!Float.isNaN(rotate)) {
            // Without a path, the heading comes from the x and y velocities plus half the width
            // and height velocities.
            view.setRotation((float)(0.0 + (rotate + Math.toDegrees(Math.atan2(dy + dHeight / 2.0f, dx + dWidth / 2.0f)))));
        }
        // BoundsAware views take float bounds directly and skip the measuring below.
        if (view instanceof BoundsAware) {
            ((BoundsAware)view).layout(x, y, width + x, y + height);
            return;
        }
        // Adding 0.5 before truncating rounds non-negative coordinates to the nearest pixel. Right
        // and bottom come from the shifted left and top plus the size: x 3.6 with width 10.4 gives
        // l 4 and r 14.
        float left = x + 0.5f;
        int l = (int)left;
        float top = y + 0.5f;
        int t = (int)top;
        int r = (int)(left + width);
        int b = (int)(top + height);
        int measuredWidth = r - l;
        int measuredHeight = b - t;
        // The view is re-measured only when the rounded size changed; EXACTLY specs force it to
        // take that size.
        if (measuredWidth != view.getMeasuredWidth() || measuredHeight != view.getMeasuredHeight()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));
        }
        view.layout(l, t, r, b);
    }

    @Override
    public int compareTo(MotionPoint motionPoint) {
        return Float.compare(this.position, motionPoint.position);
    }

    /**
     * Unlike applyToView, this ignores offsets and leaves the view and the field buffers
     * untouched. center and centerVelocity need at least two slots each.
     */
    public void computeCenter(double time, int[] indices, double[] positions, float[] center, double[] velocities, float[] centerVelocity) {
        float x = this.x;
        float y = this.y;
        float width = this.width;
        float height = this.height;
        float dx = 0.0f;
        float dWidth = 0.0f;
        float dy = 0.0f;
        float dHeight = 0.0f;
        for (int index = 0; index < indices.length; ++index) {
            float value = (float)positions[index];
            float velocity = (float)velocities[index];
            switch (indices[index]) {
                default: {
                    break;
                }
                case 4: {
                    height = value;
                    dHeight = velocity;
                    break;
                }
                case 3: {
                    width = value;
                    dWidth = velocity;
                    break;
                }
                case 2: {
                    y = value;
                    dy = velocity;
                    break;
                }
                case 1: {
                    x = value;
                    dx = velocity;
                }
            }
        }
        // Without a path, the centre velocity is the corner velocity plus half the size velocity:
        // dx 4 with dWidth 2 gives vx 5.
        float vx = dWidth / 2.0f + dx;
        float vy = dHeight / 2.0f + dy;
        MotionPath path = this.path;
        if (path != null) {
            float[] pos = new float[2];
            float[] vel = new float[2];
            path.getPos(time, pos, vel);
            // x and y hold a radius and an angle relative to the path position here.
            double radius = x;
            double angle = y;
            x = (float)(pos[0] + Math.sin(angle) * radius - width / 2.0f);
            y = (float)(pos[1] - radius * Math.cos(angle) - height / 2.0f);
            vy = (float)(vel[1] - dx * Math.cos(angle) + Math.sin(angle) * dy);
            vx = (float)(vel[0] + Math.sin(angle) * dx + Math.cos(angle) * dy);
        }
        // The centre is the box corner plus half the box size.
        center[0] = x + width / 2.0f + 0.0f;
        center[1] = y + height / 2.0f + 0.0f;
        centerVelocity[0] = vx;
        centerVelocity[1] = vy;
    }
}
