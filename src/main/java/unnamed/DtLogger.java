/*
 * Builds one trace line "tag=<method> " followed by every parameter, each cut to at most 3000
 * characters, and sends it to the CommonService delegate under the "dt-common" tag; any Throwable
 * is swallowed.
 */
package unnamed;

import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;

public class DtLogger {
    public static final int MAX_LENGTH = 3000;
    public static void appendTruncated(DDStringBuilder ddStringBuilder, String ...params){
        // A null or empty array appends nothing; parameters are joined with no separator, and a
        // null element fails on length().
        if (params != null && params.length > 0){
            for (String param : params){
                //日志超过最大长度，先截断
                if (param.length() > MAX_LENGTH){
                    // Example: a 3005-character param keeps its first 3000 characters, followed by
                    // "...(hide 5 chars)".
                    long hideCount = param.length() - MAX_LENGTH;
                    String truncated = param.substring(0, MAX_LENGTH);
                    ddStringBuilder.append(truncated).append("...(hide ").append(hideCount).append(" chars)");
                } else {
                    ddStringBuilder.append(param);
                }
            }
        }
    }

    public static final String TAG  = "dt-common";
    public static void trace2(String methodName, String ...params){
        try {
            DDStringBuilder ddStringBuilder = DDStringBuilderProxy.getDDStringBuilder();
            ddStringBuilder.append("tag=");
            ddStringBuilder.append(methodName);
            ddStringBuilder.append(" ");
            appendTruncated(ddStringBuilder, params);
            CommonService.getInstance().getDelegate().trace(TAG, methodName, ddStringBuilder.toString());
        } catch (Throwable ignore){}
    }
}
