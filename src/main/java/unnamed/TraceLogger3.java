/*
 * Null-tolerant wrapper around a Trace. Each method forwards to the trace when one was given and
 * otherwise does nothing. wrapRunnable returns the runnable unchanged when there is no trace.
 */
package unnamed;

import com.alibaba.doraemon.trace.Trace;

/**
 * TraceLog 功能封装
 */
public class TraceLogger3 {

    public Trace trace;

    public TraceLogger3(Trace trace){
        this.trace = trace;
    }

    public void logKeyValue(String key, String value){
        if(trace != null){
            trace.info(key, value);
        }
    }

    public void endTrace(){
        if(trace != null){
            trace.endTrace();
        }
    }

    public void logError(String errorInfo){
        if(trace != null){
            trace.error(errorInfo);
        }
    }

    /**
     * Same call as logInfo(true, info).
     */
    public void logInfoForced(String info){
        if(trace != null){
            trace.info(true, info);
        }
    }

    public void logInfo(boolean skipTraceId, String info){
        if(trace != null){
            trace.info(skipTraceId, info);
        }
    }

    public Runnable wrapRunnable(Runnable run){
        if(trace != null){
            return  trace.wrapRunnable(run);
        }else{
            return  run;
        }
    }
}
