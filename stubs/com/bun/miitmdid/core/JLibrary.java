// Stand-in for the device-id SDK's JLibrary, which no registry serves: it only logs what it is handed.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {
    /**
     * Unlike the SDK's InitEntry, this initializes nothing.
     */
    public static void InitEntry(Context context) {
        Log.d("JLibrary", "InitEntry " + context);
    }
}
