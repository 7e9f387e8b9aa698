// Stand-in for dagger.internal.Provider: a javax Provider under Dagger's own interface.
package j2;

public interface K_2 extends I_2 {
}
