/*
 * Keeps the Context given to initContext in a static field, null until that call and replaced by
 * any later one.
 */
package org.garlebex.vms.media;

import android.content.Context;

public class VMSMediaManager {

    private static Context mContext;

    /**
     * 在PlayerApplication的onCreate中调用
     */
    public static void initContext(Context context) {
        mContext = context;
    }
}
