// Stand-in for Dagger's Preconditions.checkNotNullFromProvides.
package j2;

public class w_2 {
    public static Object c(Object o) {
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return o;
    }
}
