/*
 * Draws a floating audio-memo panel that shows the running transcript and a waveform button that
 * asks to stop recording. The constructor stacks a full-size background and glow behind a rounded
 * card holding the transcript, a spacer, and a column with a hint and the stop button. The card's
 * vertical position comes from updateTopMargin, which aligns it with an anchor view in the hosting
 * Activity or falls back to the stored top inset. The insets listener and onAttachedToWindow both
 * re-run that alignment. Callers push text through setTranscript and receive stop clicks through
 * the listener given to setOnStopRequestedListener.
 */
package com.obtaren.qwnote.saas.audiomemo

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.AudioWaveformView
import unnamed.BackgroundView
import unnamed.ColorCompat.ColorHelper as ColorCompat
import unnamed.ColorResources
import unnamed.GlowView
import unnamed.InsetsTypeHelper
import unnamed.ResourceIds13
import unnamed.StringUtils6
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat

class AudioMemoFloatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val transcriptView: TextView
    private val stopButton: AudioWaveformView
    private val container: FrameLayout
    private val card: LinearLayout
    /**
     * Color of the trailing separator span added in setTranscript.
     */
    private val highlightColor = ColorCompat.getColor(context, ColorResources.Colors.Tf)
    /**
     * Top inset recorded by the insets listener; it is used as the card's margin when no attached
     * anchor view is found.
     */
    private var topInset: Int = 0

    /**
     * Invoked by stopButton clicks; while it is null, clicks do nothing.
     */
    private var stopRequestedListener: (() -> Unit)? = null

    init {
        // Disabling clipping lets the card's 18dp elevation shadow and content pushed outside a
        // child's bounds draw without being cut off.
        clipChildren = false
        clipToPadding = false
        isClickable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        // Children draw in the order they are added, so the background and glow sit behind the
        // card container added last.
        addView(
            BackgroundView(context),
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            ),
        )
        addView(
            GlowView(context),
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            ),
        )

        // Only this container's top margin moves when the card is repositioned; its 12dp side
        // padding insets the card from the screen edges.
        container = FrameLayout(context).apply {
            clipChildren = false
            clipToPadding = false
            setPadding(dpToPx(12), dpToPx(4), dpToPx(12), 0)
        }

        card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(dpToPx(24), dpToPx(20), dpToPx(24), 0)
            background = createBackground()
            elevation = dpToPx(18).toFloat()
            // A clickable card consumes touches that land on it, so they don't fall through to
            // whatever is behind the panel.
            isClickable = true
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        transcriptView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            setTextColor(ColorCompat.getColor(context, ColorResources.Colors.eg))
            includeFontPadding = false
            gravity = Gravity.START or Gravity.TOP
            TextViewCompat.setLineHeight(this, dpToPx(28))
            contentDescription = context.getString(ResourceIds13.Ids2.me0)
        }
        card.addView(
            transcriptView,
            LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ),
        )

        // A 1px-wide, 40dp-tall empty view that only spaces the transcript from the controls.
        card.addView(
            android.view.View(context),
            LinearLayout.LayoutParams(
                1,
                dpToPx(40),
            ),
        )

        val controlColumn = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            clipChildren = false
            clipToPadding = false
        }

        val hintView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(ColorCompat.getColor(context, ColorResources.Colors.gg))
            includeFontPadding = false
            gravity = Gravity.CENTER
            text = context.getString(ResourceIds13.Ids2.oe0)
        }
        controlColumn.addView(
            hintView,
            LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                dpToPx(18),
            ),
        )

        controlColumn.addView(
            android.view.View(context),
            LinearLayout.LayoutParams(
                1,
                dpToPx(16),
            ),
        )

        stopButton = AudioWaveformView(context).apply {
            contentDescription = context.getString(ResourceIds13.Ids2.ne0)
            setOnClickListener { stopRequestedListener?.invoke() }
            // translationY lifts the button 10dp visually without changing layout; controlColumn's
            // disabled clipping keeps the shifted part visible.
            translationY = -dpToPx(10).toFloat()
        }
        controlColumn.addView(
            stopButton,
            LinearLayout.LayoutParams(
                dpToPx(80),
                dpToPx(80),
            ),
        )
        // The fixed 114dp height equals the children's sum: hint 18 + spacer 16 + button 80.
        card.addView(
            controlColumn,
            LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                dpToPx(114),
            ),
        )

        container.addView(
            card,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ),
        )

        // Gravity.TOP makes the container's topMargin an offset from this view's top edge, which
        // updateTopMargin relies on.
        addView(
            container,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.TOP,
            ),
        )

        // Stores the top of the window insets and recomputes the margin, then returns the insets
        // unchanged so they still reach other views.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            topInset = InsetsTypeHelper.getInsets(
                view,
                "<anonymous parameter 0>",
                insets,
                "insets",
                1,
            ).top
            updateTopMargin()
            insets
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks for insets now that the view is attached, and posts a margin update so it runs
        // after layout, when getLocationInWindow reports settled positions.
        ViewCompat.requestApplyInsets(this)
        post { updateTopMargin() }
    }

    fun setOnStopRequestedListener(listener: (() -> Unit)?) {
        stopRequestedListener = listener
    }

    fun setTranscript(transcript: String) {
        // Blank or whitespace-only transcripts are replaced by a fallback string, so the view
        // never shows empty text before the separator.
        val safeText = transcript.takeIf { StringUtils6.isBlank(it).not() }
            ?: context.getString(ResourceIds13.Ids2.le0)
        transcriptView.text = SpannableStringBuilder(safeText).apply {
            append(SEPARATOR)
            setSpan(
                ForegroundColorSpan(highlightColor),
                length - SEPARATOR.length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    // Aligns the card with the anchor view when it is attached, otherwise with the top inset.
    private fun updateTopMargin() {
        val marginTop = run {
            // If the context is not an Activity, no anchor lookup happens and the top inset is
            // used.
            val activity = context as? Activity
            val anchorView = activity?.findViewById<android.view.View>(ResourceIds13.ViewIds.tc)
                ?.takeIf { it.isAttachedToWindow }
            // For an anchor at window y=300 and this view at y=100, the margin is 200. An anchor
            // above this view gives a negative value, which is clamped to 0.
            if (anchorView != null) {
                val anchorLocation = IntArray(2)
                val floatingLocation = IntArray(2)
                anchorView.getLocationInWindow(anchorLocation)
                getLocationInWindow(floatingLocation)
                (anchorLocation[1] - floatingLocation[1]).coerceAtLeast(0)
            } else {
                topInset
            }
        }
        // The cast holds because the container was added with this FrameLayout's LayoutParams.
        val currentParams = container.layoutParams as LayoutParams
        // Reassigning layoutParams requests a new layout, so it happens only when the margin
        // actually changes, avoiding repeated passes from inset and post callbacks.
        if (currentParams.topMargin != marginTop) {
            currentParams.topMargin = marginTop
            container.layoutParams = currentParams
        }
    }

    /**
     * Builds the card's rounded rectangle with a 34dp corner radius, the Cf fill and a 2dp Zf
     * border.
     */
    private fun createBackground(): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dpToPx(34).toFloat()
            setColor(ColorCompat.getColor(context, ColorResources.Colors.Cf))
            setStroke(dpToPx(2), ColorCompat.getColor(context, ColorResources.Colors.Zf))
        }
    }

    private fun dpToPx(value: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.625, 12dp gives
        // 31.5 + 0.5 = 32.
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    private companion object {
        /**
         * Appended after every transcript and tinted with highlightColor.
         */
        const val SEPARATOR = "|"
    }
}
