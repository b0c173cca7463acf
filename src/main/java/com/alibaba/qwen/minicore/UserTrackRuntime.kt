package com.alibaba.qwen.minicore

import android.app.Application
import com.alibaba.android.dingtalkbase.utils.UserTrackTools
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.statistics.Statistics

/**
 * TBS 数据通道运行时，负责 TBS 的初始化和登录用户信息设置。
 */
internal object UserTrackRuntime {

    /**
     * 初始化 TBS 通道：设置 appKey 并调用 Statistics.initTBS。
     */
    fun initialize(application: Application, config: QwenMiniCoreConfig) {
        UserTrackTools.setAppkey(config.mtlAppKey)

        val statistics: Statistics = Doraemon.getArtifact("STATISTICS") as Statistics
        // The app key fills two separate parameters, and the running mode is whatever initDoraemon
        // set earlier.
        statistics.initTBS(
            application,
            config.mtlChannelId,
            Doraemon.getRunningMode(),
            config.mtlAppKey,
            config.mtlAppKey
        )
    }

    /**
     * 登录后更新用户信息：设置 uid 并调用 TBS 的 userLogin。
     *
     * 注意：该内部方法由 QwenMiniCore.onUserLogin 在确认 enableUserTrack 且 uid 非空后调用。
     */
    fun onUserLogin(uid: String) {
        // Nullable cast: a missing or different artifact skips the login report instead of
        // throwing, unlike initialize.
        val statistics: Statistics = Doraemon.getArtifact("STATISTICS") as? Statistics ?: return
        statistics.setUid(uid)
        statistics.userLogin(uid)
    }
}
