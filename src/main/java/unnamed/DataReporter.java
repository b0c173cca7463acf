/*
 * Two reporting calls: one sends a report request and returns its result, the other submits JSON
 * log data and returns a boolean.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface DataReporter {
    DataReportResult report(DataReportRequest request) throws InterruptedException;
    boolean logCollect(String json) throws JSONException;
}
