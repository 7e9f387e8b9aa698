// Stand-in for a singleton dependency handed out by a Dagger module.
package j2;

public class u_2 {
}
