/*
 * Reads a process's virtual memory size from the Linux file /proc/<pid>/status and returns it in
 * megabytes. getVmSizeMb applies this to the calling process.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.doraemon.image.utils.Closeables;
import com.alibaba.doraemon.utils.MemoryUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * 进程内存
 */
public class ProcessMemory extends MemoryUtil{
    @Experimental2
    public static long getVmSizeMb(){
        return getVmSizeMbForPid(android.os.Process.myPid());
    }

    /**
     * Takes the first non-empty line that starts with "VmSize" and contains "kB", splits it on
     * whitespace and parses the second token as kilobytes. A missing file or an unparsable number
     * yields 0.
     */
    public static long getVmSizeMbForPid(int pid){
        long vmSize = 0;
        BufferedReader reader = null;
        try{
            File procStatusFile = new File("/proc/" + pid + "/status");
            reader = new BufferedReader(new FileReader(procStatusFile));
            String line = null;
            while((line = reader.readLine()) != null){
                if(!TextUtils.isEmpty(line)){
                    if(line.startsWith("VmSize")){
                        if(line.contains("kB")){
                            String[] tokens = line.split("\\s+");
                            if(tokens.length > 1){
                                vmSize = Long.parseLong(tokens[1]);
                                break;
                            }

                        }
                    }
                }
            }
        }catch (Throwable t){
            vmSize = 0;
        }finally {
            // Runs on both success and failure, including when the reader was never opened.
            Closeables.closeQuietly(reader);
        }

        // Shifting right by 10 divides by 1024 and truncates: 1500000 kB becomes 1464 MB.
        return vmSize >> 10;
    }

}
