// Stand-in for androidx arch Function: maps one value to another.
package function;

public interface MappingFunction {
    Object apply(Object input);
}
