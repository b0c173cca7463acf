package com.alibaba.doraemon.stats;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 对统计 SDK 封装
 * </pre>
 */
public class CoreStatistic {

	/**
	 * volatile is required by the double-checked locking below, so a thread that skips the lock
	 * never sees a partly constructed instance.
	 */
	private static volatile CoreStatistic sInstance;

	private ICoreStatistic mCoreStatistic;

	private CoreStatistic() {

	}

	public static CoreStatistic getInstance() {
		if (sInstance == null) {
			synchronized (CoreStatistic.class) {
				if (sInstance == null) {
					sInstance = new CoreStatistic();
				}
			}
		}
		return sInstance;
	}

	/**
	 * 需要集成方自己调用 {@link #setStatistic(ICoreStatistic)} 才可以
	 * 
	 * @param monitorPoint 监控点
	 * @param module 模块
	 * @param dimensionValues 维度
	 * @param measureValues 度量
	 */
	public void commit(String monitorPoint,
					   String module,
					   Map<String, String> dimensionValues,
					   Map<String, Double> measureValues) {
		// Calls made before setStatistic are dropped, not queued for later.
		if (mCoreStatistic == null) {
			return;
		}
		mCoreStatistic.commit(monitorPoint, module, dimensionValues, measureValues);
	}

	/**
	 * 需要集成方自己调用 {@link #setStatistic(ICoreStatistic)} 才可以
	 * 
	 * @param monitorPoint 监控点
	 * @param module 模块
	 * @param dimensions 维度名
	 * @param measures 度量名
	 */
	public void register(String monitorPoint,
						 String module,
						 List<String> dimensions,
						 List<String> measures) {
		if (mCoreStatistic == null) {
			return;
		}
		mCoreStatistic.register(monitorPoint, module, dimensions, measures);
	}

	/**
	 * 设置用户传入的统计 SDK
	 * 
	 * @param statistic 统计 SDK
	 */
	public void setStatistic(ICoreStatistic statistic) {
		// Passing null turns commit and register back into silent no-ops.
		mCoreStatistic = statistic;
	}
}
