/*
 * Builds, in code, a vertical layout holding a rounded FrameLayout surface that contains an edit
 * text and a clear icon button. readAttributes runs after the children exist and applies the XML
 * input type, line limits, IME options, hint and text; it also fixes multiLine, which later
 * decides the clear button's gravity on every measure. The clear button is shown only when
 * clearButtonEnabled is true, the view is enabled, the input has focus and its text is non-empty.
 * The text watcher, the focus listener, setEnabled and the clearButtonEnabled setter each
 * recompute that visibility. The input's own focus listener is installed here, so outside callers
 * register through setOnInputFocusChangeListener and are called after the internal updates.
 */
package com.obtaren.qwnote.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import com.obtaren.qwnote.ui.icon.QNIconView
import unnamed.ColorResolver
import androidx.core.graphics.drawable.DrawableCompat
import unnamed.InputEditText
import com.obtaren.qwnote.app.R
import androidx.appcompat.content.res.AppCompatResources
import unnamed.TextBaselinePadding

class QNTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = Constants.NO_STYLE,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Public, but replacing editText's onFocusChangeListener would drop the clear-button and
     * hint-color updates; use setOnInputFocusChangeListener instead.
     */
    val editText: AppCompatEditText
    val clearButton: QNIconView
    val surfaceLayout: FrameLayout

    /**
     * Called last from the internal focus listener, after visibility and hint color are updated.
     */
    private var focusChangeListener: OnFocusChangeListener? = null
    /**
     * Becomes true only after the children and listeners exist; setEnabled reads it.
     */
    private var initialized = false

    /**
     * Written only by readAttributes during init; later changes to line settings on editText do
     * not update it.
     */
    var multiLine = false
        private set

    /**
     * The default true matches the end margin given to editText in init. Turning it off removes
     * that margin, so the text can use the space where the button sits.
     */
    var clearButtonEnabled = true
        set(value) {
            if (field == value) {
                return
            }

            field = value

            // Relies on editText having been added to surfaceLayout with FrameLayout params in
            // init.
            val inputParams = editText.layoutParams as FrameLayout.LayoutParams
            inputParams.marginEnd = if (value) {
                pixelSize(R.dimen.text_input_clear_margin_end)
            } else {
                Constants.ZERO
            }
            editText.layoutParams = inputParams
            updateClearButtonVisibility()
        }

    val text: Editable?
        get() = editText.text

    /**
     * Children are created before readAttributes, which configures editText, and initialized is
     * set last.
     */
    init {
        orientation = VERTICAL

        editText = InputEditText(context).apply {
            setBackground(null)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            includeFontPadding = false
            minHeight = Constants.ZERO
            minWidth = Constants.ZERO
            // Only vertical padding; horizontal spacing comes from surfaceLayout's padding.
            setPadding(
                Constants.ZERO,
                pixelSize(R.dimen.text_input_padding_vertical),
                Constants.ZERO,
                pixelSize(R.dimen.text_input_padding_vertical),
            )
            setTextColor(ColorResolver.Colors.resolve(context, R.color.text_input_text))
            setHintTextColor(ColorResolver.Colors.resolve(context, R.color.text_input_hint))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_input_text_size),
            )
            TextBaselinePadding.setBaselinePadding(
                this,
                pixelSize(R.dimen.text_input_cursor_padding),
            )
            // textCursorDrawable exists from API 29; older versions keep the default cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textCursorDrawable = createCursorDrawable(
                    ColorResolver.Colors.resolve(context, R.color.text_input_text),
                )
            }
            // Single-line text is only the default; readAttributes may switch to multi-line.
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_TEXT
        }

        clearButton = QNIconView(context).apply {
            setBackground(createRippleBackground())
            contentDescription = context.getString(R.string.text_input_clear_content_description)
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            iconDrawable = createClearIcon()
            // Icon size is the button size minus the inset on both sides; e.g. a 40 px button with
            // an 8 px inset gives a 24 px icon.
            iconSize = pixelSize(R.dimen.text_input_icon_size) -
                pixelSize(R.dimen.text_input_icon_inset) * Constants.TWO
            // Hidden until updateClearButtonVisibility finds focus and text.
            visibility = GONE
            setOnClickListener { clearText() }
        }

        surfaceLayout = FrameLayout(context).apply {
            background = GradientDrawable().apply {
                cornerRadius = resources.getDimension(R.dimen.text_input_layout_corner_radius)
                setColor(ColorResolver.Colors.resolve(context, R.color.text_input_surface))
            }
            // No vertical padding, so the surface height follows editText and its own vertical
            // padding.
            setPadding(
                pixelSize(R.dimen.text_input_padding_start),
                Constants.ZERO,
                pixelSize(R.dimen.space_base),
                Constants.ZERO,
            )
            addView(
                editText,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // Reserves room at the end so the text does not run under the clear button,
                    // which sits at END in the same FrameLayout.
                    marginEnd = pixelSize(
                        R.dimen.text_input_clear_margin_end,
                    )
                },
            )
            addView(
                clearButton,
                FrameLayout.LayoutParams(
                    pixelSize(R.dimen.text_input_icon_size),
                    pixelSize(R.dimen.text_input_icon_size),
                    Gravity.END or Gravity.CENTER_VERTICAL,
                ),
            )
        }

        addView(
            surfaceLayout,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ),
        )

        readAttributes(attrs, defStyleAttr)

        // Only afterTextChanged is used, to show or hide the clear button as text appears or
        // disappears.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) = Unit

            override fun afterTextChanged(s: Editable?) = updateClearButtonVisibility()
        })
        editText.onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
            updateClearButtonVisibility()
            updateHintColor(hasFocus)
            focusChangeListener?.onFocusChange(view, hasFocus)
        }
        // Copies an enabled state set before initialized became true, when setEnabled skipped the
        // children.
        editText.isEnabled = isEnabled
        clearButton.isEnabled = isEnabled

        initialized = true
        // Without focus this normally leaves the button GONE.
        updateClearButtonVisibility()
    }

    fun setHint(hint: CharSequence?) {
        editText.hint = hint
    }

    fun setHint(@StringRes hintRes: Int) {
        editText.setHint(hintRes)
    }

    fun setOnInputFocusChangeListener(listener: OnFocusChangeListener?) {
        focusChangeListener = listener
    }

    /**
     * Does nothing below API 29.
     */
    fun setCursorColor(@ColorInt color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.textCursorDrawable = createCursorDrawable(color)
        }
    }

    /**
     * Does nothing if the surface background has been replaced by something other than a
     * GradientDrawable.
     */
    fun setSurfaceBackgroundColor(@ColorInt color: Int) {
        (surfaceLayout.background as? GradientDrawable)?.setColor(color)
    }

    /**
     * Moves the cursor to the end; a null text gives position 0.
     */
    fun setText(text: CharSequence?) {
        editText.setText(text)
        editText.setSelection(editText.text?.length ?: Constants.ZERO)
    }

    /**
     * Example: android:maxLines="3" with no inputType gives multiLine true, and TYPE_CLASS_TEXT
     * then gains TYPE_TEXT_FLAG_MULTI_LINE. Without any of these attributes, minLines is 1,
     * maxLines is left unset and the input stays single-line.
     */
    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val styled = context.obtainStyledAttributes(
            attrs,
            R.styleable.QNTextInputLayout,
            defStyleAttr,
            Constants.NO_STYLE,
        )

        val inputTypeValue = styled.getInt(
            R.styleable.QNTextInputLayout_android_inputType,
            InputType.TYPE_CLASS_TEXT,
        )

        val minLinesValue = if (
            styled.hasValue(R.styleable.QNTextInputLayout_android_minLines)
        ) {
            styled.getInt(R.styleable.QNTextInputLayout_android_minLines, Constants.ONE)
        } else {
            Constants.ONE
        }

        val maxLinesValue = if (
            styled.hasValue(R.styleable.QNTextInputLayout_android_maxLines)
        ) {
            styled.getInt(R.styleable.QNTextInputLayout_android_maxLines, Constants.ONE)
        } else {
            null
        }

        // Infix `and` binds tighter than `!=`, and `&&` tighter than `||`, so any one of these
        // three tests makes the field multi-line.
        multiLine =
            inputTypeValue and InputType.TYPE_TEXT_FLAG_MULTI_LINE != Constants.ZERO ||
                minLinesValue > Constants.ONE ||
                maxLinesValue != null &&
                maxLinesValue > Constants.ONE

        editText.isSingleLine = multiLine.not()
        // The multi-line flag is added only to text-class input types; e.g. a number input type
        // with maxLines 2 keeps its input type unchanged.
        editText.inputType = if (multiLine && inputTypeValue and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_TEXT) {
            inputTypeValue or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        } else {
            inputTypeValue
        }
        editText.setMinLines(minLinesValue)
        maxLinesValue?.let {
            editText.setMaxLines(it)
        }
        editText.gravity = (if (multiLine) {
            Gravity.TOP
        } else {
            Gravity.CENTER_VERTICAL
        }) or Gravity.START
        // Falls back to the current imeOptions when the attribute is absent.
        editText.imeOptions = styled.getInt(
            R.styleable.QNTextInputLayout_android_imeOptions,
            editText.imeOptions,
        )
        // A missing hint sets null; the text goes through setText, so the cursor ends up after it.
        editText.hint = styled.getText(R.styleable.QNTextInputLayout_android_hint)
        setText(styled.getText(R.styleable.QNTextInputLayout_android_text))
        styled.recycle()
    }

    /**
     * The oval is the ripple mask, so the ripple stays within a circle; the mask's white color is
     * not shown.
     */
    private fun createRippleBackground(): Drawable {
        val background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ColorResolver.Colors.resolve(context, android.R.color.white))
        }

        return RippleDrawable(
            ColorStateList.valueOf(
                ColorResolver.Colors.resolve(context, R.color.switch_track_base),
            ),
            null,
            background,
        )
    }

    /**
     * requireNotNull throws if the drawable cannot be loaded. mutate keeps the tint from reaching
     * other users of the same drawable resource.
     */
    private fun createClearIcon(): Drawable =
        requireNotNull(
            AppCompatResources.getDrawable(context, R.drawable.emotion),
        ).mutate().also { drawable ->
            DrawableCompat.setTint(
                drawable,
                ColorResolver.Colors.resolve(context, R.color.text_input_text),
            )
        }

    private fun createCursorDrawable(@ColorInt color: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimension(R.dimen.text_input_cursor_corner)
            setColor(color)
            // Sets the drawable's intrinsic size, which gives the cursor its width and height.
            setSize(
                pixelSize(R.dimen.text_input_cursor_width),
                pixelSize(R.dimen.text_input_cursor_height),
            )
        }

    private fun pixelSize(id: Int): Int = resources.getDimensionPixelSize(id)

    /**
     * Runs from onMeasure before super.onMeasure, so gravity and margin changes apply in the same
     * pass without another requestLayout. Multi-line pins the button to the top, level with the
     * first line's top padding.
     */
    private fun positionClearButton() {
        val params = clearButton.layoutParams as? FrameLayout.LayoutParams ?: return

        if (multiLine) {
            params.gravity = Gravity.TOP or Gravity.END
            params.topMargin = editText.paddingTop
        } else {
            params.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            params.topMargin = Constants.ZERO
        }
    }

    private fun updateClearButtonVisibility() {
        clearButton.visibility = when {
            clearButtonEnabled && isEnabled && editText.hasFocus() &&
                !editText.text.isNullOrEmpty() -> VISIBLE

            else -> GONE
        }
    }

    /**
     * Swaps between the focused and unfocused hint colors each time focus changes.
     */
    private fun updateHintColor(focused: Boolean) {
        editText.setHintTextColor(
            ColorResolver.Colors.resolve(
                context,
                if (focused) {
                    R.color.text_input_hint_focused
                } else {
                    R.color.text_input_hint
                },
            ),
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        positionClearButton()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Also hides the clear button when the view is disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The child views are not created yet while the superclass constructor runs.
        if (initialized.not()) {
            return
        }

        editText.isEnabled = enabled
        clearButton.isEnabled = enabled
        updateClearButtonVisibility()
    }

    /**
     * Clearing fires afterTextChanged, which hides the button because the text is now empty;
     * requestFocus keeps typing in the field.
     */
    private fun clearText() {
        editText.text?.clear()
        editText.requestFocus()
    }

    private object Constants {
        const val NO_STYLE = 0
        const val ZERO = 0
        const val ONE = 1
        const val TWO = 2
    }
}
