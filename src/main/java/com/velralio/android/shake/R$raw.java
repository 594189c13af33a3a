package com.velralio.android.shake;

/**
 * Generated ids for files under the raw resource folder, read as streams at run time.
 */
public final class R$raw
{

    /**
     * Ids count up by one from 2131034112 in name order, so adding a raw file renumbers the
     * entries after it.
     */
    public static final int channelid = 2131034112;
    public static final int hotel_cities = 2131034113;
    public static final int input_validators = 2131034114;
    public static final int json_interfaces = 2131034115;
    public static final int preferences = 2131034116;
    public static final int ring = 2131034117;
    public static final int stringtable = 2131034118;
    public static final int stringtablecitylimit = 2131034119;

    public R$raw()
    {
    }
}
