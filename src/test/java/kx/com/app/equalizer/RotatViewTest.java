/*
 * Checks RotatView.rotateBy: each call moves the knob by a relative angle, clamps the result and
 * reports the new degree to the listener.
 */
package kx.com.app.equalizer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RotatViewTest {

    @Test
    public void rotateByClampsToTheAngleRangeAndReportsEachStep() {
        Context context = RuntimeEnvironment.getApplication();
        RotatView knob = new RotatView(context, null);
        List<Float> reported = new ArrayList<>();
        knob.setOnChangeListener(new RotatView.OnRotateListener() {
            @Override
            public void onDegreeChanged(float degree) {
                reported.add(degree);
            }

            @Override
            public void onRotateEnd() {
            }
        });

        // Traced: -10 reports 37, +100 reports 137, and +1000 would reach 1137 but stops at 323,
        // which the last assertion ties to MAX_ANGLE.
        knob.rotateBy(-10f);
        knob.rotateBy(100f);
        knob.rotateBy(1000f);

        assertEquals(List.of(37f, 137f, 323f), reported);
        assertEquals(RotatView.MAX_ANGLE, knob.getDegree(), 0f);
    }
}
