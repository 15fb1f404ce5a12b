// Stand-in for the advertising id client (obfuscated name a): ad services are not rebuilt here.
// It gives one random id for the life of the process, with ad tracking not limited.
package com.google.android.gms.ads.b;

import android.content.Context;

import java.util.UUID;

public class a {
    private static final b info = new b(UUID.randomUUID().toString(), false);

    public static b b(Context context) {
        return info;
    }
}
