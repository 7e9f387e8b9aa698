// Stand-in for UMP ConsentForm: a loaded consent form.
package A2;

public class d_2 {
}
