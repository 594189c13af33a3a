/*
 * Serializable holder of three private ints set to 0, 1 and -1.
 */
package com.dp.android.elong.cache;

import java.io.Serializable;

public final class Status implements Serializable {
    private int stateIdle = 0;

    private int stateActive = 1;

    private int stateUnknown = -1;
}
