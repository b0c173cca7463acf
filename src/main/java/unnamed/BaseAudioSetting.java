/*
 * Default audio setting built from a configuration source mode, an optional business configuration
 * and a channel name. Many answers are fixed constants. The type checks test the runtime class
 * with instanceof, so a subclass that implements LimitedAudioSetting or TalkEnabledType changes
 * those answers without overriding anything.
 */
package unnamed;

import java.util.Objects;
import androidx.annotation.Nullable;

public class BaseAudioSetting implements AudioSetting {

  @Nullable
  public ConfConfig bizConfig;
  /**
   * Null when the two-argument constructor is used; isCurrentChannel and isMultiProcessEnabled
   * both compare against it.
   */
  public final String channel;
  public ConfSource mode;

  public BaseAudioSetting(ConfSource mode, ConfConfig bizConfig) {
    this(mode, bizConfig, null);
  }

  public BaseAudioSetting(ConfSource mode, @Nullable ConfConfig bizConfig, String channel) {
    this.mode = mode;
    this.bizConfig = bizConfig;
    this.channel = channel;
  }

  @Override
  public CircularRefPolicy getSwitchStrategy() {
    return CircularRefPolicy.SwitchWithRecCallback;
  }

  @Override
  public boolean isMcsMode() {
    return this.mode == ConfSource.Mcs;
  }

  @Override
  public boolean isMcsOnly() {
    return this.mode == ConfSource.Mcs;
  }

  @Override
  public boolean isMultiProcessEnabled() {
    // The key is a static field reached through a null-typed cast, so no FeatureKeys instance is
    // needed to read it.
    String SUPPORT_MULTI_PROCESS_BIZ =
        this.bizConfig.getString(((ConfConfig.FeatureKeys) null).SUPPORT_MULTI_PROCESS_BIZ);
    if (StringUtils9.isEmpty(SUPPORT_MULTI_PROCESS_BIZ)) {
      return false;
    } else {
      // Comma separated list of channels allowed to run in multiple processes
      String[] split = SUPPORT_MULTI_PROCESS_BIZ.split(",");
      boolean found = false;
      int index = 0;

      // Linear scan that stops at the first match. Entries are not trimmed before comparison, so
      // spacing around the commas becomes part of each entry.
      for (int count = split.length; index < count; ++index) {
        String str = split[index];
        if (StringUtils9.isEqual(str, this.channel)) {
          found = true;
          break;
        }
      }
      return found;
    }
  }

  @Override
  public boolean isReadOnly() {
    return false;
  }

  @Override
  public boolean supportsSwitch() {
    // Exact negation of isLimitedAudioSetting: limited settings never support switching.
    return !(this instanceof LimitedAudioSetting);
  }

  @Override
  public boolean isCurrentChannel(String channel) {
    // A "video_conf" query matches any setting that has a channel at all. Any other name needs a
    // null-safe exact match, so a null query matches a null channel.
    if ("video_conf".equals(channel)) {
      return this.channel != null;
    } else {
      return Objects.equals(this.channel, channel);
    }
  }

  @Override
  public boolean isTalkEnabledType() {
    return this instanceof TalkEnabledType;
  }

  @Override
  public boolean isNotTalkEnabledType() {
    return !(this instanceof TalkEnabledType);
  }

  @Override
  public boolean isLimitedAudioSetting() {
    return this instanceof LimitedAudioSetting;
  }

  @Override
  public boolean isNotLimitedAudioSetting() {
    return !(this instanceof LimitedAudioSetting);
  }


  @Override
  public boolean isPaused() {
    return false;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public DeviceType getDeviceType() {
    return DeviceType.MCU;
  }

  @Override
  public boolean isLocalOnly() {
    return false;
  }

  @Override
  public boolean canRecordWith(boolean call) {
    return false;
  }
}
