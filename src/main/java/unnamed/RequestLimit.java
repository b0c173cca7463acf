/*
 * A serializable wait-type rate-limit payload, mapped by fastjson from hyphenated JSON keys;
 * limitReqCode may be absent.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import androidx.annotation.Nullable;

/**
 * 等待频控消息
 *
 */
public class RequestLimit implements Serializable {
    public static final String WAIT_STATUS = "WAIT";

    @JSONField(name = "limit-req-seconds")
    public long limitReqSeconds;// 等待时间（单位秒）

    @JSONField(name = "limit-req-code")
    @Nullable
    public String limitReqCode;

}
