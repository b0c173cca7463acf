// Stand-in for the Alibaba Motu report sender (not served by any registry): holds the build id the reports carry.
package com.alibaba.motu.tbrest;

public class SendService {
    private static final SendService INSTANCE = new SendService();

    public String buildId;

    public static SendService getInstance() {
        return INSTANCE;
    }
}
