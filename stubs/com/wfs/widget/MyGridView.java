// Stand-in for the com.wfs widget library: a small working replacement (only what this app calls).
package com.wfs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

// A GridView that measures all its rows, for use inside a ScrollView.
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expanded = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expanded);
    }
}
