// Stand-in for Play services ads' LoadAdError: read for its code.
package adclient;

public class AdLoadFailure {
    public final int code;

    public AdLoadFailure(int code) {
        this.code = code;
    }
}
