/*
 * Carries one usability report entry (module, key, step, action result, error code and message,
 * measure values, dimension and extension maps) built once through the nested Builder and then
 * read through getters. The maps come out as JSON strings or null, the report time is fixed on
 * first read, and the user agent is fetched from Doraemon on demand and cached.
 */
package com.alibaba.doraemon.usability;

import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;

import java.util.Map;

import unnamed.LabelAppender;
import androidx.annotation.NonNull;
import unnamed.JsonUtils3;

public class UsabilityDetailObject {
	private String module;
	private String key;
	private String stepKey;
	private Map<String, String> dimension;
	private double actionResult;
	private Map<String, String> extension;
	private String errorMsg;
	private String errorCode;
	private double measureValue;
	private Map<String, Double> multipleMeasureValue;
	private long reportTime;
	private String ua;

	/**
	 * Private so only Builder creates instances; no other path sets the fields.
	 */
	private UsabilityDetailObject() {

	}

	/**
	 * A null map and an empty map both give null rather than JSON for an empty object; the other
	 * two JSON getters follow the same rule.
	 */
	public String getDimensionJsonStr() {
		if (dimension == null || dimension.isEmpty()) {
			return null;
		}
		return JsonUtils3.toJson(dimension);
	}

	public String getExtensionJsonStr() {
		if (extension == null || extension.isEmpty()) {
			return null;
		}
		return JsonUtils3.toJson(extension);
	}

	public String getMultipleMeasureJsonStr() {
		if (multipleMeasureValue == null || multipleMeasureValue.isEmpty()) {
			return null;
		}
		return JsonUtils3.toJson(multipleMeasureValue);
	}

	/**
	 * 0 means not yet set: the first call, direct or through getReportTime, stores the current
	 * milliseconds and later calls keep that value.
	 */
	public void initReportTime() {
		if (reportTime == 0) {
			reportTime = System.currentTimeMillis();
		}
	}

	@Override
	public
	@NonNull
	String toString() {
		// Optional parts are added only when present: stepKey and errorCode when non-empty,
		// errorMsg only alongside errorCode, measureValue only above 0, and the measure map as its
		// size. With module "m", key "k", action 1.0 and nothing else, the result is ZeroDetail
		// m_k,action=1.0.
		String result = "ZeroDetail " + module + "_" + key + ",action=" + actionResult;
		if (!TextUtils.isEmpty(stepKey)) {
			result = LabelAppender.appendTo(result, ", stepKey=").append(stepKey).toString();
		}

		if (!TextUtils.isEmpty(errorCode)) {
			result = LabelAppender.appendTo(result, ", errorCode=").append(errorCode).append(",errorMsg=").append(errorMsg).toString();
		}

		if (measureValue > 0) {
			result = LabelAppender.appendTo(result, ", measureValue=").append(measureValue).toString();
		}

		if (multipleMeasureValue != null && !multipleMeasureValue.isEmpty()) {
			result = LabelAppender.appendTo(result, ", measure size=").append(multipleMeasureValue.size()).toString();
		}
		return result;
	}

	public String getModule() {
		return module;
	}

	public String getKey() {
		return key;
	}

	public String getStepKey() {
		return stepKey;
	}

	public double getActionResult() {
		return actionResult;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public double getMeasureValue() {
		return measureValue;
	}

	public long getReportTime() {
		initReportTime();
		return reportTime;
	}

	public String getUA() {
		if (ua == null) {
			// A non-null agent is cached in ua; if the fetcher is missing or returns null, the
			// lookup runs again on the next call.
			ua = Doraemon.getUserAgentFetcher() != null ? Doraemon.getUserAgentFetcher().getUserAgent() : null;
		}
		return ua;
	}

	public static class Builder {

		/**
		 * The builder fills this single instance and build returns it without copying, so setters
		 * called after build change the object already handed out, and maps are kept by reference.
		 */
		private UsabilityDetailObject object;

		public Builder() {
			object = new UsabilityDetailObject();
		}

		public Builder setModule(String module) {
			object.module = module;
			return this;
		}

		public Builder setKey(String key) {
			object.key = key;
			return this;
		}

		public Builder setStepKey(String stepKey) {
			object.stepKey = stepKey;
			return this;
		}

		public Builder setDimension(Map<String, String> dimension) {
			object.dimension = dimension;
			return this;
		}

		public Builder setActionResult(double actionResult) {
			object.actionResult = actionResult;
			return this;
		}

		public Builder setExtension(Map<String, String> extension) {
			object.extension = extension;
			return this;
		}

		public Builder setErrorMsg(String errorMsg) {
			object.errorMsg = errorMsg;
			return this;
		}

		public Builder setErrorCode(String errorCode) {
			object.errorCode = errorCode;
			return this;
		}

		public Builder setMeasureValue(double measureValue) {
			object.measureValue = measureValue;
			return this;
		}

		public Builder setMultipleMeasureValue(Map<String, Double> multipleMeasure) {
			object.multipleMeasureValue = multipleMeasure;
			return this;
		}

		public UsabilityDetailObject build() {
			return object;
		}
	}
}
