/*
 * Serializable data holder for one conference: ids and code, host, start time in milliseconds,
 * status, title, participants, recording flag and an upload retry counter. Every field is a public
 * reference type, so any may be null.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;

import java.io.Serializable;
import java.util.List;

/**
 * Because it is Serializable, the user model elements in users must be serializable too for a
 * whole instance to serialize.
 */
public class ConfInfoModel implements Serializable {

    /**
     * 会议ID
     */
    public String confId;

    /**
     * 会议号
     */
    public String confCode;

    /**
     * 主机用户ID
     */
    public String hostId;

    /**
     * 主机名
     */
    public String hostName;

    /**
     * 会议开始时间，ms
     */
    public Long startTimeMs;

    /**
     * 会议状态
     */
    public Integer status;

    /**
     * 应用ID
     */
    public String appId;

    /**
     * 额外信息
     */
    public String extraInfo;

    /**
     * 会议名称
     */
    public String title;

    /**
     * 会议内的用户数据
     */
    public List<MoziConfUserModel> users;

    /**
     * 是否正在录制
     */
    public Boolean isRecording;

    /**
     * 上传失败时已重试的次数
     */
    public Integer retryCount;

}
