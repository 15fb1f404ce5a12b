// Stand-in for the Play services availability check (obfuscated name f): the services are not
// rebuilt here, so it always answers 0, available.
package com.google.android.gms.common;

import android.content.Context;

public class f {
    public static int a(Context context) {
        return 0;
    }
}
