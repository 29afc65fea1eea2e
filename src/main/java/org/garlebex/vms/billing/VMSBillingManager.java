/*
 * Keeps the Application given to initContext in a static field, null until that call and replaced
 * by any later one.
 */
package org.garlebex.vms.billing;

import android.app.Application;

public class VMSBillingManager {

    private static Application mContext;

    /**
     * 在PlayerApplication的onCreate中调用
     */
    public static void initContext(Application context) {
        mContext = context;
    }
}
