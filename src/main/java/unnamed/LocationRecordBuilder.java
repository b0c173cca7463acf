/*
 * Writes one location record as a FlatBuffers table with eleven slots. Latitude, longitude,
 * altitude, speed, bearing and accuracy are doubles; timestamp, elapsed and sequence are longs;
 * status and type are ints. createRecord opens the table, adds every field, closes it and returns
 * the table's offset in the builder.
 */
package unnamed;

/**
 * 定位记录构建类
 */
public final class LocationRecordBuilder extends com.google.flatbuffers.Table {

	/**
	 * 定位记录结束，确认写入表内容
	 */
	public static int endRecord(com.google.flatbuffers.FlatBufferBuilder builder) {
		// Must follow a startTable call on the same builder, with no other table or object started
		// in between.
		int end = builder.endTable();
		return end;
	}

	/**
	 * 创建Record实例
	 */
	public static int createRecord(com.google.flatbuffers.FlatBufferBuilder builder, double latitude, double longitude, double altitude, double speed, long timestamp, int status, int type, long elapsed, double bearing, long sequence, double accuracy) {
		// The count passed here must be greater than the highest slot index used, which is 10.
		builder.startTable(11);  // 总属性数量
		// The 8-byte doubles and longs are added before the 4-byte ints, which reduces alignment
		// padding. The add calls' slot indices fix the field layout, not the order of these calls.
		LocationRecordBuilder.addAccuracy(builder, accuracy);
		LocationRecordBuilder.addSequence(builder, sequence);
		LocationRecordBuilder.addBearing(builder, bearing);
		LocationRecordBuilder.addElapsed(builder, elapsed);
		LocationRecordBuilder.addTimestamp(builder, timestamp);
		LocationRecordBuilder.addSpeed(builder, speed);
		LocationRecordBuilder.addAltitude(builder, altitude);
		LocationRecordBuilder.addLongitude(builder, longitude);
		LocationRecordBuilder.addLatitude(builder, latitude);
		LocationRecordBuilder.addType(builder, type);
		LocationRecordBuilder.addStatus(builder, status);
		// Returns the value from builder.endTable().
		int end = LocationRecordBuilder.endRecord(builder);
		return end;
	}

	/**
	 * 添加纬度
	 */
	public static void addLatitude(com.google.flatbuffers.FlatBufferBuilder builder, double latitude) {
		// A value equal to the default 0.0 is not written unless the builder forces defaults, and
		// it reads back as 0.0 anyway.
		builder.addDouble(0, latitude, 0.0D);
	}

	/**
	 * 添加（定位）状态
	 */
	public static void addStatus(com.google.flatbuffers.FlatBufferBuilder builder, int status) {
		// Slot numbers fix the binary layout, so changing one breaks readers of records already
		// written.
		builder.addInt(5, status, 0);
	}

	/**
	 * 添加时间戳
	 */
	public static void addTimestamp(com.google.flatbuffers.FlatBufferBuilder builder, long timestamp) {
		builder.addLong(4, timestamp, 0L);
	}

	/**
	 * 添加经度
	 */
	public static void addLongitude(com.google.flatbuffers.FlatBufferBuilder builder, double longitude) {
		builder.addDouble(1, longitude, 0.0D);
	}

	/**
	 * 添加类型
	 */
	public static void addType(com.google.flatbuffers.FlatBufferBuilder builder, int type) {
		builder.addInt(6, type, 0);
	}

	/**
	 * 添加经过时间
	 */
	public static void addElapsed(com.google.flatbuffers.FlatBufferBuilder builder, long elapsed) {
		builder.addLong(7, elapsed, 0L);
	}

	/**
	 * 添加海拔
	 */
	public static void addAltitude(com.google.flatbuffers.FlatBufferBuilder builder, double altitude) {
		builder.addDouble(2, altitude, 0.0D);
	}

	/**
	 * 添加序列号
	 */
	public static void addSequence(com.google.flatbuffers.FlatBufferBuilder builder, long sequence) {
		builder.addLong(9, sequence, 0L);
	}

	/**
	 * 添加速度
	 */
	public static void addSpeed(com.google.flatbuffers.FlatBufferBuilder builder, double speed) {
		builder.addDouble(3, speed, 0.0D);
	}

	/**
	 * 添加方向
	 */
	public static void addBearing(com.google.flatbuffers.FlatBufferBuilder builder, double bearing) {
		builder.addDouble(8, bearing, 0.0D);
	}

	/**
	 * 添加精度
	 */
	public static void addAccuracy(com.google.flatbuffers.FlatBufferBuilder builder, double accuracy) {
		builder.addDouble(10, accuracy, 0.0D);
	}

}  // end of class LocationRecordBuilder
