// Stand-in for the maker's eqlibrary EqHorizontalLinearLayoutCompat: a row that shares the
// width it is given among its children, each at least MIN_CHILD_DP wide (more bands scroll).
package com.coocent.eqlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

public class EqHorizontalLinearLayoutCompat extends LinearLayoutCompat {
    public static final int MIN_CHILD_DP = 56;

    public EqHorizontalLinearLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count > 0) {
            int minChild = (int) (MIN_CHILD_DP * getResources().getDisplayMetrics().density);
            int each = Math.max(minChild, MeasureSpec.getSize(widthMeasureSpec) / count);
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.width = each;
                lp.weight = 0;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(each * count, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
