// Stand-in for javax.inject.Provider: supplies an instance.
package j2;

public interface I_2 {
    Object a_4();
}
