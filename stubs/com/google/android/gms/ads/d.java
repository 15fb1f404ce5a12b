// Stand-in for the ads library's request builder (obfuscated name d).
package com.google.android.gms.ads;

public class d {
    public b_2 a() {
        return new b_2();
    }
}
