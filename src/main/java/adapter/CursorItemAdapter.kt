/*
 * Binds cursor rows into a RecyclerView. The layout and holder class are fixed per adapter
 * instance by the constructor's viewType, not by the type RecyclerView passes for each row.
 * onCreateViewHolder inflates a data-binding layout for that type, in most branches gives the
 * binding the adapter's owner, and wraps it in a matching holder. onBindViewHolder routes type 4
 * holders to bindViewHolder and leaves the rest to the base class. Type 10 goes through
 * createHintHolder so subclasses can replace it.
 */
package adapter

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseEventItemBinding
import app.ui.binding.CustomerLocationBinding2
import app.ui.binding.DateTextBinding
import app.ui.binding.EventRemarkBinding
import app.ui.binding.EntryCardBinding
import app.ui.binding.ListItemBinding3
import app.ui.binding.PigDetailBinding5
import app.ui.binding.QuantityCardBinding2
import app.ui.binding.RegistrationBinding
import app.ui.binding.SelectableCardBinding
import app.ui.binding.StatsCardBinding
import app.ui.binding.StatusLabelsBinding
import app.ui.binding.WeightInputBinding
import eu.renrinex.android.R

/**
 * Values 0 to 13 select a layout; any other viewType, negatives included, falls to the
 * header-with-toggle row.
 */
open class CursorItemAdapter(
    context: Context,
    cursor: Cursor?,
    private val viewType: Int
) : CursorRecyclerAdapter(context, cursor) {
    /**
     * Uses the same layout as types 1 and 8, but sets the quantity field's hint to the
     * no-load-weight string and wraps the binding in a TextInfoBinder instead of a
     * CursorRowBinder.
     */
    open fun createHintHolder(parent: ViewGroup, index: Int): TextInfoBinder {
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate(
            inflater,
            R.layout.tile_date_common_cd_weight_text,
            parent,
            false
        ) as BaseEventItemBinding
        // A binding with a lifecycle owner observes LiveData in its expressions only while that
        // owner is active; with a null owner such expressions are not observed.
        val owner = owner
        binding.lifecycleOwner = owner
        binding.quantityText.setHint(R.string.text_no_load_weight)
        return TextInfoBinder(binding)
    }

    /**
     * The PenNamesBinder cast matches what onCreateViewHolder builds for type 4; a subclass
     * returning another holder for that type would make it throw. The position is passed twice to
     * bindViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        when (viewType) {
            4 -> {
                val penHolder = viewHolder as PenNamesBinder
                bindViewHolder(penHolder, index, index)
            }

            else -> {
                super.onBindViewHolder(viewHolder, index)
            }
        }
    }

    /**
     * Example: an adapter built with viewType 4 returns a PenNamesBinder on every call, whatever
     * value arrives in index; index is only passed on to createHintHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, index: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val inflater = LayoutInflater.from(context)
                // DataBindingUtil.inflate returns the layout's generated binding, and the cast
                // throws ClassCastException if that class differs, so each layout and binding type
                // here must change together.
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.table_row_two_level_flag_highlight,
                    parent,
                    false
                ) as WeightInputBinding
                val owner = owner
                binding.lifecycleOwner = owner
                RowBinder(binding)
            }

            1 -> {
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.tile_date_common_cd_weight_text,
                    parent,
                    false
                ) as BaseEventItemBinding
                val owner = owner
                binding.lifecycleOwner = owner
                // Types 1 and 8 share this layout and differ only in the number given to
                // CursorRowBinder (1 versus 3) and in where the lifecycle owner comes from.
                CursorRowBinder(binding, 1)
            }

            2 -> {
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.table_row_toggle_toggle_input_text,
                    parent,
                    false
                ) as StatusLabelsBinding
                val owner = owner
                binding.lifecycleOwner = owner
                FeedingBagViewHolder(binding)
            }

            3 -> {
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.table_row_text_edittext_text_circle,
                    parent,
                    false
                ) as RegistrationBinding
                val owner = owner
                binding.lifecycleOwner = owner
                // Type 3 and the fallback also make CursorRowBinder, through its one-argument
                // constructor and with different bindings.
                CursorRowBinder(binding)
            }

            4 -> {
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.card_stats_volume_row_volume,
                    parent,
                    false
                ) as QuantityCardBinding2
                val owner = owner
                binding.lifecycleOwner = owner
                PenNamesBinder(binding)
            }

            5 -> {
                // This type alone inflates from the parent's context and sets no lifecycle owner,
                // so LiveData in its expressions is not observed.
                val inflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.table_row_two_level_flag_text,
                    parent,
                    false
                ) as ListItemBinding3
                ItemBindingHolder(binding)
            }

            6 -> {
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.pig_sample_card_sample_details,
                    parent,
                    false
                ) as PigDetailBinding5
                // This case casts the adapter's context directly. The owner stays unset
                // unless that context is itself a LifecycleOwner.
                val owner = context as? LifecycleOwner
                binding.lifecycleOwner = owner
                PicklistRowBinder(binding)
            }

            7 -> {
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.tile_stats_volume_bar_distribution_stats,
                    parent,
                    false
                ) as StatsCardBinding
                val owner = owner
                binding.lifecycleOwner = owner
                // Types 0 and 7 both return RowBinder, so its constructor must accept both
                // WeightInputBinding and StatsCardBinding.
                RowBinder(binding)
            }

            8 -> {
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.tile_date_common_cd_weight_text,
                    parent,
                    false
                ) as BaseEventItemBinding
                // Same direct cast as type 6. The owner stays unset unless the context is a LifecycleOwner.
                val owner = context as? LifecycleOwner
                binding.lifecycleOwner = owner
                CursorRowBinder(binding, 3)
            }

            9 -> {
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.card_text_activation_summary,
                    parent,
                    false
                ) as EventRemarkBinding
                val owner = owner
                binding.lifecycleOwner = owner
                SummaryBinder(binding)
            }

            // Delegating here lets an override of createHintHolder change type 10 without touching
            // this switch.
            10 -> createHintHolder(parent, index)
            11 -> {
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.pig_sample_card_observation_item,
                    parent,
                    false
                ) as EntryCardBinding
                val owner = owner
                binding.lifecycleOwner = owner
                // Only this holder receives the adapter itself along with its binding.
                ObservationItemBinder(this, binding)
            }

            12 -> {
                val inflater = LayoutInflater.from(context)
                // Inflated without a binding component
                val binding = SelectableCardBinding.inflate(
                    inflater,
                    parent,
                    false,
                    null
                )
                // Assigns the owner property directly, without the local copy the other branches
                // make; the result for the binding is the same.
                binding.lifecycleOwner = owner
                SurveyFormCursorBinder(binding)
            }

            13 -> {
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.general_row_grid_generic_menu,
                    parent,
                    false
                ) as DateTextBinding
                val owner = owner
                binding.lifecycleOwner = owner
                SurveyResultRowHolder(binding)
            }

            else -> {
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.table_row_header_custom_with_toggle,
                    parent,
                    false
                ) as CustomerLocationBinding2
                val owner = owner
                binding.lifecycleOwner = owner
                CursorRowBinder(binding)
            }
        }
    }
}
