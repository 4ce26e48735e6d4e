/*
 * Draws a wedge of a bitmap as a progress arc. The bitmap is shown at its own size, centered in
 * the view, and only the pie slice starting at 90 degrees and running through sweepDegree is
 * painted. onSizeChanged records the view size and rebuilds the shader and the arc bounds.
 * setDegree and setImageResource change what the next onDraw paints.
 */
package kx.com.app.equalizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import music.volume.equalizer.R;

public class ArcProgressView extends View {

    public Bitmap bitmap;
    public Paint paint;
    public RectF arcBounds = new RectF();
    public float viewWidth, viewHeight;
    public float sweepDegree = 0.0f;

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.num_segment);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    // Centers the bitmap in the view and uses it as the fill of the arc
    public final void updateShader() {
        Matrix matrix = new Matrix();

        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        RectF bitmapSrc = new RectF(0, 0, bitmapWidth, bitmapHeight);
        // The target rectangle has the bitmap's own size, so the CENTER fit is a pure translation:
        // a 400x300 view with a 200x200 bitmap gives (100, 50, 300, 250).
        RectF bitmapDst = new RectF(viewWidth / 2 - bitmapWidth / 2, viewHeight / 2 - bitmapHeight / 2,
                viewWidth / 2 + bitmapWidth / 2, viewHeight / 2 + bitmapHeight / 2);

        matrix.setRectToRect(bitmapSrc, bitmapDst, Matrix.ScaleToFit.CENTER);

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        // The arc's oval is the bitmap's on-screen rectangle, so the wedge lines up exactly with
        // the shaded image.
        matrix.mapRect(arcBounds, bitmapSrc);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Starts at 90 degrees, the bottom of the oval on a y-down canvas, and sweeps clockwise;
        // with the center included, 0 draws nothing and 360 fills the whole oval.
        canvas.drawArc(arcBounds, 90, sweepDegree, true, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;

        updateShader();
    }

    public void setDegree(float degree) {
        sweepDegree = degree;
        invalidate();
    }

    public void setImageResource(int resid) {
        bitmap = BitmapFactory.decodeResource(getResources(), resid);

        updateShader();
        postInvalidate();
    }
}
