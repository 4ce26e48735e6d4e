// Stand-in for the maker's marquee library view com.coocent.marquee.MarqueeMaskView: a dim layer
// over the screen while the marquee settings dialog is open.
package com.coocent.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MarqueeMaskView extends View {
    private static final int DIM = 0x99000000;

    public MarqueeMaskView(Context context) {
        this(context, null);
    }

    public MarqueeMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(DIM);
    }
}
