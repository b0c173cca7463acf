/*
 * Mutable holder for one device entry: ids, address, name, label, time values, extra text and a
 * BucketOwner state. It exposes public fields alongside plain getters and setters, with no
 * validation or defaults. Any field may be null or zero until set.
 */
package unnamed;

import java.util.Date;

public class DeviceRecord {
	public String id;
	public String deviceAddress;
	public String deviceName;
	public String label;
	/**
	 * timestamp and date are stored separately, and neither setter updates the other, so callers
	 * must keep them consistent themselves.
	 */
	public long timestamp;
	public Date date;
	public String extra;
	public BucketOwner state;
	
	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}
	
	public String getDeviceAddress() {
		return deviceAddress;
	}
	
	public Date getDate() {
		return date;
	}
	
	public BucketOwner getState() {
		return state;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public String getExtra() {
		return extra;
	}
	
	public String getDeviceName() {
		return deviceName;
	}
	
	
	public void setId(String id) {
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setDeviceAddress(String deviceAddress) {
		this.deviceAddress = deviceAddress;
	}
	
	public void setDate(Date date) {
		this.date = date;
	}
	
	public void setState(BucketOwner state) {
		this.state = state;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
}
