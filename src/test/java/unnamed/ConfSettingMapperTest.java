/*
 * Checks how ConfSettingMapper.toSettingState turns the conference's and the user's setting models
 * into a ControlSetting for one MeetingLockType. The value "enable" switches a setting on and
 * "disable" switches it off. A missing setting is off for conference locks but on for cloud
 * recording.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.mozisdk.mozi.idl.models.CloudRecordSettingDTO;
import com.alibaba.android.mozisdk.mozi.idl.models.LockMicSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.LockNickSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfSettingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserSettingModel;
import org.junit.Test;

public class ConfSettingMapperTest {

    @Test
    public void conferenceLockFollowsTheServerValueAndMissingSettingsAreOff() {
        MoziConfInfoModel confInfo = new MoziConfInfoModel();
        confInfo.confSettingModel = new MoziConfSettingModel();
        confInfo.confSettingModel.lockMicSetting = new LockMicSetting();
        confInfo.confSettingModel.lockMicSetting.value = "enable";
        assertTrue(ConfSettingMapper.toSettingState(confInfo, null, MeetingLockType.LockMic).isEnabled());

        confInfo.confSettingModel.lockMicSetting.value = "disable";
        assertFalse(ConfSettingMapper.toSettingState(confInfo, null, MeetingLockType.LockMic).isEnabled());
        // The mic setting being present does not affect LockCamera, whose setting is absent and so
        // is off.
        assertFalse(ConfSettingMapper.toSettingState(confInfo, null, MeetingLockType.LockCamera).isEnabled());
        // A null conference info gives an off state rather than failing.
        assertFalse(ConfSettingMapper.toSettingState(null, null, MeetingLockType.LockConf).isEnabled());
    }

    @Test
    public void userSideSettingsCarryTheirAlertAndCloudRecordDefaultsOn() {
        MoziUserSettingModel userSetting = new MoziUserSettingModel();
        // With no cloudRecordSetting at all, cloud recording counts as enabled.
        assertTrue(ConfSettingMapper.toSettingState(null, userSetting, MeetingLockType.EnableCloudRecord).isEnabled());

        userSetting.cloudRecordSetting = new CloudRecordSettingDTO();
        userSetting.cloudRecordSetting.value = "disable";
        assertFalse(ConfSettingMapper.toSettingState(null, userSetting, MeetingLockType.EnableCloudRecord).isEnabled());

        userSetting.lockNickSetting = new LockNickSetting();
        userSetting.lockNickSetting.value = "enable";
        userSetting.lockNickSetting.alertMessage = "nick locked";
        // For LockNick the result is a LockNickFlags, which also carries the setting's
        // alertMessage as its message.
        ControlSetting nick = ConfSettingMapper.toSettingState(null, userSetting, MeetingLockType.LockNick);
        assertTrue(nick.isEnabled());
        assertEquals("nick locked", ((ControlSetting.LockNickFlags) nick).message);
    }
}
