// Stand-in for the maker's eqlibrary EqHorizontalScrollView: the scroll view round the band
// sliders, filling its width so that few bands spread over the whole screen.
package com.coocent.eqlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class EqHorizontalScrollView extends HorizontalScrollView {
    public EqHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
    }
}
