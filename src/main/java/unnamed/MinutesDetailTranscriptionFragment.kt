/*
 * Drives a minutes detail screen's transcript area: it reads detail state and task status from a
 * shared detail view model, and player state and one-off events from a fragment-scoped
 * MinutesAudioViewModel. From these it chooses which child fragments to attach: the player, a
 * sticky player, and either the transcript or a pending-content fragment. It also shows a chapter
 * card or an expanded chapter panel. Chapters are pushed in from outside through setChapters,
 * while observers and setters write the private flags that updateChapterPanel and renderAudioState
 * read back. All child fragment changes are looked up by tag first, so repeated emissions do not
 * stack duplicates. Two alert dialogs for pending audio actions are held in fields and dismissed
 * when the view is destroyed.
 */
package unnamed

import android.graphics.Paint
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obtaren.qwnote.app.R
import com.obtaren.qwnote.ui.icon.QNIconView

class MinutesDetailTranscriptionFragment : Fragment() {

    /**
     * Created on first access and scoped to this fragment. NONE mode has no locking, so every
     * access must come from one thread; here that is the main thread, through lifecycle callbacks,
     * observers and clicks.
     */
    private val viewModel: MinutesAudioViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            DetailViewModelAccess.audioViewModelFactory(this)
        ).get(MinutesAudioViewModel::class.java)
    }

    /**
     * The player visibility last applied by renderAudioState. Comparing against it means player
     * fragment transactions run only when visibility actually flips.
     */
    private var isPlayerShown: Boolean = false
    /**
     * Set from TranscriptUtils.canLoadAudio on each detail emission, not from playback state. It
     * decides whether the player and shortcut buttons show.
     */
    private var isAudioPlaying: Boolean = false
    /**
     * Null until the first detail emission, then computed once from the task store status and
     * never recomputed. renderAudioState falls back to true while it is still null.
     */
    private var isIncognito: Boolean? = null
    /**
     * Stays false until the first non-null detail arrives; it is one of the inputs that gate the
     * chapter panel.
     */
    private var isDataReady: Boolean = false
    private var hasChapters: Boolean = false
    /**
     * Forced back to false whenever setChapters reports no chapters. The card and the panel are
     * never both visible: this flag picks which one shows.
     */
    private var isChapterPanelExpanded: Boolean = false
    private var chapters: List<MeetingBriefItem> = emptyList()
    private var currentChapter: MeetingBriefItem? = null
    /**
     * The chapter currently bound to the flipper's visible child. Null means nothing is bound, so
     * the next render binds in place without sliding.
     */
    private var displayedChapter: MeetingBriefItem? = null
    /**
     * Together with lastRenderedKey, this is a snapshot of the last chapter list build.
     * computeScrollTarget compares against it to skip rebuilds, and both are cleared in
     * onDestroyView so a fresh view rebuilds its list.
     */
    private var renderedChapters: List<MeetingBriefItem> = emptyList()
    private var lastRenderedKey: String? = null
    private var actionDialog: QNAlertDialog? = null
    private var confirmDialog: QNAlertDialog? = null

    /**
     * Does nothing if the state is unchanged. This is the only path that requests the animated
     * transition. Without a view, the flag is still stored and applied on the next
     * updateChapterPanel call.
     */
    fun setChapterPanelExpanded(isExpanded: Boolean) {
        if (isChapterPanelExpanded != isExpanded) {
            isChapterPanelExpanded = isExpanded
            view?.let { updateChapterPanel(it, animate = true) }
        }
    }

    /**
     * Picks the current chapter as: the explicit current if given, else the previous current if
     * its id is still in the new list, else the first entry. Example: previous id 7, new ids
     * [3,7,9], current null gives the previous object with id 7, not the new list's entry for 7.
     */
    fun setChapters(
        chapters: List<MeetingBriefItem>,
        current: MeetingBriefItem?,
        hasChapters: Boolean
    ) {
        val previous = currentChapter
        // Keep the current chapter only if it is still part of the new list.
        val preserved = previous?.takeIf { line -> chapters.any { it.id == line.id } }
        this.chapters = chapters
        currentChapter = current ?: preserved ?: chapters.firstOrNull()
        this.hasChapters = hasChapters
        // When no chapters exist, the panel collapses and displayedChapter is reset, so the next
        // time chapters appear they are bound without a slide.
        if (!hasChapters) {
            isChapterPanelExpanded = false
            displayedChapter = null
            view?.findViewById<ViewFlipper>(R.id.minutes_detail_sticky_chapter_flipper)?.let(::clearFlipperAnimations)
        }
        // Applies the change without the card/panel transition.
        view?.let { updateChapterPanel(it) }
    }

    fun isPlayerVisible(): Boolean = isPlayerShown

    /**
     * Returns early when detached or after state is saved, because popBackStackImmediate throws
     * once state is saved. If nothing was popped, there is no earlier entry to return to, so the
     * host activity is finished.
     */
    private fun finishIfNoBackStack() {
        val host = this
        if (!host.isAdded || host.parentFragmentManager.isStateSaved) return
        val canRemove = !host.parentFragmentManager.popBackStackImmediate()
        if (canRemove) {
            host.activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_minutes_detail_transcription, container, false)

    /**
     * The view is captured by the observer closures. Click listeners are bound before any observer
     * can toggle visibility.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners(view)
        observeAudioState(view)
        observeAudioEvents()
        observeDetailState(view)
    }

    /**
     * Dialogs are dismissed while the view still exists. The render snapshot is reset so a
     * recreated view does not skip building its chapter list.
     */
    override fun onDestroyView() {
        dismissActionDialogs()
        renderedChapters = emptyList()
        lastRenderedKey = null
        super.onDestroyView()
    }

    /**
     * Playback is paused every time the fragment leaves the started state.
     */
    override fun onStop() {
        viewModel.pause()
        super.onStop()
    }

    private fun observeAudioState(view: View) {
        viewModel.uiStateData.observe(viewLifecycleOwner, ObserverWrapper { state ->
            renderAudioState(view, state)
        })
    }

    /**
     * A null pending action closes both dialogs. Sync errors come wrapped in a single-use event,
     * so getContentIfNotHandled stops a redelivered value from toasting twice.
     */
    private fun observeAudioEvents() {
        viewModel.playbackEventData.observe(viewLifecycleOwner, ObserverWrapper { action ->
            renderPendingAudioAction(action)
        })
        viewModel.dialogEventData.observe(viewLifecycleOwner, ObserverWrapper { event ->
            event.getContentIfNotHandled()?.let(::showSyncError)
        })
    }

    /**
     * Two observers share one flow: both a detail emission and a task status change re-apply the
     * detail to the player when it is loadable. Both then re-resolve whether pending content or
     * the transcript should show.
     */
    private fun observeDetailState(view: View) {
        val access = DetailViewModelAccess.detailViewModel(this)
        access.detailLive.observe(viewLifecycleOwner, ObserverWrapper { detailState ->
            val stable = detailState ?: return@ObserverWrapper
            // The player shows for a minutes that has audio to play.
            isAudioPlaying = TranscriptUtils.canLoadAudio(stable)
            isDataReady = true
            if (isIncognito == null) {
                isIncognito = TranscriptUtils.computeIncognito(access.taskStore.getStatus())
            }
            // A detail with nothing loadable pauses any playback instead of feeding the player.
            if (isAudioPlaying) {
                viewModel.applyDetail(stable)
            } else {
                viewModel.pause()
            }
            renderIncognitoBanner(view, stable)
            // Needed because isAudioPlaying may have just changed. The audio state observer only
            // fires on player state changes, so the player is re-rendered here with its last
            // state, or Loading if none exists yet.
            renderAudioState(view, viewModel.uiStateData.value ?: PlayerState.Loading.INSTANCE)
            // The result picks the child fragment: true attaches the pending-content fragment,
            // false attaches the transcript.
            val shouldWait = SyncStateResolver.resolve(
                stable,
                access.taskStore,
                true
            )
            showTranscriptContent(shouldWait)
        })
        // Skips until the detail is available. Unlike the detail observer, this path does not
        // update isAudioPlaying or re-render the player.
        access.taskStore.statusData.observe(viewLifecycleOwner, ObserverWrapper {
            val stable = access.detail ?: return@ObserverWrapper
            val shouldSync = TranscriptUtils.canLoadAudio(stable)
            if (shouldSync) {
                viewModel.applyDetail(stable)
            }
            val shouldWait = SyncStateResolver.resolve(
                stable,
                access.taskStore,
                true
            )
            showTranscriptContent(shouldWait)
        })
    }

    /**
     * The banner's visibility comes from the history mode. Its text is set only when it is shown,
     * choosing the retained variant for INCOGNITO_RETAINED.
     */
    private fun renderIncognitoBanner(view: View, detail: DetailState) {
        val banner = view.findViewById<View>(R.id.minutes_incognito_banner)
        val historyMode = TranscriptUtils.historyModeOf(detail)
        val shouldShow = TranscriptUtils.isBannerVisible(historyMode)
        banner.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (banner.visibility == View.VISIBLE) {
            view.findViewById<TextView>(R.id.minutes_incognito_banner_text).setText(
                if (historyMode == HistoryMode.INCOGNITO_RETAINED) {
                    R.string.minutes_detail_incognito_retained_banner
                } else {
                    R.string.minutes_detail_incognito_banner
                }
            )
        }
    }

    /**
     * Player visibility follows isAudioPlaying, not the incoming state; the state only affects the
     * record button. The player fragment and the transcript's follow control are touched only on a
     * visibility change.
     */
    private fun renderAudioState(view: View, state: PlayerState) {
        val shouldShowPlayer = isAudioPlaying
        if (isPlayerShown != shouldShowPlayer) {
            isPlayerShown = shouldShowPlayer
            updatePlayerVisibility(shouldShowPlayer, isIncognito ?: true)
            getTranscriptionFragment()?.updateFollowVisibility(shouldShowPlayer)
        }
        updateIconButtons(view, shouldShowPlayer)
        updateRecordButton(view, state)
        // Re-rendered because attaching the sticky player inside the expanded panel depends on
        // isPlayerShown.
        updateChapterPanel(view)
    }

    /**
     * The chapter card and the expand button both only expand the panel; neither collapses it.
     */
    private fun bindClickListeners(view: View) {
        view.findViewById<QNIconView>(R.id.minutes_shortcut_record).setOnClickListener {
            viewModel.togglePlayback()
        }
        view.findViewById<View>(R.id.minutes_transcription_chapter_card).setOnClickListener {
            expandChapterPanel()
        }
        view.findViewById<View>(R.id.minutes_player_expand_button).setOnClickListener {
            expandChapterPanel()
        }
    }

    fun expandChapterPanel() {
        setChapterPanelExpanded(true)
    }

    /**
     * collapseChapterPanel and closeChapterPanel both set the same collapsed state.
     */
    fun collapseChapterPanel() {
        setChapterPanelExpanded(false)
    }

    fun closeChapterPanel() {
        setChapterPanelExpanded(false)
    }

    /**
     * Also removes the sticky player fragment when the player hides. The isDestroyed check keeps
     * transactions off a destroyed child manager.
     */
    private fun updateIconButtons(view: View, showPlayer: Boolean) {
        view.findViewById<View>(R.id.minutes_shortcut_record).visibility =
            if (showPlayer) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.minutes_chapter_sticky_player).visibility =
            if (showPlayer) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.minutes_player_expand_button).contentDescription =
            if (showPlayer) {
                getString(R.string.minutes_detail_play_audio_from_transcript)
            } else {
                getString(R.string.minutes_detail_record_meeting)
            }
        if (!showPlayer && !childFragmentManager.isDestroyed) {
            val sticky =
                childFragmentManager.findFragmentByTag(STICKY_PLAYER_TAG)
            if (sticky != null) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(sticky)
                transaction.commit()
            }
        }
    }

    /**
     * The button is enabled unless the state maps to PlaybackAction.NONE, and it is dimmed to 0.45
     * alpha when disabled. The pause icon shows only for a Ready state that is playing. For the
     * description, retry takes priority over pause, then resume. Example: Ready with playing=true
     * and a non-retry command gives the pause icon and the pause text.
     */
    private fun updateRecordButton(view: View, state: PlayerState) {
        val button = view.findViewById<QNIconView>(R.id.minutes_shortcut_record)
        val ready = state as? PlayerState.Ready
        val action = CommandMappingKt.toCommand(state)
        button.isEnabled = action != PlaybackAction.NONE
        button.alpha = if (button.isEnabled) FULL_ALPHA else DIMMED_ALPHA
        button.setIconResource(
            if (ready?.playing == true) {
                R.drawable.media_pause
            } else {
                R.drawable.media_play
            }
        )
        button.contentDescription = getString(
            when {
                action == PlaybackAction.RETRY_SOURCE -> R.string.minutes_detail_audio_retry
                ready?.playing == true -> R.string.minutes_detail_pause_audio
                else -> R.string.minutes_detail_resume_audio
            }
        )
    }

    /**
     * The slot's visibility is set even when the child manager is destroyed. isIncognito is read
     * only when the player fragment is created, so a later change does not recreate an existing
     * player.
     */
    private fun updatePlayerVisibility(showPlayer: Boolean, isIncognito: Boolean) {
        val root = view
        val slot = root?.findViewById<View>(R.id.minutes_player_slot)
        slot?.visibility = if (showPlayer) View.VISIBLE else View.GONE
        if (childFragmentManager.isDestroyed) return
        val player =
            childFragmentManager.findFragmentByTag(PLAYER_TAG)
        if (showPlayer && player == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(
                R.id.minutes_player_slot,
                PlayerFragments.player(isIncognito),
                PLAYER_TAG
            )
            transaction.commit()
        } else if (!showPlayer && player != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(player)
            transaction.commit()
        }
    }

    /**
     * This is the central chapter render, reached from setChapters, from expand and collapse, and
     * from every audio render. TranscriptUtils decides overall visibility; inside that, the
     * collapsed card or the expanded panel shows.
     */
    private fun updateChapterPanel(root: View, animate: Boolean = false) {
        val ready = isDataReady
        val hasChapterGroup = hasChapters
        val chaptersAvailable = chapters.isNotEmpty()
        val visible = TranscriptUtils.shouldShowChapterPanel(
            ready,
            hasChapterGroup,
            chaptersAvailable
        )
        val card = root.findViewById<View>(R.id.minutes_transcription_chapter_card)
        val panel = root.findViewById<View>(R.id.minutes_transcription_chapter_panel)
        // Captured before visibilities change, so renderChapter slides only a card that was
        // already on screen.
        val wasCardVisible = card.visibility == View.VISIBLE
        val showCard = visible && !isChapterPanelExpanded
        val showPanel = visible && isChapterPanelExpanded
        // The delayed transition must begin before the visibility writes below, so it records the
        // start layout and animates to the new one. It starts only for animated calls where the
        // card or the panel actually changes visibility.
        if (animate && visible && (card.visibility != (if (showCard) View.VISIBLE else View.GONE) ||
                panel.visibility != (if (showPanel) View.VISIBLE else View.GONE))
        ) {
            (root as? ViewGroup)?.let { animateCards(it, card, panel) }
        }
        card.visibility = if (showCard) View.VISIBLE else View.GONE
        panel.visibility = if (showPanel) View.VISIBLE else View.GONE
        // A hidden panel forgets the bound chapter and stops any slide, so showing it again binds
        // without animation.
        if (!visible) {
            displayedChapter = null
            clearFlipperAnimations(root.findViewById(R.id.minutes_detail_sticky_chapter_flipper))
            return
        }
        val chapter = currentChapter ?: chapters.first()
        // Slide the collapsed card only when it was already on screen.
        renderChapter(root, chapter, !isChapterPanelExpanded && wasCardVisible)
        // The expanded panel carries the sticky player only while the main player is shown, and it
        // also rebuilds the chapter list.
        if (isChapterPanelExpanded) {
            if (isPlayerShown) showStickyPlayer()
            renderChapterList(root, chapter)
        }
    }

    /**
     * Handles three cases. The same id rebinds text in place. The first bind, or any unanimated
     * bind, writes into the current child. Otherwise the text goes into the next child and the
     * flipper slides to it.
     */
    private fun renderChapter(root: View, chapter: MeetingBriefItem, isAnimated: Boolean) {
        val flipper = root.findViewById<ViewFlipper>(R.id.minutes_detail_sticky_chapter_flipper)
        val previous = displayedChapter
        if (previous?.id == chapter.id) {
            val child = flipper.currentView
            // Each flipper child has its own id pair, and displayedChild 0 selects the _a ids.
            bindChapterText(child, flipper.displayedChild == 0, chapter)
            displayedChapter = chapter
            return
        }
        if (!isAnimated || previous == null) {
            clearFlipperAnimations(flipper)
            val child = flipper.currentView
            bindChapterText(child, flipper.displayedChild == 0, chapter)
            displayedChapter = chapter
            return
        }
        clearFlipperAnimations(flipper)
        // With two children the index alternates 0, 1, 0, so the hidden child always receives the
        // new text.
        val nextIndex = (flipper.displayedChild + 1) % flipper.childCount
        val nextChildView = flipper.getChildAt(nextIndex)
        bindChapterText(nextChildView, nextIndex == 0, chapter)
        // The values named fromX/toX are passed as Y deltas, relative to the view's own height, so
        // the slide is vertical. Example: previous start 60, new start 120 is forward, so the new
        // text enters from one height below while the old exits one height upward.
        val movingForward = isChapterAfter(previous, chapter)
        flipper.setInAnimation(
            createSlideAnimation(
                fromX = if (movingForward) FULL_ALPHA else -FULL_ALPHA,
                toX = 0f
            )
        )
        flipper.setOutAnimation(
            createSlideAnimation(
                fromX = 0f,
                toX = if (movingForward) -FULL_ALPHA else FULL_ALPHA
            )
        )
        flipper.showNext()
        displayedChapter = chapter
    }

    /**
     * isLeftColumn only selects between the _a and _b view ids; the time shows the chapter's
     * startTime, formatted.
     */
    private fun bindChapterText(
        root: View,
        isLeftColumn: Boolean,
        chapter: MeetingBriefItem
    ) {
        val timeId = if (isLeftColumn) R.id.minutes_chapter_time_a else R.id.minutes_chapter_time_b
        val titleId = if (isLeftColumn) R.id.minutes_chapter_title_a else R.id.minutes_chapter_title_b
        root.findViewById<TextView>(timeId).text = TranscriptUtils.formatTime(chapter.startTime)
        root.findViewById<TextView>(titleId).text = chapter.title
    }

    /**
     * ChangeBounds and Fade run together for 220 ms on just the card and the panel. The caller
     * must start this before changing their visibility.
     */
    private fun animateCards(parent: ViewGroup, card: View, panel: View) {
        val targets = listOf(card, panel)
        val set = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            duration = TRANSITION_DURATION_MS
            interpolator = DecelerateInterpolator()
            addTransition(ChangeBounds().apply { targets.forEach(::addTarget) })
            addTransition(Fade().apply { targets.forEach(::addTarget) })
        }
        TransitionManager.beginDelayedTransition(parent, set)
    }

    /**
     * Nulling the in and out animations makes the next showNext or rebind instant, and
     * clearAnimation stops a slide that is still running on either child.
     */
    private fun clearFlipperAnimations(flipper: ViewFlipper) {
        flipper.inAnimation = null
        flipper.outAnimation = null
        repeat(flipper.childCount) { index -> flipper.getChildAt(index).clearAnimation() }
    }

    /**
     * The X deltas are fixed at 0; only the Y values move, as fractions of the view's own size,
     * over 220 ms with deceleration.
     */
    private fun createSlideAnimation(fromX: Float, toX: Float): TranslateAnimation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            NO_OFFSET.toFloat(),
            Animation.RELATIVE_TO_SELF,
            NO_OFFSET.toFloat(),
            Animation.RELATIVE_TO_SELF,
            fromX,
            Animation.RELATIVE_TO_SELF,
            toX
        ).apply {
            duration = ANIMATION_DURATION_MS
            interpolator = DecelerateInterpolator()
        }
    }

    /**
     * Compares start times first. On a tie it compares list positions, and if either chapter is
     * missing from the list it counts as forward. Example: both start at 300, previous index 2,
     * next index 1 gives false, so the slide runs backward.
     */
    private fun isChapterAfter(previous: MeetingBriefItem, next: MeetingBriefItem): Boolean {
        if (previous.startTime != next.startTime) return next.startTime > previous.startTime
        val previousIndex = chapters.indexOfFirst { it.id == previous.id }
        val nextIndex = chapters.indexOfFirst { it.id == next.id }
        return previousIndex < 0 || nextIndex < 0 || nextIndex > previousIndex
    }

    /**
     * computeScrollTarget decides both whether to rebuild and whether to keep the current row in
     * view. When a rebuild happens, all rows are recreated and the old scroll offset is read
     * before removeAllViews.
     */
    private fun renderChapterList(root: View, current: MeetingBriefItem) {
        val scrollTarget = TranscriptUtils.computeScrollTarget(
            renderedChapters,
            lastRenderedKey,
            chapters,
            current
        )
        if (!scrollTarget.shouldRender) return
        val currentKey = TranscriptUtils.chapterKeyOf(current)
        val scrollView = root.findViewById<ScrollView>(R.id.minutes_chapter_list_scroll)
        val currentScroll = scrollView.scrollY
        val list = root.findViewById<LinearLayout>(R.id.minutes_chapter_list)
        list.removeAllViews()
        val inflater = LayoutInflater.from(root.context)
        var currentChild: View? = null
        chapters.forEachIndexed { index, line ->
            val isCurrent = TranscriptUtils.chapterKeyOf(line) == currentKey
            val child = inflater.inflate(R.layout.minutes_chapter_list_item, list, false)
            (child.layoutParams as LinearLayout.LayoutParams).apply {
                bottomMargin = if (index == chapters.lastIndex) {
                    0
                } else {
                    resources.getDimensionPixelSize(R.dimen.minutes_chapter_item_spacing)
                }
            }
            child.findViewById<TextView>(R.id.minutes_chapter_item_time).apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                text = TranscriptUtils.formatTime(line.startTime)
            }
            child.findViewById<TextView>(R.id.minutes_chapter_item_title).apply {
                text = line.title
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isCurrent) R.color.common_theme_color else R.color.qncolor_gray_1633
                    )
                )
            }
            // Does nothing while the pending-content fragment is attached instead of the
            // transcript.
            child.setOnClickListener { getTranscriptionFragment()?.scrollToChapter(line) }
            list.addView(child)
            if (isCurrent) currentChild = child
        }
        // A copy is stored so that later changes to the passed-in list cannot alter the snapshot.
        renderedChapters = chapters.toList()
        lastRenderedKey = currentKey
        // Posted so the new rows are laid out first; before that their top, bottom and height
        // values are not valid.
        scrollView.post {
            if (scrollTarget.keepCurrentVisible) {
                currentChild?.let { child ->
                    when {
                        // A row above the viewport scrolls to its top, and a row below is aligned
                        // to the bottom edge. Example: scrollY 200, height 400, row bottom 650
                        // gives 650 > 600, so it scrolls to 250.
                        child.top < scrollView.scrollY ->
                            scrollView.smoothScrollTo(0, child.top)
                        child.bottom > scrollView.scrollY + scrollView.height ->
                            scrollView.smoothScrollTo(
                                0,
                                child.bottom - scrollView.height
                            )
                    }
                }
                return@post
            }
            // Restore the previous scroll position, clamped to the new content height.
            val maxScroll = (scrollView.getChildAt(0)?.height ?: 0) - scrollView.height
            scrollView.scrollTo(
                0,
                currentScroll.coerceAtMost(maxScroll.coerceAtLeast(0))
            )
        }
    }

    /**
     * Returns null while the pending-content fragment occupies the container.
     */
    private fun getTranscriptionFragment(): MinutesTranscriptFragment? =
        childFragmentManager.findFragmentByTag(TRANSCRIPTION_CONTENT_TAG) as? MinutesTranscriptFragment

    fun pauseTranscription() {
        getTranscriptionFragment()?.stopFollowing()
    }

    /**
     * Returns when the wanted fragment is already attached, so repeated emissions do not recreate
     * it. Otherwise replace swaps out whichever of the two fragments was there.
     */
    private fun showTranscriptContent(showPending: Boolean) {
        val tag =
            if (showPending) TRANSCRIPT_PENDING_TAG else TRANSCRIPTION_CONTENT_TAG
        if (childFragmentManager.findFragmentByTag(tag) != null || childFragmentManager.isDestroyed) return
        val content = if (showPending) ContentFragment() else MinutesTranscriptFragment()
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.minutes_transcription_content_container, content, tag)
        transaction.commit()
    }

    /**
     * Attaches the sticky player at most once and only while the main player is shown. Removal
     * happens in updateIconButtons.
     */
    private fun showStickyPlayer() {
        if (!isPlayerShown ||
            childFragmentManager.findFragmentByTag(STICKY_PLAYER_TAG) != null ||
            childFragmentManager.isDestroyed
        ) return
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            R.id.minutes_chapter_sticky_player,
            PlayerFragments.sticky(),
            STICKY_PLAYER_TAG
        )
        transaction.commit()
    }

    /**
     * DEVICE_SYNC and DELETE_MISSING_DEVICE_FILE each open their dialog, and null closes both; any
     * other action leaves the dialogs as they are.
     */
    private fun renderPendingAudioAction(action: MinutesAudioPendingAction?) {
        when (action) {
            MinutesAudioPendingAction.DEVICE_SYNC -> showActionDialog()
            MinutesAudioPendingAction.DELETE_MISSING_DEVICE_FILE -> showConfirmDialog()
            null -> dismissActionDialogs()
            else -> Unit
        }
    }

    /**
     * Only one of the two dialogs shows at a time, because opening one dismisses the other. It
     * cannot be cancelled, so the user must choose between clearing the pending action and
     * starting a device sync.
     */
    private fun showActionDialog() {
        if (actionDialog?.isShowing == true || context == null) return
        confirmDialog?.dismiss()
        actionDialog = QNAlertDialog.createBuilder(requireContext())
            .apply {
                setIconRes(R.drawable.status_fail_big)
                setIconTint(R.color.common_theme_color)
                setTitleRes(R.string.cantbuy_transcribe_qraduan_abnormal_title)
                setMessageRes(R.string.cantbuy_transcribe_qraduan_abnormal_text)
                setNegativeButtonRes(R.string.cantbuy_transcribe_qraduan_abnormal_button2) { _, _ ->
                    viewModel.clearPendingAction()
                }
                setPositiveButtonRes(R.string.cantbuy_transcribe_qraduan_abnormal_button) { _, _ ->
                    viewModel.startDeviceSync()
                }
                setCancelable(false)
            }
            .build()
            .also { dialog ->
                actionDialog = dialog
                dialog.setOnDismissListener {
                    // Clears the field only if it still refers to this dialog, so a newer dialog
                    // stored there is not lost.
                    if (actionDialog === dialog) actionDialog = null
                }
                dialog.show()
            }
    }

    /**
     * The positive button clears the pending action before deleting the task; the negative button
     * only clears it.
     */
    private fun showConfirmDialog() {
        if (confirmDialog?.isShowing == true || context == null) return
        actionDialog?.dismiss()
        confirmDialog = QNAlertDialog.createBuilder(requireContext())
            .apply {
                setTitleRes(R.string.cantbuy_transcribe_qraduan_abnormal_title42)
                setMessageRes(R.string.cantbuy_transcribe_qraduan_abnormal_text42)
                setNegativeButtonRes(R.string.cantbuy_transcribe_qraduan_abnormal_button2) { _, _ ->
                    viewModel.clearPendingAction()
                }
                setPositiveButtonRes(R.string.cantbuy_transcribe_qraduan_abnormal_button42) { _, _ ->
                    viewModel.clearPendingAction()
                    deleteTranscript()
                }
                setCancelable(false)
            }
            .build()
            .also { dialog ->
                confirmDialog = dialog
                dialog.setOnDismissListener {
                    if (confirmDialog === dialog) confirmDialog = null
                }
                dialog.show()
            }
    }

    private fun dismissActionDialogs() {
        actionDialog?.dismiss()
        actionDialog = null
        confirmDialog?.dismiss()
        confirmDialog = null
    }

    /**
     * The when covers both error kinds with no else branch. Nothing is shown once the fragment is
     * detached.
     */
    private fun showSyncError(error: SyncErrorKind) {
        val appContext = context ?: return
        ToastUtils.show(
            appContext,
            when (error) {
                SyncErrorKind.SYNC_FAILED ->
                    R.string.minutes_detail_sync_error
                SyncErrorKind.DEVICE_DISCONNECTED ->
                    R.string.minutes_detail_device_disconnected
            },
            0
        )
    }

    /**
     * On success, the task list is refreshed and a toast shows only if still attached; then the
     * screen pops back or the activity finishes. On failure, ErrorMessages derives the text, with
     * the generic delete-failed string as fallback.
     */
    private fun deleteTranscript() {
        DetailViewModelAccess.detailViewModel(this).deleteCurrentTask(object : ResultCallback<Unit> {
            override fun onSuccess(value: Unit) {
                AppState.INSTANCE.refreshTaskList()
                context?.let { appContext ->
                    ToastUtils.show(
                        appContext,
                        R.string.minutes_detail_delete_success,
                        0,
                        Severity.SUCCESS
                    )
                }
                finishIfNoBackStack()
            }

            override fun onError(error: ServiceError) {
                val appContext = context ?: return
                ToastUtils.show(
                    appContext,
                    ErrorMessages.messageOf(
                        error,
                        appContext.getString(R.string.minutes_detail_delete_failed)
                    ),
                    0
                )
            }
        })
    }

    /**
     * The tags identify child fragments across calls. FULL_ALPHA also serves as the slide distance
     * of one full view size.
     */
    companion object {
        private const val PLAYER_TAG = "minutes_detail_player"
        private const val STICKY_PLAYER_TAG = "minutes_detail_sticky_player"
        private const val TRANSCRIPTION_CONTENT_TAG =
            "minutes_detail_transcription_content"
        private const val TRANSCRIPT_PENDING_TAG =
            "minutes_detail_transcript_pending"
        private const val ANIMATION_DURATION_MS = 220L
        private const val DIMMED_ALPHA = 0.45f
        private const val NO_OFFSET = 0
        private const val TRANSITION_DURATION_MS = 220L
        private const val FULL_ALPHA = 1f
    }
}
