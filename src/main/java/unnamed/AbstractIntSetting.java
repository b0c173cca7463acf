/*
 * Partial IconSettingValue: the first and second values are looked up in ConfigStore2 by resource
 * id on every call, the third and fourth always read as zero, and both setters store nothing.
 */
package unnamed;

public abstract class AbstractIntSetting implements IconSettingValue {
	@Override
	public int getFirstValue() {
		return ConfigStore2.resolve(ResourceIds3.ResourceIds2.FIRST_VALUE_ID);
	}

	@Override
	public void setFirstValue(int value) {

	}

	@Override
	public int getSecondValue() {
		return ConfigStore2.resolve(ResourceIds3.ResourceIds.SECOND_VALUE_ID);
	}

	@Override
	public void setThirdValue(int value) {

	}

	@Override
	public int getThirdValue() {
		return 0;
	}

	@Override
	public int getFourthValue() {
		return 0;
	}
}
