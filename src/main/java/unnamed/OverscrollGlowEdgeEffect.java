/*
 * Draws an overscroll glow as a clipped oval whose alpha and height follow a small state machine
 * driven by onPull, onAbsorb, onRelease and successive draw calls. Pulls set a target that the
 * glow chases frame by frame, while absorbing a fling and releasing start timed, eased animations
 * toward fixed targets. Each draw advances the animation, and once a phase's duration has elapsed
 * it moves to the next state, until the effect is idle again. Shared Paint and rect objects from
 * EdgeGlowValues are reused on every draw.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.widget.EdgeEffect;

@TargetApi(14)
public class OverscrollGlowEdgeEffect extends EdgeEffect{
	public final int color;
	public int lastTime;
	public float duration;
	public final int height;
	public float glowAlpha;
	public float startAlpha;
	public float targetAlpha;
	public float glowScale;
	public float startScale;
	public float targetScale;
	public float pullDistance;
	public float pullTarget;
	// 0 idle, 1 pulling, 2 absorbing, 3 receding, 4 decaying after a pull
	public int state;
	public int left;
	public int startTime;
	public int top;
	public int width;
	
	public OverscrollGlowEdgeEffect(Context context, int color) {
		super(context);
		// Keeps only the RGB bits; the alpha byte is rebuilt from glowAlpha on each draw.
		this.color = 16777215 & color;
		this.height = (EdgeGlowValues.glowPadding << 1) + EdgeGlowValues.glowBaseHeight + EdgeGlowValues.glowExtraHeight + EdgeGlowValues.glowOffsetHeight;
	}
	
	@Override
	public boolean draw(Canvas canvas) {
		
		if (state == 0) {
			return false;
		}
		
		int currentTime = (int) SystemClock.uptimeMillis();
		// Times are in milliseconds: 300 ms into a 600 ms phase gives 0.5.
		float progress = (currentTime - startTime) / duration;
		if (progress > 1f) {
			progress = 1f;
		}
		
		if (state == 1) {
			// Moves glowScale a time-proportional share of the way toward pullTarget; a 16 ms
			// frame gives a factor of about 0.14.
			float factor = .0087890625f * (currentTime - lastTime);
			glowScale = factor * pullTarget + glowScale * (1 - factor);
			lastTime = currentTime;
			if (glowScale > pullTarget) glowScale = pullTarget;
			glowAlpha = 0.25f + 0.39999998f * glowScale;
		} else {
			float remaining = 1 - progress;
			// Ease-out curve: progress 0.5 gives 0.75 of the way from start to target.
			float eased = 1.f - remaining * remaining;
			glowAlpha = startAlpha + (targetAlpha - startAlpha) * eased;
			glowScale = startScale + (targetScale - startScale) * eased;
			if (glowAlpha >= .65f) glowAlpha = .65f;
			if (glowScale >= 1f) glowScale = 1f;
		}
		
		if (progress >= 1f) {
			switch (state) {
				case 1: {
					// If no pull arrives within 167 ms, the pull phase ends and a 2 s fade to zero
					// begins from the current look.
					state = 4;
					startTime = currentTime;
					duration = 2000f;
					startAlpha = glowAlpha;
					startScale = glowScale;
					targetAlpha = 0;
					targetScale = 0;
				} break;
				case 4: {
					// startTime is kept, so progress is already 1 on the next draw, and state 3
					// then goes straight to idle.
					state = 3;
				} break;
				case 2: {
					state = 3;
					startTime = currentTime;
					duration = 600f;
					startAlpha = glowAlpha;
					startScale = glowScale;
					targetAlpha = 0;
					targetScale = 0;
				} break;
				case 3: {
					state = 0;
				}
			}
		}
		
		Rect rect = EdgeGlowValues.tempRect;
		
		RectF rectF = EdgeGlowValues.tempRectF;
		canvas.save();
		Paint paint = EdgeGlowValues.paint;
		paint.setAntiAlias(true);
		// The alpha byte is glowAlpha capped at 1 and scaled to 0-255, so 0.5 gives 127.
		paint.setColor(((int)((!(glowAlpha >= 1f) ? glowAlpha : 1f) * 255)) << 24 | color);
		rect.left = this.left;
		rect.top = this.top;
		rect.right = this.left + this.width;
		rect.bottom = this.top + this.height;
		canvas.clipRect(rect);
		rectF.left = this.left - EdgeGlowValues.inset;
		rectF.right = this.left + this.width + EdgeGlowValues.inset;
		// The oval's bottom grows with glowScale, and its top sits the same distance above top;
		// only the part inside the clip rect shows.
		rectF.top = this.top - (rectF.bottom = glowScale * (this.height + this.top));
		canvas.drawOval(rectF, paint);
		paint.setAntiAlias(false);
		canvas.restore();
		
		// Returning true asks the caller to keep redrawing while the effect is active.
		return true;
	}

	@Override
	public void finish() {
		state = 0;
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public int getMaxHeight() {
		return this.height + this.top;
	} 

	@Override
	public boolean isFinished() {
		return state == 0;
	}

	@Override
	public void onAbsorb(int velocity) {
		// Speed is clamped to 100..10000. For example, 1000 gives a duration of 20.15 ms, a
		// targetAlpha of 0.06 raised to 0.25, and a targetScale of 0.775.
		int speed = velocity < 0? -velocity : velocity;
		if (speed < 100) {
			speed = 100;
		} else if (speed > 10000) {
			speed = 10000;
		}
		float velocityF = (float) speed;
		pullDistance = 0;
		state = 2;
		startTime = (int) SystemClock.uptimeMillis();
		duration = 0.15f + (velocityF * 0.02f);
		
		startAlpha = 0.25f;
		targetAlpha = 6.0f * velocityF * 1e-05f;
		if (targetAlpha > 0.65f) {
			targetAlpha = 0.65f;
		} else if (targetAlpha < 0.25f) {
			targetAlpha = 0.25f;
		}
		
		startScale = 0;
		targetScale = velocityF * velocityF * 7.5e-07f + 0.025f;
		if (targetScale > 1f) {
			targetScale = 1f;
		}
	}

	@Override
	public void onPull(float pixels) {
		onPull(pixels, 0.5f);
	}

	@Override
	public void onPull(float pixels, float displacement) {
		
		int currentTime = (int) SystemClock.uptimeMillis();
		// While the glow is decaying after a pull, new pulls are ignored until that fade's
		// duration has passed.
		if (state == 4 && currentTime - startTime < (int) duration) {
			return;
		}
		if (state != 1) {
			state = 1;
			// lastTime resets only on entering the pull state, so the first smoothing factor is
			// measured from this pull.
			lastTime = currentTime;
		}
		startTime = currentTime;
		duration = 167;
		// Both directions add to pullDistance, so it grows with the pull's magnitude.
		pullDistance = pixels < 0? pullDistance - pixels : pullDistance + pixels;
		float pullDelta = 5f * pullDistance;
		// Five times the distance, clamped to 0..1: a distance of 0.1 gives a target of 0.5.
		pullTarget = pullDelta <= 0 ? 0 : pullDelta >= 1? 1 : pullDelta;
	}

	@Override
	public void onRelease() {
		pullDistance = 0;
		
		// Only a pulling or decaying glow fades out over 600 ms from its current look; a running
		// absorb is left alone.
		if (state == 1 || state == 4) {
			startAlpha = glowAlpha;
			startScale = glowScale;
			targetAlpha = 0;
			targetScale = 0;
			state = 3;
			startTime = (int) SystemClock.uptimeMillis();
			duration = 600;
		}
	}

	@Override
	public void setColor(int color) {
	}

	@Override
	public void setSize(int windowWidth, int windowHeight) {
		this.width = windowWidth;
	}

}
