/*
 * Converts one input value into an output value of another type.
 */
package unnamed;

/**
 * 类型转换器。
 */
public interface Converter3<I, O> {


    O apply(I input);

}
