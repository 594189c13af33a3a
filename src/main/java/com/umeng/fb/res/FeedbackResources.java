/*
 * Returns the int c.a yields for the go-back button's name, after first handing c.a the context.
 */
package com.umeng.fb.res;

import android.content.Context;

import com.umeng.b.c;

public final class FeedbackResources {
    public static int getGobackButtonId(Context context) {
        c.a(context);
        return c.a("umeng_fb_goback_btn");
    }
}
