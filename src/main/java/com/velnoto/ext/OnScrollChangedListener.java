/*
 * Callback that receives the scrolled view and its new vertical offset.
 */
package com.velnoto.ext;

public interface OnScrollChangedListener {
    void onScrollChanged(ScrollViewExt scrollView, int scrollY);
}
