// Stand-in for UMP OnConsentFormLoadFailureListener.
package A2;

public interface k_2 {
    void onConsentFormLoadFailure(j_2 error);
}
