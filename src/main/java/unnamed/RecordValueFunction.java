package unnamed;

import java.util.function.Function;

public final class RecordValueFunction implements Function  {

	public RecordValueFunction() {}
	
	@Override
	public final Object apply(Object x) {
		// Throws ClassCastException unless the argument is a Map.Entry.
		return ((java.util.Map.Entry) x).getValue();
	}

	public RecordValueFunction(int i) {}
	
}
