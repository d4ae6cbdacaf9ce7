// Stand-in for the Google Mobile Ads SDK: the parts of a string cut at every separator.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class zzdvy implements Iterable<String> {
    public final zzdvx a;
    public final String b;

    public zzdvy(zzdvx splitter, String text) {
        this.a = splitter;
        this.b = text;
    }

    @Override
    public Iterator<String> iterator() {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < b.length(); i++) {
            if (a.a.a.a(b.charAt(i))) {
                parts.add(b.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(b.substring(start));
        return parts.iterator();
    }
}
