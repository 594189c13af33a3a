package com.dp.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Holds a photo gallery under a list: the list starts below the gallery and, scrolled up, slides
 * over it. Touches on the part of the gallery still uncovered go to the gallery.
 */
public class CoverLayout extends FrameLayout {

    private View gallery;

    private View spacer;

    private boolean toGallery;

    public CoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindViews(View gallery, ListView list) {
        this.gallery = gallery;
        spacer = new View(getContext());
        // Full width and as tall as the gallery, so the list's first real row starts just below
        // it. The gallery needs an explicit height for this.
        spacer.setLayoutParams(new AbsListView.LayoutParams(-1, gallery.getLayoutParams().height));
        list.addHeaderView(spacer, null, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The target is chosen on ACTION_DOWN and kept for the rest of the gesture. The
            // spacer's bottom in this layout is its bottom in the list plus the list's top. Once
            // the spacer has no parent, touches go to the list.
            toGallery = spacer != null && spacer.getParent() != null && ev.getY() < spacer.getBottom()
                    + ((View) spacer.getParent()).getTop();
        }
        return toGallery ? gallery.dispatchTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }
}
