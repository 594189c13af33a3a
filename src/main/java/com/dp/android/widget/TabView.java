/*
 * Builds a row of dot images, one per gallery page, and marks one of them as current. setTabCount
 * must run first, because setSelection only restyles the children it finds.
 */
package com.dp.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velralio.android.shake.R;

/**
 * Page indicator under a gallery: one dot per page, the selected one highlighted.
 */
public class TabView extends LinearLayout {

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabCount(int count) {
        // Clearing first lets the count be reset when the page list changes, without stacking old
        // dots.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.gallery_indicator_normal);
            dot.setPadding(4, 0, 4, 0);
            addView(dot);
        }
    }

    public void setSelection(int index) {
        // An index outside 0..count-1 leaves every dot in the normal image.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == index ? R.drawable.gallery_indicator
                    : R.drawable.gallery_indicator_normal);
        }
    }
}
