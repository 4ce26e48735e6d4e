/*
 * A view animation that rotates its view 180 degrees about the vertical line through (centerX,
 * centerY) over 600 ms, easing at both ends. Each frame first reports its progress to the
 * listener, then maps the progress to an angle and builds the frame's matrix with a Camera. The
 * Camera is created in initialize, so initialize has to run before any frame is drawn.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view half a turn about its vertical axis through (centerX, centerY), reporting its
 * progress so that the caller swaps the faces half way, when the view stands edge-on.
 */
public class FlipAnimation extends Animation {
    public final float centerX;
    public final float centerY;
    public final boolean forward;
    public Camera camera;
    public ProgressListener progressListener;

    public FlipAnimation(float centerX, float centerY, boolean forward) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.forward = forward;
        setDuration(600);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (progressListener != null) {
            progressListener.onProgress(interpolatedTime);
        }
        // Example: progress 0.25 gives 45 degrees, and 0.75 gives 135, which becomes -45 below, so
        // the second half runs from -90 back to 0.
        float degrees = 180f * interpolatedTime;
        // Past half way the other face shows: turn it on from -90 so that it is not mirrored.
        if (interpolatedTime > 0.5f) {
            degrees -= 180f;
        }
        // A backward flip turns the other way, so progress 0.25 gives -45 degrees.
        if (!forward) {
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The Camera rotates about the origin, so the centre is first moved to the origin and then
        // moved back; this makes the turn happen about the centre.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    public interface ProgressListener {
        void onProgress(float interpolatedTime);
    }
}
