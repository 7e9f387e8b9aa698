// Stand-in for Dagger's Factory: a Provider made by generated code.
package j2;

public interface J_2 extends I_2 {
}
