/*
 * Shows a tip banner at the top of the activity's content view and keeps it below the status bar.
 * show inflates the layout, sets its two texts, adds it with side margins, and installs an insets
 * listener that recomputes the top margin on every insets dispatch. A one-shot pre-draw listener
 * reports the first frame only while the tip is attached. dismiss clears the listener and detaches
 * the view.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import kotlin.math.max
import com.obtaren.qwnote.app.R

class TopMarginTip(private val group: ViewGroup, private val view: View) {

    fun dismiss() {
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        (view.parent as? ViewGroup)?.removeView(view)
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            title: CharSequence,
            content: CharSequence,
            onFirstFrameShown: () -> Unit
        ): TopMarginTip {
            val group: ViewGroup = activity.findViewById(android.R.id.content)
            val rootView = LayoutInflater.from(activity).inflate(R.layout.holmes_top_tips, group, false)
            rootView.findViewById<TextView>(R.id.holmes_title).text = title
            rootView.findViewById<TextView>(R.id.holmes_divider).text = content
            val horizontalMargin = activity.resources.getDimensionPixelSize(R.dimen.holmes_horizontal_margin)

            // updateTopMargin casts the view's params back to FrameLayout.LayoutParams, so the
            // view must keep params of this type.
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP
            ).apply {
                marginStart = horizontalMargin
                marginEnd = horizontalMargin
            }

            group.addView(rootView, layoutParams)

            val holmesMargin = TopMarginTip(group, rootView)

            ViewCompat.setOnApplyWindowInsetsListener(rootView, holmesMargin::handleWindowInsets)
            // Asks for a new insets dispatch, so the margin is set even if insets were dispatched
            // before the view was added.
            ViewCompat.requestApplyInsets(rootView)

            // Report the first frame only if the tip is still attached after the first draw
            OneShotPreDrawListener.add(
                rootView,
                Runnable {
                    // Posting delays the check until after the drawing pass, so a dismiss in
                    // between leaves parent null and skips the callback.
                    rootView.post {
                        if (rootView.parent != null) {
                            onFirstFrameShown()
                        }
                    }
                }
            )

            return holmesMargin
        }
    }

    private fun handleWindowInsets(insets: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val top = compat.getInsets(WindowInsetsCompat.Type.statusBars()).top
        updateTopMargin(top)
        // The insets are returned unchanged.
        return compat
    }

    private fun updateTopMargin(top: Int) {
        val xy = IntArray(2)
        group.getLocationOnScreen(xy)

        val margin = view.resources.getDimensionPixelSize(R.dimen.holmes_top_margin)
        // The status bar top is measured on the screen, so the group's own screen offset is
        // subtracted. Example: an inset of 63 with the group at y 0 gives 63. With the group at y
        // 80, 63 − 80 is clamped to 0, so only the base margin applies.
        val newTopMargin = max(0, top - xy[1])

        val layout = view.layoutParams as FrameLayout.LayoutParams
        layout.topMargin = newTopMargin + margin
        // Assigning the params again makes the view lay out with the new margin.
        view.layoutParams = layout
    }
}
