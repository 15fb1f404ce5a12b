// Stand-in for the ads library's ad listener (obfuscated name a): a() when an ad has loaded,
// c() when it is closed.
package com.google.android.gms.ads;

public abstract class a {
    public void a() {
    }

    public void c() {
    }
}
