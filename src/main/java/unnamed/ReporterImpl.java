/*
 * Holds a single LogCollector built on a DataReporter. The first call to getInstance with a
 * non-null context creates the delegate for that bizType. Later calls return the same instance and
 * ignore their bizType, and a null context returns null. execute converts the data to a request,
 * reports it and converts the reply back.
 */
package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

public class ReporterImpl implements LogCollector {
    public static DataReporter delegate = null;
    public static LogCollector instance = null;


    public static LogCollector getInstance(Context context, String bizType){
        if (context == null){
            return null;
        }
        if (instance == null){
            delegate = ReportClientFactory.create(context, bizType);
            instance = new ReporterImpl();
        }
        return instance;
    }


    @Override
    public ReportResult execute(ReportData reportData) throws InterruptedException {

        DataReportRequest dataReportRequest = ReportConverter.toRequest(reportData);

        // delegate is set only by getInstance, so execute and logCollect depend on getInstance
        // having run.
        return ReportConverter.toResult(delegate.report(dataReportRequest));
    }

    @Override
    public boolean logCollect(String log) throws JSONException {

        return delegate.logCollect(log);
    }
}
