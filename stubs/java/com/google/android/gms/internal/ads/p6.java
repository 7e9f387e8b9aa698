// Stand-in for the ads plugin's ad event: kind, ad id, event name and error code.
package com.google.android.gms.internal.ads;

public class p6 {
    public final String a;
    public int l;
    public String n;
    public Integer o;

    public p6(String a) {
        this.a = a;
    }
}
