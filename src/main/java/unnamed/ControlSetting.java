package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.ScreenPrivacyStrategyDTO;

/**
 * The state of one conference control setting (a {@link MeetingLockType}), as ConfSettingMapper
 * reads it from the conference side and the user side of the settings.
 */
public class ControlSetting {
    /** The conference side. */
    public final FeatureFlag value;
    /** The user side. */
    public final FeatureFlag userValue;

    public ControlSetting(FeatureFlag confFlag, FeatureFlag userFlag) {
        this.value = confFlag;
        this.userValue = userFlag;
    }

    /** On when either side turns the setting on. */
    public boolean isEnabled() {
        return value == FeatureFlag.Enabled || userValue == FeatureFlag.Enabled;
    }

    /** The conference side holds the setting on, so the user side can't turn it off (CloudRecordServiceImpl's auto start). */
    public boolean isForced() {
        return value == FeatureFlag.Enabled;
    }

    /** A setting's server value: "enable" or "disable". */
    public enum FeatureFlag {
        Enabled,
        Disabled;

        public static final Companion INSTANCE = new Companion();

        public static final class Companion {
            /** The flag of a server value; any other value (or none) gives the fallback. */
            public FeatureFlag fromValue(String value, FeatureFlag fallback) {
                if ("enable".equals(value)) {
                    return Enabled;
                }
                if ("disable".equals(value)) {
                    return Disabled;
                }
                return fallback;
            }

            /** fromValue with the fallback left out (bit 2 of mask): Disabled. */
            public static FeatureFlag fromValue$default(Companion companion, String value, FeatureFlag fallback, int mask, Object marker) {
                return companion.fromValue(value, (mask & 2) != 0 ? Disabled : fallback);
            }
        }
    }

    /** The inner-organisation setting, with the organisation it names. */
    public static class InnerConfFlags extends ControlSetting {
        public final Long orgId;

        public InnerConfFlags(FeatureFlag confFlag, FeatureFlag userFlag, Long orgId) {
            super(confFlag, userFlag);
            this.orgId = orgId;
        }
    }

    /** The member tag setting, with the tag text. */
    public static class InnerMemberTagFlags extends ControlSetting {
        public final String message;

        public InnerMemberTagFlags(FeatureFlag confFlag, FeatureFlag userFlag, String message) {
            super(confFlag, userFlag);
            this.message = message;
        }
    }

    /** The nick lock, with the alert shown to whoever tries to change a nick. */
    public static class LockNickFlags extends ControlSetting {
        public final String message;

        public LockNickFlags(FeatureFlag confFlag, FeatureFlag userFlag, String message) {
            super(confFlag, userFlag);
            this.message = message;
        }
    }

    /** The cloud recording setting, with its alert. */
    public static class CloudRecordFlags extends ControlSetting {
        public final String message;

        public CloudRecordFlags(FeatureFlag confFlag, FeatureFlag userFlag, String message) {
            super(confFlag, userFlag);
            this.message = message;
        }
    }

    /** The screen security setting, with its privacy strategy. */
    public static class ScreenSecurityFlags extends ControlSetting {
        public final ScreenPrivacyStrategyDTO privacyStrategy;

        public ScreenSecurityFlags(FeatureFlag confFlag, FeatureFlag userFlag, ScreenPrivacyStrategyDTO privacyStrategy) {
            super(confFlag, userFlag);
            this.privacyStrategy = privacyStrategy;
        }
    }
}
