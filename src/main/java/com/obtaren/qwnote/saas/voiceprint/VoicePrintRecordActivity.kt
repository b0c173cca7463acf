/*
 * Shows a voiceprint recording flow as a bottom sheet over a transparent activity. An inner
 * factory builds the view model from the launch source, a recorder writing to a WAV file in app
 * storage, services taken from AppState, and a check that reports why recording can't start. The
 * view model's state LiveData decides whether the record sheet is shown or dismissed. Its result
 * LiveData ends the flow: it shows an optional toast, notifies FlashDetailChannel and finishes the
 * activity.
 */
package com.obtaren.qwnote.saas.voiceprint

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obtaren.qwnote.base.ui.QNBaseActivity
import java.io.File
import java.util.concurrent.Executors
import unnamed.AppState
import androidx.activity.OnBackPressedCallback
import unnamed.BaseViewModel
import unnamed.BottomSheetHostFragment
import unnamed.FlashDetailChannel
import unnamed.FunctionObserver
import com.obtaren.qwnote.app.R
import unnamed.RecordMode
import unnamed.ToastUtils
import unnamed.VoicePrintExitState
import unnamed.VoicePrintRecorder
import unnamed.VoicePrintSource
import unnamed.VoicePrintUnavailableReason

class VoicePrintRecordActivity : QNBaseActivity() {

    /**
     * The source travels as a string extra, so createIntent and the source property must agree: A1
     * is written as "a1", every other source as "app".
     */
    companion object Launcher {
        const val EXTRA_SOURCE = "voiceprint_source"
        const val SOURCE_A1 = "a1"
        const val SOURCE_APP = "app"
        const val RECORD_SHEET_TAG = "voiceprint_record_sheet"

        // Uses only the given context, so the stored view model holds no activity.
        private fun resolveUnavailableReason(context: Context): VoicePrintUnavailableReason? {
            // An active recording session is checked before the audio mode and wins over it; a
            // null session counts as not recording.
            if (AppState.recordingSession?.isRecording() == true) {
                return VoicePrintUnavailableReason.MINUTES_RECORDING
            }

            // Any audio mode other than normal means the audio route is already taken (e.g. a call).
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            return if (audioManager.mode == AudioManager.MODE_NORMAL) {
                null
            } else {
                VoicePrintUnavailableReason.AUDIO_IN_USE
            }
        }

        fun createIntent(context: Context, source: VoicePrintSource): Intent {
            return Intent(context, VoicePrintRecordActivity::class.java).putExtra(
                EXTRA_SOURCE,
                if (source == VoicePrintSource.A1) SOURCE_A1 else SOURCE_APP,
            )
        }
    }

    /**
     * A missing or unrecognised extra falls back to APP, so only an intent carrying exactly "a1"
     * gives A1.
     */
    private val source: VoicePrintSource by lazy {
        if (intent.getStringExtra(EXTRA_SOURCE) == SOURCE_A1) VoicePrintSource.A1 else VoicePrintSource.APP
    }

    /**
     * ViewModelProvider returns the stored instance when one exists, so the factory runs only the
     * first time, not on each recreation.
     */
    private val viewModel: VoicePrintRecordViewModel by lazy {
        ViewModelProvider(this, createViewModelFactory())[VoicePrintRecordViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent background leaves only the bottom sheet visible over the previous
        // screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.activity_transparent)

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(enabled = true) {

                override fun handleOnBackPressed() {
                    // Back does not finish the activity here; finishing happens only in
                    // handleExitState once the view model posts a result.
                    viewModel.stop()
                }
            },
        )

        viewModel.state.observe(
            this,
            FunctionObserver(::applySheetState),
        )
        viewModel.result.observe(
            this,
            FunctionObserver(::handleExitState),
        )
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return VoicePrintViewModelFactory()
    }

    private fun handleExitState(state: VoicePrintExitState) {
        // The when covers every enum value plus null, so a new unavailable reason needs its own
        // branch here.
        val messageResId = when (state.unavailableReason) {
            VoicePrintUnavailableReason.MINUTES_RECORDING -> R.string.voiceprint_unavailable_minutes_recording
            VoicePrintUnavailableReason.AUDIO_IN_USE -> R.string.voiceprint_unavailable_audio_in_use
            null -> null
        }
        messageResId?.let { resId ->
            ToastUtils.show(this, resId, 0)
        }
        // The channel is notified before finish so the listener gets the enabled and hasRecord
        // flags while this activity still exists.
        FlashDetailChannel.onVoicePrintFlowFinished(state.enabled, state.hasRecord)
        finish()
    }

    private fun applySheetState(state: VoicePrintState) {
        // Modes other than NONE and RECORD leave the sheet as it is.
        when (RecordModeResolver.resolveMode(state)) {
            RecordMode.NONE -> dismissRecordSheet()
            RecordMode.RECORD -> showRecordSheet()
            else -> Unit
        }
    }

    private fun showRecordSheet() {
        // Committing a dialog fragment after state is saved throws IllegalStateException, so the
        // show is skipped; a later state emission can show it.
        if (supportFragmentManager.isStateSaved) {
            return
        }
        // Prevents a second sheet when the state re-emits, for example when the fragment manager
        // has already restored the sheet after recreation.
        if (supportFragmentManager.findFragmentByTag(RECORD_SHEET_TAG) != null) {
            return
        }

        BottomSheetHostFragment.newInstanceWithArguments(
            VoicePrintRecordFragment::class.java,
            VoicePrintRecordFragment.FACTORY.newArguments(source),
        ).apply {
            // A non-cancelable sheet keeps outside taps and swipes from closing it, so the flow
            // ends only through the view model's result.
            isCancelable = false
        }.show(
            supportFragmentManager,
            RECORD_SHEET_TAG,
        )
    }

    /**
     * Does nothing if no fragment has the tag or it is not a BottomSheetHostFragment.
     */
    private fun dismissSheetByTag(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as? BottomSheetHostFragment)?.dismiss()
    }

    private fun dismissRecordSheet() {
        dismissSheetByTag(RECORD_SHEET_TAG)
    }

    /**
     * An inner class because it reads the activity's source and filesDir; each call creates a new
     * single-thread executor for the recorder.
     */
    inner class VoicePrintViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val appContext = applicationContext
            @Suppress("UNCHECKED_CAST")
            return VoicePrintRecordViewModel(
                source,
                VoicePrintRecorder(
                    File(filesDir, "voiceprint/app_voiceprint.wav"),
                    Executors.newSingleThreadExecutor(),
                ),
                AppState.voicePrintService,
                AppState.cloudFileService,
                { resolveUnavailableReason(appContext) },
                AppState.configService,
            ) as T
        }
    }
}
