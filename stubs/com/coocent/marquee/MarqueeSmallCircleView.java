// Stand-in for the maker's marquee library view com.coocent.marquee.MarqueeSmallCircleView: a small
// ring in the marquee colours, drawn as a marquee frame whose corners are fully rounded.
package com.coocent.marquee;

import android.content.Context;
import android.util.AttributeSet;

public class MarqueeSmallCircleView extends MarqueeSweepGradientView {
    private static final int ROUND = 1000;

    public MarqueeSmallCircleView(Context context) {
        this(context, null);
    }

    public MarqueeSmallCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRadiusTopIn(ROUND);
        setRadiusTopOut(ROUND);
        setRadiusBottomIn(ROUND);
        setRadiusBottomOut(ROUND);
    }
}
