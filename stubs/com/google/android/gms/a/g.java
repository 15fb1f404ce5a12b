// Stand-in for the analytics event builder (obfuscated name g): category, action, label and value
// of one event hit.
package com.google.android.gms.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class g {
    private final Map<String, String> hit = new LinkedHashMap<String, String>();

    public g a(String category) {
        hit.put("category", category);
        return this;
    }

    public g b(String action) {
        hit.put("action", action);
        return this;
    }

    public g c(String label) {
        hit.put("label", label);
        return this;
    }

    public g a(long value) {
        hit.put("value", String.valueOf(value));
        return this;
    }

    public Map<String, String> a() {
        return new LinkedHashMap<String, String>(hit);
    }
}
