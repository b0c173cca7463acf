package unnamed;

/**
 * 类型转换器。
 */
public interface Converter<I, O> {


    O apply(I input);

}
