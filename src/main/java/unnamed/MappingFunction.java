package unnamed;

import java.util.function.Function;

public final class MappingFunction implements Function {
  public MappingFunction() {
  }

  @Override
  public final Object apply(Object input) {
     return ResultConverter.convert((RawResult)input);
  }

  public MappingFunction(int i) {
  }
}
