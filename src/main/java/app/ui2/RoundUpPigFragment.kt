/*
 * Builds and drives one pig's card in a round-up picklist from its fragment arguments and its
 * database record. In onCreateView the "picklist_pig_status" string picks the card's colours,
 * labels, status icon and icon animation, while the other arguments set the binding flags. The
 * status buttons are set here and set again in onResume. Numbered RoundUpClickListener instances
 * handle clicks and receive this fragment. onCancelRoundUp and confirmRoundUp report back to a
 * Callback, which is the parent fragment if it implements one and the activity otherwise.
 */
package app.ui2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.anim.AnimatorHelper
import app.bindings.bindDrawable
import app.databinding.text.TextAppearanceHelper
import app.databinding.text.TrailerReader
import androidx.core.content.ContextCompat
import app.icons2.FontAwesomeIcon
import app.icons2.IconDrawable
import app.icons2.Icons
import app.model.Pig
import app.pig2.DatabaseTables
import app.pig2.PigQuery
import app.ui.binding.ConfettiCardBinding
import app.ui.Callback
import eu.renrinex.android.R
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

/**
 * The `pig` property looks the pig up again by its ID argument every time it is read, so each use
 * below runs a fresh database lookup.
 */
class RoundUpPigFragment : SyncAwareFragment() {
    /**
     * Assigned at the start of onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ConfettiCardBinding
    /**
     * Read only inside onCreateView, so it has to be set before the view is created. When false,
     * the countdown never starts, resetPigStatusIcon runs at once, and no confetti is shown.
     */
    @JvmField var scanAnimationEnabled: Boolean = true
    /**
     * Assigned in onCreateView; every status branch gives it an animatorSet before it is started.
     */
    lateinit var iconAnimation: TrailerReader
    /**
     * Progress animator on the progress bar. onCancelRoundUp cancels it, and calling that before
     * onCreateView throws because this field is still unset.
     */
    lateinit var countdownAnimation: ObjectAnimator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfettiCardBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val animator = AnimatorHelper.createProgressAnimator(binding.progressBar)
        // The listener is given this fragment so it can act on the fragment when the animation
        // changes state.
        animator.addListener(VisibilityAnimatorListener(this))
        countdownAnimation = animator
        // Each of these three lines reads `pig`, so each one queries the PIGS table again.
        binding.pigData = pig
        binding.setPigStatus(pig.getLatestWeight(null))
        binding.setPen(pig.pen)
        val args = arguments
        // Throws IllegalStateException when there are no arguments or the key is absent. The key
        // must be supplied even when its value is 0.
        check(args != null && args.containsKey("picklist_pig_priority")) {
            "picklist_pig_priority is not configured in arguments"
        }
        // Editing is allowed only at priority 0; for example, priority 2 gives canEdit = false.
        binding.canEdit = args.getInt("picklist_pig_priority", 0) == 0
        binding.setChecked(getBooleanArgument("selected_manually", false))
        binding.setFlag(getBooleanArgument("observation_confirmation", false))
        binding.setVisible(getBooleanArgument("moved_to_new_pen", false))
        binding.text = getStringArgument("round_up_achievement", null)
        // Codes 0–3 tell the shared listener class which view was clicked; each listener holds
        // this fragment.
        binding.actionContainer.setOnClickListener(RoundUpClickListener(this, 0))
        binding.closeButton.setOnClickListener(RoundUpClickListener(this, 1))
        binding.penIcon.setOnClickListener(RoundUpClickListener(this, 2))
        binding.pigCard.setOnClickListener(RoundUpClickListener(this, 3))
        // exists() runs the query synchronously, on the thread creating the view.
        binding.enabled = DatabaseTables.EMPTY_TABLE.notArchivedObservations().withProcessTypes("registerObservations").exists()
        // Counts the pig's duplicates restricted to sows, the same query that onResume formats
        // into text.
        binding.setCount(pig.duplicates.sows().count(null))
        val status = getStringArgument("picklist_pig_status", null)
        requireContext()
        // Default length is 1000 ms; only the "selected" branch shortens it, to 300 ms.
        val iconAnimation = TrailerReader(2).apply {
            duration = 1000L
        }
        this.iconAnimation = iconAnimation
        // A null status or any unlisted string falls through to the grey "unknown" styling in
        // else.
        when (status) {
            "forced" -> {
                binding.cardContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.orange_200))
                binding.actionContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.orange_300
                    )
                )
                binding.footerLabel.setText(R.string.round_up_forced)
                binding.actionLabel.setText(R.string.round_up_edit_forced)
                binding.pigStatusIcon.bindDrawable(
                    icon = Icons.force,
                    size = binding.root.resources.getDimension(R.dimen.edit_button_size),
                    color = binding.actionLabel.textColors
                )
                // Pulse: both axes grow to 110% and return to 100% together, so the icon stays in
                // proportion.
                iconAnimation.animatorSet = with(binding.pigStatusIcon) {
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(
                                this@with,
                                "scaleY",
                                1.0F,
                                1.1F,
                                1.0F
                            ),
                            ObjectAnimator.ofFloat(
                                this@with,
                                "scaleX",
                                1.0F,
                                1.1F,
                                1.0F
                            )
                        )
                    }
                }
            }

            "picklist_pig_status_eligible" -> {
                binding.cardContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue_200))
                binding.actionContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.blue_300
                    )
                )
                binding.footerLabel.setText(R.string.round_up_eligible)
                binding.actionLabel.setText(R.string.round_up_configure)
                binding.pigStatusIcon.bindDrawable(
                    icon = Icons.eligible,
                    size = binding.root.resources.getDimension(R.dimen.edit_button_size),
                    color = binding.actionLabel.textColors
                )
                iconAnimation.animatorSet = with(binding.pigStatusIcon) {
                    // Starts with a single placeholder value because the icon's width is unknown
                    // before layout; the listener below fills in the real keyframes.
                    val shake = ObjectAnimator.ofFloat(this@with, "translationX", 0.0F)
                    addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
                        // One percent of the icon's width
                        val one = ((right - left).toFloat() / 100.0).toFloat()
                        shake.setFloatValues(
                            0.0F * one,
                            -25.0F * one,
                            20.0F * one,
                            -15.0F * one,
                            10.0F * one,
                            -5.0F * one,
                            0.0F * one,
                            0.0F
                        )
                    }
                    AnimatorSet().apply {
                        // The rotation in degrees runs alongside the horizontal shake, shrinking
                        // from −5° back to 0°.
                        playTogether(
                            shake,
                            ObjectAnimator.ofFloat(
                                this@with, "rotation",
                                0f, -5f, 3f, -3f, 2f, -1f, 0f
                            )
                        )
                    }
                }
            }

            "selected" -> {
                binding.cardContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_200))
                binding.actionContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green_300
                    )
                )
                binding.footerLabel.setText(R.string.round_up_eligible)
                binding.actionLabel.setText(R.string.round_up_skip)
                binding.pigStatusIcon.bindDrawable(
                    icon = Icons.select,
                    size = binding.root.resources.getDimension(R.dimen.edit_button_size),
                    color = binding.actionLabel.textColors
                )
                // Pop-in: the icon fades from transparent while scaling 30% → 105% → 90% → 100%,
                // over the shorter 300 ms.
                iconAnimation.run {
                    duration = 300L
                    animatorSet = with(binding.pigStatusIcon) {
                        AnimatorSet().apply {
                            playTogether(
                                ObjectAnimator.ofFloat(this@with, "alpha", 0f, 1f, 1f, 1f),
                                ObjectAnimator.ofFloat(
                                    this@with,
                                    "scaleX",
                                    0.3f,
                                    1.05f,
                                    0.9f,
                                    1f
                                ),
                                ObjectAnimator.ofFloat(
                                    this@with,
                                    "scaleY",
                                    0.3f,
                                    1.05f,
                                    0.9f,
                                    1f
                                )
                            )
                        }
                    }
                }
                // Confetti needs all three: the field enabled, the "scan_animation" argument true,
                // and a non-null achievement text (the same text bound to binding.text above).
                if (scanAnimationEnabled && getBooleanArgument("scan_animation", false) && getStringArgument(
                        "round_up_achievement",
                        null
                    ) != null
                ) {
                    // Particles burst in all directions (spread 360) from the left edge, 30% down
                    // the view. They are emitted over 100 ms up to a cap of 100, and each fades
                    // out within 2 s.
                    binding.confettiView.start(
                        Party(
                            angle = 0,
                            spread = 360,
                            speed = 0f,
                            maxSpeed = 30f,
                            damping = 0.9f,
                            size = listOf(
                                Size.SMALL,
                                Size.MEDIUM,
                                Size.LARGE
                            ),
                            colors = listOf(
                                0xfce18a,
                                0xff726d,
                                0xf4306d,
                                0xb48def
                            ),
                            shapes = listOf(Shape.Square, Shape.Circle),
                            timeToLive = 2_000L,
                            fadeOutEnabled = true,
                            position = Position.Relative(0.0, 0.3),
                            delay = 0,
                            rotation = Rotation(),
                            emitter = Emitter(100L, TimeUnit.MILLISECONDS).max(100)
                        )
                    )
                }
            }

            "rejected" -> {
                binding.cardContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.secondary_purple_tint
                    )
                )
                binding.actionContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.secondary_purple_pressed
                    )
                )
                binding.footerLabel.setText(R.string.round_up_rejected)
                binding.actionLabel.setText(R.string.round_up_include)
                binding.pigStatusIcon.bindDrawable(
                    icon = Icons.reject,
                    size = binding.root.resources.getDimension(R.dimen.edit_button_size),
                    color = binding.actionLabel.textColors
                )
                // Bounce: after a pause, a 30 px hop up and then a 15 px hop, ending where it
                // started.
                iconAnimation.animatorSet = with(binding.pigStatusIcon) {
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(
                                this@with,
                                "translationY",
                                0.0f, 0.0f, -30.0f, 0.0f, -15.0f, 0.0f, 0.0f
                            )
                        )
                    }
                }
            }

            else -> {
                binding.cardContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray))
                binding.actionContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_300
                    )
                )
                binding.footerLabel.setText(R.string.round_up_unknown)
                binding.actionLabel.setText(R.string.round_up_add)
                // Only the unknown-status card enlarges the action label to 48 sp.
                binding.actionLabel.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    48.0f
                )
                binding.pigStatusIcon.bindDrawable(
                    icon = Icons.pending,
                    size = binding.root.resources.getDimension(R.dimen.edit_button_size),
                    color = binding.actionLabel.textColors
                )
                // Squash and stretch: X and Y move in opposite directions (1.25 against 0.75),
                // then both settle at 1.0.
                iconAnimation.animatorSet = with(binding.pigStatusIcon) {
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(
                                this@with,
                                "scaleX",
                                1.0f, 1.25f, 0.75f, 1.15f, 1.0f
                            ),
                            ObjectAnimator.ofFloat(
                                this@with,
                                "scaleY",
                                1.0f, 0.75f, 1.25f, 0.85f, 1.0f
                            )
                        )
                    }
                }
            }
        }
        // Started only after the when block, once the branch has set animatorSet and, for
        // "selected", the shorter duration.
        iconAnimation.start()
        // The same status string decides the button cards; onResume calls this again.
        setStatusButtons(getStringArgument("picklist_pig_status", null))
        // With the scan animation the countdown runs first; otherwise the icon and layout go
        // straight to their reset state.
        if (scanAnimationEnabled && getBooleanArgument("scan_animation", false)) {
            countdownAnimation.start()
        } else {
            resetPigStatusIcon()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The pig is read once here; the duplicate queries below still run separately.
        val pig = pig
        binding.activeObservations.run {
            val duplicateCount = pig.duplicates.sows().count(null)
            // More than 3 duplicates shows only the number. With 1–3 it lists their codes, ordered
            // by code and joined like "A1, B2". With 0 the text is cleared.
            if (duplicateCount > 3) {
                text = getString(R.string.multiple_sow_cards_assigned_number, duplicateCount)
            } else if (duplicateCount > 0) {
                text = pig.duplicates.sows().orderBy(null, "code", 1, false).pluckStrings("code").joinToString(", ")
            } else {
                text = null
            }
        }
        setStatusButtons(getStringArgument("picklist_pig_status", null))
    }

    /**
     * Maps a status to one or two action cards, each with its own listener code (4–9). Only the
     * eligible status fills the neutral card. Other statuses set only the positive card, so this
     * method never changes the neutral card's visibility for them.
     */
    fun setStatusButtons(pigStatus: String?) {
        when (pigStatus) {
            "picklist_pig_status_eligible" -> {
                showStatusButton(
                    which = DialogInterface.BUTTON_POSITIVE,
                    titleRes = R.string.round_up_select,
                    hintRes = R.string.round_up_select_this_pig,
                    colorRes = R.color.green_300,
                    icon = Icons.select,
                    listener = RoundUpClickListener(this, 4)
                )
                showStatusButton(
                    which = DialogInterface.BUTTON_NEUTRAL,
                    titleRes = R.string.questionnaire_result_reject,
                    hintRes = R.string.round_up_reject_this_pig,
                    colorRes = R.color.secondary_purple_pressed,
                    icon = Icons.reject,
                    listener = RoundUpClickListener(this, 5)
                )
            }
            "rejected" -> {
                showStatusButton(
                    which = DialogInterface.BUTTON_POSITIVE,
                    titleRes = R.string.round_up_include_in_batch,
                    hintRes = R.string.round_up_include_this_pig,
                    colorRes = R.color.green_300,
                    icon = Icons.undo,
                    listener = RoundUpClickListener(this, 7)
                )
            }
            "selected" -> {
                showStatusButton(
                    which = DialogInterface.BUTTON_POSITIVE,
                    titleRes = R.string.questionnaire_result_reject,
                    hintRes = R.string.round_up_reject_this_pig,
                    colorRes = R.color.secondary_purple_pressed,
                    icon = Icons.reject,
                    listener = RoundUpClickListener(this, 6)
                )
            }
            "forced" -> {
                showStatusButton(
                    which = DialogInterface.BUTTON_POSITIVE,
                    titleRes = R.string.round_up_unforce,
                    hintRes = R.string.round_up_unforce_this_pig,
                    colorRes = R.color.gray_300,
                    icon = Icons.undo,
                    listener = RoundUpClickListener(this, 8)
                )
            }
            else -> {
                showStatusButton(
                    which = DialogInterface.BUTTON_POSITIVE,
                    titleRes = R.string.round_up_force,
                    hintRes = R.string.round_up_force_this_pig,
                    colorRes = R.color.orange_300,
                    icon = Icons.force,
                    listener = RoundUpClickListener(this, 9)
                )
            }
        }
    }

    /**
     * Sets a card visible with a title, hint, optional colour, optional icon and listener. It
     * never hides a card.
     */
    fun showStatusButton(
        which: Int,
        @StringRes titleRes: Int,
        @StringRes hintRes: Int,
        @ColorRes colorRes: Int,
        icon: FontAwesomeIcon?,
        listener: View.OnClickListener?
    ) {
        // Any `which` other than NEUTRAL or POSITIVE throws IllegalArgumentException here, before
        // any view is changed.
        val card = when (which) {
            DialogInterface.BUTTON_NEUTRAL -> binding.progressCard
            DialogInterface.BUTTON_POSITIVE -> binding.actionCard
            else -> {
                throw IllegalArgumentException("which must be one of DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL")
            }
        }
        val title = when (which) {
            DialogInterface.BUTTON_NEUTRAL -> binding.footerView
            DialogInterface.BUTTON_POSITIVE -> binding.detailView
            else -> {
                throw IllegalArgumentException("which must be one of DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL")
            }
        }
        val hint = when (which) {
            DialogInterface.BUTTON_NEUTRAL -> binding.progressLabel
            DialogInterface.BUTTON_POSITIVE -> binding.countView
            else -> {
                throw IllegalArgumentException("which must be one of DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL")
            }
        }
        val iconView = when (which) {
            DialogInterface.BUTTON_NEUTRAL -> binding.footerIcon
            DialogInterface.BUTTON_POSITIVE -> binding.detailIcon
            else -> {
                throw IllegalArgumentException("which must be one of DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL")
            }
        }
        card.visibility = View.VISIBLE
        // title and hint are the same view type for both buttons, so the same set-up code applies
        // to either card.
        title.setText(titleRes)
        hint.setHint(hintRes)
        // A colorRes of 0 keeps the title's current colour.
        if (colorRes != 0) {
            title.setTextColor(ContextCompat.getColorStateList(requireContext(), colorRes))
        }
        if (icon != null) {
            val context = iconView.context
            val drawable = IconDrawable(context, icon)
            // The tint is taken from the title after the colour above is applied, so the icon
            // matches the title.
            drawable.applyTintList(title.textColors)
            drawable.setSize(context.resources.getDimensionPixelSize(R.dimen.button_icon_size_large))
            iconView.setImageDrawable(drawable)
        }
        // A null listener replaces any earlier listener with none.
        card.setOnClickListener(listener)
    }

    /**
     * Called from onCreateView when the scan animation is off. It marks the pig editable, sizes
     * the status icon to the avatar dimension, and restores the button text appearance on the
     * action label.
     */
    fun resetPigStatusIcon() {
        binding.pigEditable = true
        val imageLayoutParams = binding.pigStatusIcon.layoutParams as ViewGroup.LayoutParams
        // getDimension returns pixels as a float; toInt() truncates, so 47.9 px becomes 47.
        imageLayoutParams.height = resources.getDimension(R.dimen.pig_avatar_size).toInt()
        imageLayoutParams.width = resources.getDimension(R.dimen.pig_avatar_size).toInt()
        // Assigning the params back makes the view apply the new size.
        binding.pigStatusIcon.layoutParams = imageLayoutParams
        TextAppearanceHelper.apply(binding.actionLabel, R.style.TextAppearance_App_Button)
        val containerLayoutParams = binding.cardContainer.layoutParams
        containerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Each read fetches the pig by the "nl.leeo.extra.PIG_ID" argument. If the lookup gives null,
     * the non-null cast throws.
     */
    val pig: Pig
        get() = DatabaseTables.PIGS.find(
            getRequiredLongArgument(
                "nl.leeo.extra.PIG_ID"
            )
        ) as Pig

    /**
     * The countdown is cancelled before the owner is told, so it cannot keep running after the
     * picklist changes.
     */
    fun onCancelRoundUp() {
        countdownAnimation.cancel()
        val parentFragment = parentFragment
        // A parent fragment that implements Callback takes priority, and the activity is not
        // called in that case.
        if (parentFragment is Callback) {
            parentFragment.onPicklistChanged(this)
            return
        }
        (activity as Callback?)?.onPicklistChanged(this)
    }

    /**
     * Passes the pig and the caller's type through unchanged; unlike onCancelRoundUp it leaves the
     * countdown running.
     */
    fun confirmRoundUp(type: String?) {
        val pig = pig
        val parentFragment = parentFragment
        if (parentFragment is Callback) {
            parentFragment.handlePigSelection(this, pig, type)
            return
        }
        (activity as Callback?)?.handlePigSelection(this, pig, type)
    }
}
