// Stand-in for UMP OnConsentFormLoadSuccessListener.
package A2;

public interface l_2 {
    void onConsentFormLoadSuccess(d_2 form);
}
