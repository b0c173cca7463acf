package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSubTitleImMsgModel;

/**
 * The conference's subtitles as a service (part rtc; SubtitleManager implements it): so far the
 * member that SubtitleMsgPushHandler calls, which hands it each subtitle IM message pushed for the
 * conference.
 */
public interface SubtitleApi extends BaseService2 {
    void onImMessage(MoziSubTitleImMsgModel imMessage);
}
