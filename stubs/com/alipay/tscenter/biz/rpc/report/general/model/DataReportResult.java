/*
 * Stand-in for Alipay's device-report RPC model DataReportResult (not served): the result of a data
 * report.
 */
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
}
