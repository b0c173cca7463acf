package unnamed;

import java.util.List;

/**
 * Keyframed value whose y50 input and output types are both qoa.
 */
public class KeyframedValue extends y50<qoa, qoa> {
	public KeyframedValue(qoa pointFValue) {
		super(pointFValue);
	}
	
	public KeyframedValue(List<rx5<qoa>> points) {
		super(points);
	}
	
	@Override
	public e70<qoa, qoa> a() {
		return new noa(a);
	}
	
	@Override
	public List b() {
		return a;
	}
}
