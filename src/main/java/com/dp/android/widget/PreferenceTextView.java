package com.dp.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the value of the setting bound to it (SettingsHelper writes it with setText); the screens
 * read it back with getValueText.
 */
public class PreferenceTextView extends TextView {

    public PreferenceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the text exactly as set, so values come back as strings like "true" or "3".
     */
    public CharSequence getValueText() {
        return getText();
    }
}
