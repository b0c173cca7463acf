/*
 * Gives each engine report a fixed number and a text: every constant carries an explicit code from
 * 1 to 84 and a message equal to its own constant name, and callers read them through getCode and
 * getMsg. Codes run in declaration order with no gaps, so each code equals ordinal() + 1, though
 * nothing here relies on that. The enum offers no lookup from a number back to a constant; a
 * caller holding only an int has to scan values() and compare getCode().
 */
package owt.base;

/** Event and error codes that the media engine reports (McsEvent.code, onCode, disconnect reasons), each with its message. */
public enum McsCode {
    /**
     * The first two constants start with a capital K and the rest with a lower-case k; the names
     * and messages are used exactly as written, so a caller that matches on getMsg() must use the
     * same case.
     */
    KMcsReloginDone(1, "KMcsReloginDone"),
    KMcsRemoteUserNetworkStats(2, "KMcsRemoteUserNetworkStats"),
    /**
     * From here on the constants are in alphabetical order of name, while their codes simply count
     * up by one; the code is passed explicitly, so moving a line does not change its number.
     */
    kMcsABTestStats(3, "kMcsABTestStats"),
    kMcsAudioDeviceConfigChange(4, "kMcsAudioDeviceConfigChange"),
    kMcsAudioEnergy(5, "kMcsAudioEnergy"),
    kMcsAudioInterruptStart(6, "kMcsAudioInterruptStart"),
    kMcsAudioInterruptStop(7, "kMcsAudioInterruptStop"),
    kMcsAudioLangDetector(8, "kMcsAudioLangDetector"),
    kMcsAudioProcessingMonitor(9, "kMcsAudioProcessingMonitor"),
    kMcsAudioReceiveFirstPacket(10, "kMcsAudioReceiveFirstPacket"),
    kMcsAudioRecordEnergyException(11, "kMcsAudioRecordEnergyException"),
    kMcsAudioRecordLevelException(12, "kMcsAudioRecordLevelException"),
    kMcsAudioRecvMonitor(13, "kMcsAudioRecvMonitor"),
    kMcsAudioSendMonitor(14, "kMcsAudioSendMonitor"),
    kMcsAudioSendNack(15, "kMcsAudioSendNack"),
    kMcsAudioSendNackReduce(16, "kMcsAudioSendNackReduce"),
    kMcsAudioSmoothLevelPoor(17, "kMcsAudioSmoothLevelPoor"),
    kMcsBadNetwork(18, "kMcsBadNetwork"),
    kMcsBweMonitor(19, "kMcsBweMonitor"),
    kMcsBweUplinkLossrateRtt(20, "kMcsBweUplinkLossrateRtt"),
    kMcsBweUplinkLossrateRttReduce(21, "kMcsBweUplinkLossrateRttReduce"),
    kMcsConsistencyProtectException(22, "kMcsConsistencyProtectException"),
    kMcsDownlinkNetworkWeak(23, "kMcsDownlinkNetworkWeak"),
    kMcsErrorBadNetwork(24, "kMcsErrorBadNetwork"),
    kMcsGoodNetwork(25, "kMcsGoodNetwork"),
    kMcsIceConnectionCreate(26, "kMcsIceConnectionCreate"),
    kMcsIceConnectionReceivingStatus(27, "kMcsIceConnectionReceivingStatus"),
    kMcsIceConnectionSelected(28, "kMcsIceConnectionSelected"),
    kMcsIceConnectionStats(29, "kMcsIceConnectionStats"),
    kMcsIceConnectionWriteStatus(30, "kMcsIceConnectionWriteStatus"),
    kMcsIceDtlsError(31, "kMcsIceDtlsError"),
    kMcsIceDtlsSuccess(32, "kMcsIceDtlsSuccess"),
    kMcsIceFailOverFailed(33, "kMcsIceFailOverFailed"),
    kMcsIceFailOverStart(34, "kMcsIceFailOverStart"),
    kMcsIceFailOverSuccess(35, "kMcsIceFailOverSuccess"),
    kMcsIceFailed(36, "kMcsIceFailed"),
    kMcsIceNetworkInterfaceDetected(37, "kMcsIceNetworkInterfaceDetected"),
    kMcsIceRelayFailed(38, "kMcsIceRelayFailed"),
    kMcsMicrophoneInitFailed(39, "kMcsMicrophoneInitFailed"),
    kMcsMicrophoneStartCaptureFailed(40, "kMcsMicrophoneStartCaptureFailed"),
    kMcsMicrophoneStartCaptureSuccess(41, "kMcsMicrophoneStartCaptureSuccess"),
    kMcsNeteqLossRate(42, "kMcsNeteqLossRate"),
    kMcsNeteqLossRateReduce(43, "kMcsNeteqLossRateReduce"),
    kMcsNetworkInterfaceUpdate(44, "kMcsNetworkInterfaceUpdate"),
    kMcsNetworkSelected(45, "kMcsNetworkSelected"),
    kMcsNetworkUplinkQualityReport(46, "kMcsNetworkUplinkQualityReport"),
    kMcsPoorNetwork(47, "kMcsPoorNetwork"),
    kMcsQualityMonitorStatistics(48, "kMcsQualityMonitorStatistics"),
    kMcsReloginFailed(49, "kMcsReloginFailed"),
    kMcsRemoteAudioFrameVadInfo(50, "kMcsRemoteAudioFrameVadInfo"),
    kMcsRemoteAudioVolumeInfo(51, "kMcsRemoteAudioVolumeInfo"),
    kMcsRemoteProcessDeadRequest(52, "kMcsRemoteProcessDeadRequest"),
    kMcsRemoteProcessDisconnected(53, "kMcsRemoteProcessDisconnected"),
    kMcsSFUAddSSRC(54, "kMcsSFUAddSSRC"),
    kMcsSFURemoveSSRC(55, "kMcsSFURemoveSSRC"),
    kMcsServerFailoverQuit(56, "kMcsServerFailoverQuit"),
    kMcsServerReofferFailed(57, "kMcsServerReofferFailed"),
    kMcsServerRoomNotExistError(58, "kMcsServerRoomNotExistError"),
    kMcsSignalDisconnected(59, "kMcsSignalDisconnected"),
    kMcsSignalOnDrop(60, "kMcsSignalOnDrop"),
    kMcsSignalRoomDestroy(61, "kMcsSignalRoomDestroy"),
    kMcsSocketIoDisconnected(62, "kMcsSocketIoDisconnected"),
    kMcsSpeakerStartPlayoutSuccess(63, "kMcsSpeakerStartPlayoutSuccess"),
    kMcsStreamMonitorStatistics(64, "kMcsStreamMonitorStatistics"),
    kMcsSyncConfInfoFinish(65, "kMcsSyncConfInfoFinish"),
    kMcsSyncConfInfoStart(66, "kMcsSyncConfInfoStart"),
    kMcsSystemSampleRateChange(67, "kMcsSystemSampleRateChange"),
    kMcsThreadBlocked(68, "kMcsThreadBlocked"),
    kMcsTransportLossRate(69, "kMcsTransportLossRate"),
    kMcsTransportLossRateReduce(70, "kMcsTransportLossRateReduce"),
    kMcsVideoDecodeError2(71, "kMcsVideoDecodeError2"),
    kMcsVideoDecodeFallbackSW(72, "kMcsVideoDecodeFallbackSW"),
    kMcsVideoEncodeError2(73, "kMcsVideoEncodeError2"),
    kMcsVideoEncodeFallbackSW(74, "kMcsVideoEncodeFallbackSW"),
    kMcsVideoOpenDeviceFailed(75, "kMcsVideoOpenDeviceFailed"),
    kMcsVideoRecvMonitor(76, "kMcsVideoRecvMonitor"),
    kMcsVideoRecvStreamFirstFrame(77, "kMcsVideoRecvStreamFirstFrame"),
    kMcsVideoSendMonitor(78, "kMcsVideoSendMonitor"),
    kMcsVideoSendNack(79, "kMcsVideoSendNack"),
    kMcsVideoSendNackReduce(80, "kMcsVideoSendNackReduce"),
    kMcsVideoSendStreamFirstFrame(81, "kMcsVideoSendStreamFirstFrame"),
    kMcsVideoStartCaptureFailed(82, "kMcsVideoStartCaptureFailed"),
    kMcsVideoStartCaptureSuccess(83, "kMcsVideoStartCaptureSuccess"),
    /**
     * The last code is 84, so a new constant should take 85. The compiler does not stop two
     * constants from sharing a code, and a shared code would make any scan by getCode() return
     * whichever comes first.
     */
    kMcsWarningCongestionNetwork(84, "kMcsWarningCongestionNetwork");

    /**
     * Fixed at construction and never changed; for example kMcsIceFailed holds 36.
     */
    private final int code;
    /**
     * Always the same text as the constant's name() in this table, so kMcsIceFailed.getMsg()
     * returns "kMcsIceFailed".
     */
    private final String msg;

    McsCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Returns the explicit code, not ordinal(), so inserting a constant in the middle does not
     * change the number of the others.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
