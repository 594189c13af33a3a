/*
 * Holds a group index and an item index, both set to -1 when created.
 */
package com.dp.android.elong.cache;

import java.util.ArrayList;

public final class SearchState {

    private static ArrayList cachedItems = new ArrayList();

    int groupIndex;

    int itemIndex;

    public SearchState() {
        groupIndex = -1;
        itemIndex = -1;
    }

}
