package com.dp.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The photo gallery of the hotel screens: a plain Gallery that layouts can name.
 */
public class SimpleGallery extends Gallery {

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public SimpleGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
