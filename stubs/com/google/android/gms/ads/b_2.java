// Stand-in for the ads library's ad request; it carries nothing here. Named b_2 because the
// package com.google.android.gms.ads.b takes the name b.
package com.google.android.gms.ads;

public class b_2 {
}
