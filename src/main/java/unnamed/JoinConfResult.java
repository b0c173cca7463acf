package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziBizFunctionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupModel;
import java.util.List;

/**
 * The app join answer a conference session reads (MoziConfSession's join result); the RPC service
 * fills it from MoziJoinConfResultModel by field copy (ModelConvertor.copyFields), so the fields match.
 */
public class JoinConfResult {
    public MoziConfInfoModel confInfo;
    public String chatId;
    public Long mediaVersion;
    public List<MoziBizFunctionModel> functions;
    public MoziMeetingGroupModel meetingGroup;
    public Long groupEndTime;
    public List<MoziMeetingGroupModel> groups;
    public Long serverTime;
    public MoziConfInfoConfigModel infoConfig;
    public Integer alertType;
    public String alertTitle;
    public String alertMessage;
    public Long heartbeatInterval;
    public Long heartbeatTimeout;
    public Long heartbeatDelay;
    public Boolean cameraOpenLimited;
    /** Whether the server keeps the joiner's mic closed (MicControlImpl reads it at app join). */
    public Boolean micOpenLimited;
}
