/*
 * Scroll view that passes each new vertical offset to one optional listener, after the base class
 * has handled the change.
 */
package com.velnoto.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to its listener, when one is set.
 */
public class ScrollViewExt extends ScrollView {
    private OnScrollChangedListener listener;

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener. Passing null stops the reports.
     */
    public void setScrollViewListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Only the new top offset t is passed on; the horizontal and old values are dropped.
            listener.onScrollChanged(this, t);
        }
    }
}
