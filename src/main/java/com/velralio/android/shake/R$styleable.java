package com.velralio.android.shake;

/**
 * Generated attribute tables for custom views; each array lists attribute ids and each index
 * constant picks one slot in it.
 */
public final class R$styleable
{

    /**
     * Order matters: IntValueEditor_layoutDescend is index 0 and matches 0x7f010000, and the named
     * indexes must line up with these positions.
     */
    public static final int IntValueEditor[] = {
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
    };
    public static final int IntValueEditor_defaultValue = 3;
    public static final int IntValueEditor_editable = 7;
    public static final int IntValueEditor_layoutAscend = 2;
    public static final int IntValueEditor_layoutBody = 1;
    public static final int IntValueEditor_layoutDescend = 0;
    public static final int IntValueEditor_maxValue = 5;
    public static final int IntValueEditor_minValue = 4;
    public static final int IntValueEditor_stepValue = 6;
    /**
     * Continues the attribute ids from 0x7f010008, right after IntValueEditor's eight entries.
     */
    public static final int SaundProgressBar[] = {
        0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d
    };
    public static final int SaundProgressBar_offset = 5;
    public static final int SaundProgressBar_progressIndicator = 0;
    public static final int SaundProgressBar_textAlign = 4;
    public static final int SaundProgressBar_textColor = 2;
    public static final int SaundProgressBar_textSize = 1;
    public static final int SaundProgressBar_textStyle = 3;

    public R$styleable()
    {
    }
}
