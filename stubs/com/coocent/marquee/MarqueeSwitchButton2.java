// Stand-in for the maker's marquee library view com.coocent.marquee.MarqueeSwitchButton2: the track
// shown behind the themed switch icon; it shows the state and takes no taps.
package com.coocent.marquee;

import android.content.Context;
import android.util.AttributeSet;

public class MarqueeSwitchButton2 extends MarqueeSwitchButton {
    public MarqueeSwitchButton2(Context context) {
        this(context, null);
    }

    public MarqueeSwitchButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
    }
}
