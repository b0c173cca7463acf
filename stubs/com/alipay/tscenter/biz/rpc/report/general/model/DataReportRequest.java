/*
 * Stand-in for Alipay's device-report RPC model DataReportRequest (not served): the request of a data
 * report.
 */
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
