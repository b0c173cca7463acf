/*
 * Lets the user pick the app language from a list of LanguageOption rows and apply it through
 * AppCompat's per-app locales. The pending choice lives in selectedLanguage. It survives
 * recreation as a language tag, and each click updates which row shows its check mark. Confirming
 * applies the default option at once and asks first for any other choice. Applying always closes
 * the screen through the hosting activity. It changes the application locale only when the
 * language tag differs from the current one.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.obtaren.qwnote.app.R
import com.obtaren.qwnote.app.R as CommonR
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment

class LanguageSettingsFragment : Fragment() {
    /**
     * Row view per option, in LanguageOption.values() order. It is valid only between
     * populateOptions and onDestroyView.
     */
    private val optionViews = LinkedHashMap<LanguageOption, View>()
    private var selectedLanguage: LanguageOption = LanguageOption.defaultOption()
    private var languageDialog: QNAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the default option when there is no saved state or the saved tag does not
        // map to an option.
        selectedLanguage = savedInstanceState?.getString(SELECTED_LANGUAGE_KEY)
            ?.let { LanguageOption.fromLanguageTag(it) }
            ?: LanguageOption.defaultOption()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_language_settings,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsKt.applyStatusBarPadding(view)

        view.findViewById<View>(R.id.language_settings_back).setOnClickListener {
            (requireActivity() as MinutesLanguageHost).closeLanguageSettings()
        }
        view.findViewById<View>(R.id.language_settings_confirm).setOnClickListener {
            showConfirmDialog()
        }
        populateOptions(view.findViewById(R.id.language_settings_options))
        updateSelectionState()
    }

    override fun onResume() {
        super.onResume()
        refreshFollowSystemLabel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(
            SELECTED_LANGUAGE_KEY,
            selectedLanguage.toLocale()?.toLanguageTag().orEmpty()
        )
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view whose fragment it calls back
        // into; clearing the map drops references to the destroyed rows.
        languageDialog?.dismiss()
        languageDialog = null
        optionViews.clear()
        super.onDestroyView()
    }

    private fun populateOptions(container: LinearLayout) {
        // Clearing first keeps the map in step with the freshly inflated rows when the view is
        // recreated.
        optionViews.clear()
        LanguageOption.values().forEachIndexed { index, option ->
            if (index > 0) {
                container.addView(createDividerView())
            }

            val optionView = layoutInflater.inflate(
                R.layout.item_language_option,
                container,
                false
            )
            optionView.findViewById<TextView>(R.id.language_option_title)
                .setText(option.titleRes)
            val subtitle = optionView.findViewById<TextView>(R.id.language_option_subtitle)
            val displayTitle = option.getDisplayTitle(requireContext())
            // The subtitle row collapses entirely when an option has no display title.
            if (displayTitle.isNullOrEmpty()) {
                subtitle.visibility = View.GONE
            } else {
                subtitle.text = displayTitle
                subtitle.visibility = View.VISIBLE
            }
            optionView.setOnClickListener {
                // Clicking the row that is already selected does nothing.
                if (selectedLanguage != option) {
                    selectedLanguage = option
                    updateSelectionState()
                }
            }
            optionViews[option] = optionView
            container.addView(optionView)
        }
    }

    private fun createDividerView(): View {
        return View(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(CommonR.dimen.divider_height)
            ).apply {
                // The same margin on both sides keeps the divider inset symmetrically from the
                // list edges.
                val margin = resources.getDimensionPixelSize(CommonR.dimen.divider_margin)
                marginStart = margin
                marginEnd = margin
            }
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.language_option_divider))
        }
    }

    private fun updateSelectionState() {
        optionViews.forEach { (option, view) ->
            val selected = option == selectedLanguage
            view.isSelected = selected
            // INVISIBLE rather than GONE keeps the check mark's space, so rows do not shift as the
            // selection moves.
            view.findViewById<View>(R.id.language_option_check).visibility =
                if (selected) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun refreshFollowSystemLabel() {
        // Runs on every resume, after the rows exist. It re-reads the follow-system subtitle and
        // always makes it visible, even where populateOptions had hidden it.
        optionViews[LanguageOption.FOLLOW_SYSTEM]
            ?.findViewById<TextView>(R.id.language_option_subtitle)
            ?.apply {
                text = LanguageOption.FOLLOW_SYSTEM.getDisplayTitle(requireContext())
                visibility = View.VISIBLE
            }
    }

    private fun showConfirmDialog() {
        // The default option skips confirmation and is applied straight away.
        if (selectedLanguage == LanguageOption.defaultOption()) {
            applyAppLocale()
            return
        }
        // Prevents a second dialog from stacking on a repeated tap while one is still open.
        if (languageDialog?.isShowing == true) {
            return
        }
        val builder = QNAlertDialog.createBuilder(requireContext())
        builder.setTitleRes(R.string.language_change_dialog_title)
        builder.setMessageRes(R.string.language_change_dialog_message)
        builder.setPositiveButton()
        builder.setPositiveButtonResource(R.string.language_change_dialog_confirm) { _, _ ->
            applyAppLocale()
        }
        languageDialog = builder.show().also { dialog ->
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                // The tint is cleared first so the custom background drawable is not recoloured by
                // the theme tint.
                backgroundTintList = null
                setBackgroundResource(R.drawable.bg_dialog_positive_button)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.dialog_positive_button_text))
            }
            dialog.setOnDismissListener {
                // Clearing the reference on any dismissal lets the next confirm tap open a fresh
                // dialog.
                languageDialog = null
            }
        }
    }

    private fun applyAppLocale() {
        val targetLocale = selectedLanguage.toLocale()
        val currentLocale = AppCompatDelegate.getApplicationLocales().get(0)
        val currentTag = currentLocale?.toLanguageTag().orEmpty()
        (requireActivity() as MinutesLanguageHost).closeLanguageSettings()
        // Only switch the application locale when it actually changes.
        if (targetLocale?.toLanguageTag().orEmpty().equals(currentTag, ignoreCase = true)) {
            return
        }
        AppCompatDelegate.setApplicationLocales(
            if (targetLocale != null) {
                LocaleListCompat.create(targetLocale)
            } else {
                // An empty locale list clears the per-app locale, so the app follows the system
                // language again.
                LocaleListCompat.getEmptyLocaleList()
            }
        )
    }

    private companion object {
        /**
         * Bundle key under which the pending selection's language tag is saved across recreation.
         */
        const val SELECTED_LANGUAGE_KEY = "minutes_account_selected_language"
    }
}
