// Stand-in for R8's outlined string-concatenation helpers.
package com.google.android.gms.internal.ads;

public class Bs {
    public static String g(String a, String b, String c) {
        return a + b + c;
    }

    public static String i(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
