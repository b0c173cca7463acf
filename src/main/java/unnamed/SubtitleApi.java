package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSubTitleImMsgModel;

/**
 * The conference's subtitles as a service (SubtitleManager implements it): so far the
 * member that SubtitleMsgPushHandler calls, which hands it each subtitle IM message pushed for the
 * conference, and the language detector's switch.
 */
public interface SubtitleApi extends BaseService2 {
    void onImMessage(MoziSubTitleImMsgModel imMessage);

    /** Turns the spoken-language detector on or off (VoiceRecognizeLanguageService: while the mic is on). */
    void enableLanguageDetector(boolean enable);
}
