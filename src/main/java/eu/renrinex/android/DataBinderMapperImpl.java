/*
 * Maps each inflated binding layout to the binding object built for it. getDataBinder first checks
 * that the requested layout id is known to LayoutIdMap or EXTRA_LAYOUT_IDS. It then reads the root
 * view's tag, turns the tag into a layout id through getLayoutId, which tries LayoutIdMap first
 * and then EXTRA_LAYOUT_IDS, and requires that id to equal the requested one. A string switch on
 * the tag then picks the binding class. EXTRA_LAYOUT_IDS is private and filled only by the static
 * block. convertBrIdToString and collectDependencies answer the runtime's other questions: names
 * for the two BR ids, and one further mapper from the base-adapters library.
 */
package eu.renrinex.android;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui4.LayoutIdMap;

/**
 * The app's data-binder mapper, as the data-binding compiler generates it: the root of each
 * inflated binding layout carries the tag "folder/name_0" (LayoutIdMap gives each tag its layout
 * id), and the tag chooses the binding class built for that view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Binding layouts the code inflates through DataBindingUtil by name that LayoutIdMap does not
     * list (InitialSyncActivity binds R.layout.initial_sync, EarTagIssueDialog
     * R.layout.dialog_matched_ear_tag, ...).
     */
    private static final HashMap<String, Integer> EXTRA_LAYOUT_IDS = new HashMap<>();

    static {
        // The static block runs once, when the class is loaded, so every entry is in place before
        // the first getLayoutId or getDataBinder call. Each key has the form layout/<name>_0 and
        // each value is the R.layout id of that name. HashMap.put on a key already present
        // replaces the earlier value, so a name listed twice would keep only its last id. Every
        // key added in this block has a matching case in the switch of getDataBinder.
        EXTRA_LAYOUT_IDS.put("layout/initial_sync_0", R.layout.initial_sync);
        // the heats of one pig on the heat registration (PigHeatListFragment) and their rows
        EXTRA_LAYOUT_IDS.put("layout/fragment_pig_heat_list_0", R.layout.fragment_pig_heat_list);
        // An entry here is read by getLayoutId only when LayoutIdMap has no entry for the same
        // tag, because that map is looked up first. Its value still counts in the containsValue
        // guard of getDataBinder, whichever map the tag is later resolved through.
        EXTRA_LAYOUT_IDS.put("layout/card_text_activation_summary_0", R.layout.card_text_activation_summary);
        EXTRA_LAYOUT_IDS.put("layout/manual_weight_0", R.layout.manual_weight);
        EXTRA_LAYOUT_IDS.put("layout/balance_pig_selection_move_out_0", R.layout.balance_pig_selection_move_out);
        EXTRA_LAYOUT_IDS.put("layout/barn_list_0", R.layout.barn_list);
        // Every key in this block uses the plain layout folder, and none carries a qualifier such
        // as layout-land or layout-w500dp. A qualified tag therefore resolves only if LayoutIdMap
        // lists it. Otherwise getLayoutId returns 0 and getDataBinder throws
        // IllegalArgumentException for that view.
        EXTRA_LAYOUT_IDS.put("layout/custom_dialog_0", R.layout.custom_dialog);
        EXTRA_LAYOUT_IDS.put("layout/detail_form_0", R.layout.detail_form);
        EXTRA_LAYOUT_IDS.put("layout/dialog_item_detail_0", R.layout.dialog_item_detail);
        // Take a root view tagged layout/dialog_matched_ear_tag_0 and offered with
        // R.layout.dialog_matched_ear_tag. If LayoutIdMap lacks that tag, getLayoutId falls back
        // to this entry, the two ids are equal, and the switch returns a ScanTagBarBinding for the
        // view.
        EXTRA_LAYOUT_IDS.put("layout/dialog_matched_ear_tag_0", R.layout.dialog_matched_ear_tag);
        EXTRA_LAYOUT_IDS.put("layout/dynamic_form_weight_fragment_0", R.layout.dynamic_form_weight_fragment);
        EXTRA_LAYOUT_IDS.put("layout/fab_0", R.layout.fab);
        EXTRA_LAYOUT_IDS.put("layout/feed_setup_bucket_0", R.layout.feed_setup_bucket);
        // the feed bucket list (FeedRegistrationSetupBucketListFragment); pig_list_item is the pig row
        EXTRA_LAYOUT_IDS.put("layout/feed_bucket_list_0", R.layout.feed_bucket_list);
        EXTRA_LAYOUT_IDS.put("layout/fragment_belongs_to_0", R.layout.fragment_belongs_to);
        EXTRA_LAYOUT_IDS.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
        EXTRA_LAYOUT_IDS.put("layout/fragment_color_group_summary_0", R.layout.fragment_color_group_summary);
        EXTRA_LAYOUT_IDS.put("layout/fragment_farm_layout_add_room_0", R.layout.fragment_farm_layout_add_room);
        EXTRA_LAYOUT_IDS.put("layout/fragment_farm_layout_completed_0", R.layout.fragment_farm_layout_completed);
        EXTRA_LAYOUT_IDS.put("layout/fragment_farrowing_adoption_0", R.layout.fragment_farrowing_adoption);
        EXTRA_LAYOUT_IDS.put("layout/fragment_group_search_0", R.layout.fragment_group_search);
        EXTRA_LAYOUT_IDS.put("layout/fragment_intermediate_summary_0", R.layout.fragment_intermediate_summary);
        EXTRA_LAYOUT_IDS.put("layout/fragment_pen_detail_0", R.layout.fragment_pen_detail);
        EXTRA_LAYOUT_IDS.put("layout/fragment_pig_color_group_scan_0", R.layout.fragment_pig_color_group_scan);
        EXTRA_LAYOUT_IDS.put("layout/input_row_0", R.layout.input_row);
        EXTRA_LAYOUT_IDS.put("layout/pig_detail_0", R.layout.pig_detail);
        EXTRA_LAYOUT_IDS.put("layout/pig_sample_detail_fragment_0", R.layout.pig_sample_detail_fragment);
        EXTRA_LAYOUT_IDS.put("layout/scale_connection_fragment_0", R.layout.scale_connection_fragment);
        EXTRA_LAYOUT_IDS.put("layout/settings_form_0", R.layout.settings_form);
        EXTRA_LAYOUT_IDS.put("layout/summary_report_0", R.layout.summary_report);
        EXTRA_LAYOUT_IDS.put("layout/abs_form_unit_0", R.layout.abs_form_unit);
        EXTRA_LAYOUT_IDS.put("layout/activity_distribution_list_0", R.layout.activity_distribution_list);
        EXTRA_LAYOUT_IDS.put("layout/activity_pig_group_with_entries_0", R.layout.activity_pig_group_with_entries);
        EXTRA_LAYOUT_IDS.put("layout/bottom_bar_0", R.layout.bottom_bar);
        EXTRA_LAYOUT_IDS.put("layout/card_stats_volume_row_volume_0", R.layout.card_stats_volume_row_volume);
        EXTRA_LAYOUT_IDS.put("layout/change_pig_identifier_section_0", R.layout.change_pig_identifier_section);
        // Tags are matched as whole, case-sensitive strings, both by the HashMap lookup and by the
        // switch. The capital S in createSection must therefore appear the same way in this key,
        // in the case label and in the tag the inflated root carries.
        EXTRA_LAYOUT_IDS.put("layout/createSection_0", R.layout.createSection);  // RoundUpListFragment inflates it under its alias name
        EXTRA_LAYOUT_IDS.put("layout/detail_session_responsive_0", R.layout.detail_session_responsive);
        EXTRA_LAYOUT_IDS.put("layout/fragment_farm_layout_add_barn_0", R.layout.fragment_farm_layout_add_barn);
        EXTRA_LAYOUT_IDS.put("layout/fragment_farm_layout_barn_name_0", R.layout.fragment_farm_layout_barn_name);
        EXTRA_LAYOUT_IDS.put("layout/fragment_farm_layout_confirm_0", R.layout.fragment_farm_layout_confirm);
        EXTRA_LAYOUT_IDS.put("layout/fragment_penlist_0", R.layout.fragment_penlist);
        EXTRA_LAYOUT_IDS.put("layout/frame_container_0", R.layout.frame_container);
        EXTRA_LAYOUT_IDS.put("layout/general_row_grid_generic_menu_0", R.layout.general_row_grid_generic_menu);
        EXTRA_LAYOUT_IDS.put("layout/pig_sample_card_sample_details_0", R.layout.pig_sample_card_sample_details);
        EXTRA_LAYOUT_IDS.put("layout/screen_container_0", R.layout.screen_container);
        EXTRA_LAYOUT_IDS.put("layout/sow_detail_cards_0", R.layout.sow_detail_cards);
        EXTRA_LAYOUT_IDS.put("layout/table_row_header_custom_with_toggle_0", R.layout.table_row_header_custom_with_toggle);
        EXTRA_LAYOUT_IDS.put("layout/table_row_two_level_flag_text_0", R.layout.table_row_two_level_flag_text);
        EXTRA_LAYOUT_IDS.put("layout/tile_stats_volume_bar_distribution_stats_0", R.layout.tile_stats_volume_bar_distribution_stats);
        EXTRA_LAYOUT_IDS.put("layout/event_list_0", R.layout.event_list);
        EXTRA_LAYOUT_IDS.put("layout/survey_activity_0", R.layout.survey_activity);
        EXTRA_LAYOUT_IDS.put("layout/pen_include_0", R.layout.pen_include);
        EXTRA_LAYOUT_IDS.put("layout/submit_bar_0", R.layout.submit_bar);
        EXTRA_LAYOUT_IDS.put("layout/control_switch_0", R.layout.control_switch);
        EXTRA_LAYOUT_IDS.put("layout/pig_health_0", R.layout.pig_health);
        EXTRA_LAYOUT_IDS.put("layout/pig_weight_0", R.layout.pig_weight);
        EXTRA_LAYOUT_IDS.put("layout/entity_item_0", R.layout.entity_item);
        EXTRA_LAYOUT_IDS.put("layout/card_label_0", R.layout.card_label);
        EXTRA_LAYOUT_IDS.put("layout/tile_date_common_cd_weight_text_0", R.layout.tile_date_common_cd_weight_text);
        EXTRA_LAYOUT_IDS.put("layout/card_pen_0", R.layout.card_pen);
        EXTRA_LAYOUT_IDS.put("layout/partial_applicator_status_0", R.layout.partial_applicator_status);
        // partial_applicator_status, partial_drug_applicator, partial_vaccination_queue,
        // partial_rfid_reader and partial_status_badge all map to bindings built with the
        // DataBindingComponent. Four of those five classes come from the databinding package, and
        // partial_applicator_status builds app.ui.binding.ItemHolderImpl.
        EXTRA_LAYOUT_IDS.put("layout/partial_drug_applicator_0", R.layout.partial_drug_applicator);
        EXTRA_LAYOUT_IDS.put("layout/partial_vaccination_queue_0", R.layout.partial_vaccination_queue);
        EXTRA_LAYOUT_IDS.put("layout/partial_rfid_reader_0", R.layout.partial_rfid_reader);
        EXTRA_LAYOUT_IDS.put("layout/partial_status_badge_0", R.layout.partial_status_badge);
        EXTRA_LAYOUT_IDS.put("layout/control_counter_0", R.layout.control_counter);
        EXTRA_LAYOUT_IDS.put("layout/pig_info_switch_0", R.layout.pig_info_switch);
        EXTRA_LAYOUT_IDS.put("layout/pig_info_status_0", R.layout.pig_info_status);
        EXTRA_LAYOUT_IDS.put("layout/group_health_info_card_0", R.layout.group_health_info_card);
        EXTRA_LAYOUT_IDS.put("layout/button_text_0", R.layout.button_text);
        EXTRA_LAYOUT_IDS.put("layout/dialog_tag_number_0", R.layout.dialog_tag_number);
        EXTRA_LAYOUT_IDS.put("layout/pigpen_card_0", R.layout.pigpen_card);
        EXTRA_LAYOUT_IDS.put("layout/fragment_birth_registration_0", R.layout.fragment_birth_registration);
        EXTRA_LAYOUT_IDS.put("layout/fragment_weight_0", R.layout.fragment_weight);
        EXTRA_LAYOUT_IDS.put("layout/fragment_change_pig_identifier_dashboard_0", R.layout.fragment_change_pig_identifier_dashboard);
        EXTRA_LAYOUT_IDS.put("layout/feeder_summary_0", R.layout.feeder_summary);
        EXTRA_LAYOUT_IDS.put("layout/pen_header_0", R.layout.pen_header);
        EXTRA_LAYOUT_IDS.put("layout/screen_select_0", R.layout.screen_select);
        // weigh_pigs_scan, weighing_finished, weighing_pig_history and weigh_scale_scan are the
        // tags whose switch cases look up child views by id and pass them to the binding
        // constructors. Each of those layouts must keep the view ids its case reads.
        EXTRA_LAYOUT_IDS.put("layout/weigh_pigs_scan_0", R.layout.weigh_pigs_scan);
        EXTRA_LAYOUT_IDS.put("layout/weighing_finished_0", R.layout.weighing_finished);
        EXTRA_LAYOUT_IDS.put("layout/weighing_pig_history_0", R.layout.weighing_pig_history);
        EXTRA_LAYOUT_IDS.put("layout/pig_collection_weight_0", R.layout.pig_collection_weight);
        EXTRA_LAYOUT_IDS.put("layout/weigh_scale_scan_0", R.layout.weigh_scale_scan);
        // a dead piglet's death type and cause on the birth registration
        EXTRA_LAYOUT_IDS.put("layout/fragment_birth_death_type_0", R.layout.fragment_birth_death_type);
        // birth_death_observation maps to ObservationCardBinding. fragment_birth_death_type,
        // listed just above it, builds SwitchDateBindingImpl, the same class
        // fragment_select_death_condition builds.
        EXTRA_LAYOUT_IDS.put("layout/birth_death_observation_0", R.layout.birth_death_observation);
        EXTRA_LAYOUT_IDS.put("layout/balance_section_0", R.layout.balance_section);
        EXTRA_LAYOUT_IDS.put("layout/triple_card_0", R.layout.triple_card);
        // the remove-pigs screen of a pen's stock count (BalancePenRemovePigsFragment)
        EXTRA_LAYOUT_IDS.put("layout/balance_pen_pig_remove_0", R.layout.balance_pen_pig_remove);
    }

    /**
     * Returns the binding for a layout with a single root view, or null when the layout id is
     * unknown to both maps or the tag has no case. The guard checks values, not keys:
     * HashMap.containsValue walks every entry of each map, so each call costs time in proportion
     * to their size. A null tag throws RuntimeException. A tag that is not a String fails the cast
     * with ClassCastException, and a tag resolving to another layout id throws
     * IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Both maps are checked because the requested id may come from either one. If it is in
        // neither, null is returned before the tag is read, so a view without a tag is accepted
        // silently for an unknown layout.
        if (!LayoutIdMap.layoutIds.containsValue(layoutId) && !EXTRA_LAYOUT_IDS.containsValue(layoutId)) {
            return null;
        }
        // The tag names both the folder the layout came from and the layout, for example
        // layout/fab_0 or layout-land/weighing_activity_0. Each switch case below keys on that
        // full string.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A tag found in neither map resolves to 0. A layout resource id is never 0, so the
        // comparison below fails and throws before the tag can reach the switch.
        int tagLayoutId = getLayoutId((String) tag);
        // The check catches a view inflated from one layout but offered under another id.
        // Alternative versions of a layout share one R.layout id, so layout/weighing_activity_0
        // and layout-land/weighing_activity_0 both pass for R.layout.weighing_activity. The switch
        // is what tells such variants apart.
        if (tagLayoutId != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        // A switch on String matches the tag by hash and then by equals, and two identical case
        // labels do not compile, so each tag has exactly one case. Several tags can share a class,
        // either through stacked labels or through separate cases that build the same type. The
        // order of cases has no effect on which one matches.
        switch ((String) tag) {
            // Landscape inflation picks the layout-land cases. Five of these six build the same
            // class as the plain-folder case of the same name further down; for example,
            // fragment_eula builds TermsTabsBinding in both.
            case "layout-land/fragment_eula_0":
                return new app.ui.binding.TermsTabsBinding(component, view);
            case "layout-land/fragment_farrowing_deaths_registration_0":
                return new app.ui.binding.RecyclerCardBinding(component, view);
            case "layout-land/fragment_perform_action_explanation_0":
                return new app.ui.binding.PigCountBarBinding(view);
            // partial_farrowing_summary is the exception: its landscape tag builds
            // RecordDetailBinding, while its plain-folder tag builds ItemDetailBinding3. Code that
            // receives the result cannot count on one class for both orientations.
            case "layout-land/partial_farrowing_summary_0":
                return new app.ui.binding.RecordDetailBinding(component, view);
            case "layout-land/select_customer_location_activity_0":
                return new app.ui.binding.ExtendedFabBinding4(view);
            case "layout-land/weighing_activity_0":
                return new app.ui.binding.WeighingCardBinding(component, view);
            // The layout-w500dp cases are picked when the available width is at least 500dp. Each
            // of these four builds the same class as its plain-folder case: RoundUpBarBinding,
            // PigDetailBinding6, SurveyResultBinding and ScrollContentBinding.
            case "layout-w500dp/activity_round_up_list_0":
                return new app.ui.binding.RoundUpBarBinding(view);
            case "layout-w500dp/fragment_edit_born_piglet_0":
                return new app.ui.binding.PigDetailBinding6(view);
            case "layout-w500dp/fragment_survey_result_edit_0":
                return new app.ui.binding.SurveyResultBinding(view);
            case "layout-w500dp/receive_transport_activity_0":
                return new app.ui.binding.ScrollContentBinding(view);
            case "layout/action_summary_register_heat_0":
                return new app.ui.binding.TableBinding2(view);
            case "layout/activity_api_action_list_0":
                return new app.ui.binding.ListActivityBinding3(view);
            case "layout/activity_configuration_0":
                return new app.ui.binding.FeedbackFragmentBinding(view);
            case "layout/activity_current_barn_layout_0":
                return new app.ui.binding.OrderDetailBinding(view);
            case "layout/activity_health_info_0":
                return new app.ui.binding.VaccinationDetailBinding(view);
            case "layout/activity_import_pigs_instruction_0":
                return new app.ui.binding.ActionButtonsBinding(view);
            // barn_list is one of five tags that build SearchBarBinding from the view alone. The
            // others are fragment_group_search, input_row, searchable_recycler_list and
            // createSection, so a change to that class's constructor touches all five cases.
            case "layout/barn_list_0":
                return new app.ui.binding.SearchBarBinding(view);
            case "layout/barn_wizard_list_header_0":
                return new app.ui.binding.QuantityTextBinding(component, view);
            case "layout/bottom_sheet_0":
                return new app.ui.binding.NavigationBinding(component, view);
            case "layout/card_unsuccessful_tags_0":
                return new app.ui.binding.QuantityCardBinding(view);
            case "layout/circular_progress_indicator_0":
                return new app.ui.binding.PercentProgressBinding(view);
            // custom_dialog, dialog_item_detail and dialog_matched_ear_tag are keys of
            // EXTRA_LAYOUT_IDS. They therefore resolve in getLayoutId even when LayoutIdMap has no
            // entry for them.
            case "layout/custom_dialog_0":
                return new app.ui.binding.PassportScrollBinding(view);
            case "layout/device_time_error_card_0":
                return new app.ui.binding.CardItemBinding4(view);
            case "layout/dialog_create_ejaculate_0":
                return new app.ui.binding.EditTextSpinnerBinding(view);
            case "layout/dialog_item_detail_0":
                return new app.ui.binding.EditTextBinding(view);
            case "layout/dialog_matched_ear_tag_0":
                return new app.ui.binding.ScanTagBarBinding(view);
            case "layout/dialog_reassign_color_group_0":
                return new app.ui.binding.RecyclerListBinding2(view);
            case "layout/dialog_recycler_list_0":
                return new app.ui.binding.RecyclerListBinding3(component, view);
            case "layout/fragment_performable_action_errors_0":
                return new app.ui.binding.ButtonPairBinding4Impl(component, view);
            case "layout/dialog_search_boar_0":
                return new app.ui.binding.SearchableListBinding3(component, view);
            case "layout/dialog_search_drug_0":
                return new app.ui.binding.SearchListBinding(component, view);
            case "layout/dialog_search_pig_0":
                return new app.ui.binding.PartialInputBinding(view);
            case "layout/dialog_select_observation_0":
                return new app.ui.binding.TextOnlyBinding(component, view);
            case "layout/dialog_weaning_not_finished_0":
                return new app.ui.binding.DetailBinding(view);
            // dynamic_form_weight_fragment and survey_activity are both keys of EXTRA_LAYOUT_IDS.
            // Only survey_activity's class takes the DataBindingComponent; WeightFormBinding is
            // built from the view alone.
            case "layout/dynamic_form_weight_fragment_0":
                return new app.ui.binding.WeightFormBinding(view);
            case "layout/survey_activity_0":
                return new app.ui.binding.ListItemAnimalBinding(component, view);
            case "layout/survey_list_item_0":
                return new app.ui.binding.SelectableCardBinding(view);
            case "layout/activity_show_survey_result_0":
                return new app.ui.binding.ActivityShowSurveyResultBindingImpl(component, view);
            // event_list builds a class from the databinding package rather than app.ui.binding.
            // Every case returns through the ViewDataBinding return type, so callers see only that
            // common type whichever package the class is in.
            case "layout/event_list_0":
                return new databinding.EventListBindingImpl(component, view);
            case "layout/event_list_item_0":
                return new app.ui.binding.IconLabelBinding(component, view);
            // fab and fragment_belongs_to, further down, both build ListPageBinding from the view
            // alone. A change to that class's constructor has to be made in both cases.
            case "layout/fab_0":
                return new app.ui.binding.ListPageBinding(view);
            case "layout/feed_setup_bucket_0":
                return new app.ui.binding.FeedRegistrationSetupBinding(view);
            case "layout/fragment_artificial_insemination_0":
                return new app.ui.binding.AlphaNumericInputBinding(view);
            case "layout/fragment_assign_codes_prepare_0":
                return new app.ui.binding.FormBinding2(view);
            case "layout/fragment_assign_codes_summary_0":
                return new app.ui.binding.PigCollectionCardBinding(view);
            case "layout/fragment_balance_feeder_0":
                return new app.ui.binding.BalanceFeederBinding2(view);
            case "layout/fragment_barn_layout_pens_0":
                return new app.ui.binding.FormBinding(view);
            case "layout/fragment_barn_layout_room_naming_0":
                return new app.ui.binding.RadioCardBinding(view);
            case "layout/fragment_barn_layout_sync_0":
                return new app.ui.binding.OptionCardBinding(view);
            case "layout/fragment_belongs_to_0":
                return new app.ui.binding.ListPageBinding(view);
            case "layout/fragment_boar_insemination_0":
                return new app.ui.binding.NaturalInseminationBinding(view);
            case "layout/fragment_breed_registry_code_0":
                return new app.ui.binding.PartialInputBinding2(view);
            case "layout/fragment_change_tag_or_code_0":
                return new app.ui.binding.FeedRegistrationWeighBagBinding(view);
            case "layout/fragment_color_group_summary_0":
                return new app.ui.binding.CardListWithHeaderBinding(view);
            case "layout/fragment_edit_born_piglet_0":
                return new app.ui.binding.PigDetailBinding6(view);
            case "layout/fragment_edit_slaughter_tag_0":
                return new app.ui.binding.TextInputBinding2(view);
            case "layout/fragment_feed_registration_summary_0":
                return new app.ui.binding.FeedRegistrationSummaryBinding2(component, view);
            // Among the card tags from app_update_card to transport_unsent_card, each case builds
            // a different class. Only app_update_card, transport_unreceived_card and
            // transport_unsent_card pass the DataBindingComponent; the other five use the view
            // alone.
            case "layout/app_update_card_0":
                return new app.ui.binding.ItemViewModelImpl(component, view);
            case "layout/card_work_lists_0":
                return new app.ui.binding.ClickableCardBinding2(view);
            case "layout/eula_card_0":
                return new app.ui.binding.StatusCardBinding(view);
            case "layout/menu_activity_0":
                return new app.ui.binding.FeedbackPanelBinding(view);
            case "layout/notifications_disabled_card_0":
                return new app.ui.binding.NotificationPromptBinding(view);
            case "layout/synchronization_error_card_0":
                return new app.ui.binding.SummaryCardBinding8(view);
            case "layout/transport_unreceived_card_0":
                return new app.ui.binding.MainActivityBinding(component, view);
            case "layout/transport_unsent_card_0":
                return new app.ui.binding.ClickableCardBinding(component, view);
            // fragment_dashboard is a key of EXTRA_LAYOUT_IDS. Its DashboardFragmentBinding is one
            // of the classes built with the component.
            case "layout/fragment_dashboard_0":
                return new app.ui.binding.DashboardFragmentBinding(component, view);
            case "layout/fragment_eula_0":
                return new app.ui.binding.TermsTabsBinding(component, view);
            case "layout/fragment_execute_performable_action_0":
                return new app.ui.binding.ProgressCardBinding2(view);
            case "layout/fragment_farm_layout_add_room_0":
                return new app.ui.binding.GroupStageCardBinding(view);
            case "layout/fragment_farm_layout_completed_0":
                return new app.ui.binding.TitledButtonsBinding(view);
            case "layout/fragment_farrowing_adoption_0":
                return new app.ui.binding.FeedSetupBucketBindingImpl(view);
            // The plain-folder fragment_farrowing_deaths_registration case repeats the body of its
            // layout-land case. Both return RecyclerCardBinding built with the component, but as
            // separate cases each can be changed on its own.
            case "layout/fragment_farrowing_deaths_registration_0":
                return new app.ui.binding.RecyclerCardBinding(component, view);
            case "layout/fragment_feed_registration_feed_release_bag_0":
                return new app.ui.binding.FeedReleaseBagBinding2(view);
            case "layout/fragment_feed_registration_feed_release_bucket_0":
                return new app.ui.binding.FeedRegistrationReleaseBinding(view);
            case "layout/fragment_feed_registration_feed_release_manual_0":
                return new app.ui.binding.ButtonPairBinding(component, view);
            // This builds databinding.CardGridBindingImpl, a different class from
            // app.ui.binding.CardGridBinding2, which balance_pen_pig_remove builds further down.
            case "layout/fragment_feed_registration_setup_action_0":
                return new databinding.CardGridBindingImpl(component, view);
            case "layout/fragment_feed_registration_setup_bag_list_0":
                return new app.ui.binding.ImageListBinding(component, view);
            case "layout/fragment_feed_registration_weigh_bag_0":
                return new app.ui.binding.FeedWeighBagBinding(view);
            case "layout/fragment_register_empty_feeder_weight_0":
                return new app.ui.binding.RegisterEmptyFeederWeightBinding(view);
            case "layout/fragment_perform_culling_0":
                return new app.ui.binding.RegisterFeederWeightBinding(view);
            case "layout/fragment_group_scan_0":
                return new app.ui.binding.PerformableActionScanPigBinding(component, view);
            case "layout/fragment_group_search_0":
                return new app.ui.binding.SearchBarBinding(view);
            case "layout/fragment_litter_list_0":
                return new app.ui.binding.ListActivityBinding2(component, view);
            case "layout/fragment_login_credentials_0":
                return new app.ui.binding.DeviceStatusBinding(view);
            case "layout/fragment_login_customer_0":
                return new app.ui.binding.DeviceTimeErrorBinding(component, view);
            case "layout/fragment_lost_ear_tag_pig_list_0":
                return new app.ui.binding.ButtonListBinding(component, view);
            case "layout/fragment_mark_as_breeding_pig_0":
                return new app.ui.binding.CountCheckItemBinding(view);
            case "layout/fragment_move_out_container_0":
                return new app.ui.binding.ScanOptionsBindingImpl(component, view);
            case "layout/fragment_move_to_pen_0":
                return new app.ui.binding.PenCardBinding(view);
            case "layout/fragment_neuter_0":
                return new app.ui.binding.ToggleGroupBindingImpl(component, view);
            case "layout/fragment_new_pig_create_0":
                return new app.ui.binding.SampleFormBinding(view);
            case "layout/fragment_observation_0":
                return new app.ui.binding.TabPagerBinding2(component, view);
            case "layout/fragment_observation_registration_0":
                return new app.ui.binding.FeedRegistrationBinding(component, view);
            // fragment_pen_detail, fragment_pig_color_group_scan and fragment_intermediate_summary
            // are keys of EXTRA_LAYOUT_IDS. Each is built from the view alone.
            case "layout/fragment_pen_detail_0":
                return new app.ui.binding.BalanceSummaryBinding4(view);
            case "layout/fragment_pen_rfid_tag_0":
                return new app.ui.binding.ReleaseBucketBinding(view);
            // fragment_perform_action_explanation builds PigCountBarBinding here and in its
            // layout-land case, both from the view alone.
            case "layout/fragment_perform_action_explanation_0":
                return new app.ui.binding.PigCountBarBinding(view);
            case "layout/fragment_add_pig_selection_0":
                return new app.ui.binding.ScanResultBindingImpl(component, view);
            case "layout/fragment_perform_observable_0":
                return new app.ui.binding.ObservationSelectionBindingImpl(component, view);
            case "layout/fragment_perform_action_pig_dashboard_0":
                return new app.ui.binding.ButtonPanelBinding2(component, view);
            case "layout/fragment_performable_action_0":
                return new app.ui.binding.CardButtonBinding3(component, view);
            case "layout/fragment_performable_action_confirmation_0":
                return new app.ui.binding.PigSelectionCountBinding(view);
            case "layout/fragment_pig_color_group_scan_0":
                return new app.ui.binding.PigColorGroupScanBinding2(view);
            case "layout/fragment_pig_color_groups_scanned_pig_0":
                return new app.ui.binding.PassportCardBinding3(view);
            case "layout/fragment_pig_info_0":
                return new app.ui.binding.InfoCardsBinding(view);
            case "layout/fragment_pig_sample_list_0":
                return new app.ui.binding.TabbedListBinding(component, view);
            case "layout/fragment_register_heat_0":
                return new app.ui.binding.PartialRegisterBinding(view);
            case "layout/fragment_resolve_farrowing_conflict_0":
                return new app.ui.binding.PigInfoCardBinding(view);
            case "layout/fragment_review_barn_layout_names_0":
                return new app.ui.binding.InstructionListBinding(view);
            case "layout/fragment_rfid_reader_0":
                return new app.ui.binding.RippleDetailBinding(view);
            case "layout/fragment_round_up_new_picklist_0":
                return new app.ui.binding.PigCollectionDetailBinding(view);
            case "layout/fragment_round_up_pen_0":
                return new app.ui.binding.StatsSummaryBinding(view);
            case "layout/sow_card_attribute_card_0":
                return new app.ui.binding.CardItemBinding9(view);
            case "layout/fragment_round_up_room_summary_0":
                return new app.ui.binding.FragmentRoundUpRoomSummaryBinding(view);
            case "layout/fragment_round_up_summary_0":
                return new app.ui.binding.PartialPigCollectionBinding(view);
            case "layout/fragment_scan_tag_0":
                return new app.ui.binding.ScanTagBinding2(component, view);
            case "layout/fragment_select_boar_ejaculation_0":
                return new app.ui.binding.RecyclerListBinding(view);
            case "layout/fragment_select_sex_0":
                return new app.ui.binding.PenScanItemBinding(view);
            case "layout/fragment_skin_color_0":
                return new app.ui.binding.CardContentBinding(view);
            case "layout/fragment_slaughter_scan_tag_double_0":
                return new app.ui.binding.ScrollableButtonsBinding(view);
            case "layout/fragment_slaughter_tag_scan_0":
                return new app.ui.binding.ScanTagBarBinding2(view);
            case "layout/fragment_sow_card_detail_0":
                return new app.ui.binding.HeaderScrollBinding(view);
            case "layout/fragment_sow_card_view_pager_0":
                return new app.ui.binding.ViewPagerSpinnerBinding(view);
            case "layout/fragment_sso_login_0":
                return new app.ui.binding.WebProgressBinding(view);
            case "layout/fragment_survey_result_0":
                return new app.ui.binding.TableBinding(view);
            case "layout/fragment_survey_result_edit_0":
                return new app.ui.binding.SurveyResultBinding(view);
            case "layout/fragment_tailboard_weight_0":
                return new app.ui.binding.TailboardWeightBinding2(view);
            case "layout/fragment_transport_recent_recipients_0":
                return new app.ui.binding.SearchableListBinding(view);
            case "layout/fragment_transport_recipient_0":
                return new app.ui.binding.ButtonGroupFragmentBinding(view);
            case "layout/fragment_transport_scan_0":
                return new app.ui.binding.TransportScanPigBinding(view);
            case "layout/fragment_transport_search_recipient_0":
                return new app.ui.binding.CustomerLocationBinding3(view);
            case "layout/fragment_transport_synchronization_0":
                return new app.ui.binding.PigDetailsBinding(view);
            // This class comes from the layouts package; others come from app.ui.binding,
            // databinding, bindings and app.forms. Only the simple class name is the same across
            // packages in some cases, so the qualified names are what keep them apart.
            case "layout/fragment_vaccination_dashboard_0":
                return new layouts.ThreeCardBindingImpl(component, view);
            case "layout/fragment_vaccination_pig_list_0":
                return new app.ui.binding.TabbedSearchBinding(component, view);
            case "layout/fragment_vaccination_progress_0":
                return new app.ui.binding.SummaryFragmentBinding(component, view);
            case "layout/partial_lost_ear_tag_summary_0":
                return new app.ui.binding.WeaningListBinding(component, view);
            case "layout/fragment_vaccination_session_summary_0":
                return new app.ui.binding.PigCardBinding4(component, view);
            case "layout/fragment_vaccination_setup_drugs_0":
                return new app.ui.binding.RecyclerRowBinding(component, view);
            case "layout/fragment_vaccination_setup_idal_0":
                return new app.ui.binding.FragmentContainerBinding2(component, view);
            case "layout/fragment_view_pager_0":
                return new app.ui.binding.PagerNavigationBinding(component, view);
            case "layout/fragment_weaning_intermediate_summary_0":
                return new app.ui.binding.WeaningIntermediateSummaryBinding2(view);
            case "layout/fragment_weaning_pig_selection_0":
                return new app.ui.binding.ProfileScrollBinding(view);
            case "layout/fragment_weaning_scan_pig_0":
                return new app.ui.binding.WeaningScanPigBinding2(view);
            case "layout/fragment_weaning_summary_0":
                return new app.ui.binding.PartialWeaningSummaryBinding(component, view);
            case "layout/fragment_weigh_pig_0":
                return new app.ui.binding.PartialWeightBinding(view);
            // manual_weight is a key of EXTRA_LAYOUT_IDS and builds RadioFormBinding3 with the
            // component.
            case "layout/manual_weight_0":
                return new app.ui.binding.RadioFormBinding3(component, view);
            case "layout/partial_pig_card_0":
                return new app.ui.binding.ImageCardBinding2(component, view);
            case "layout/fragment_work_list_perform_0":
                return new app.ui.binding.PigCardBinding2(component, view);
            case "layout/grouped_list_item_0":
                return new app.ui.binding.LabelPairBinding(component, view);
            case "layout/info_history_card_0":
                return new app.ui.binding.ListItemBinding4(view);
            case "layout/info_notes_card_0":
                return new app.ui.binding.NoteActionsBinding(view);
            case "layout/info_pig_card_0":
                return new app.ui.binding.NaturalInseminationBinding2(view);
            case "layout/info_pig_card_small_0":
                return new app.ui.binding.FragmentPigInfoBinding(view);
            // For a root tagged layout/initial_sync_0 and offered with R.layout.initial_sync,
            // getLayoutId finds the id in LayoutIdMap or else in EXTRA_LAYOUT_IDS. The two ids
            // match, and this case returns SummaryRowBinding built with the component.
            case "layout/initial_sync_0":
                return new app.ui.binding.SummaryRowBinding(component, view);
            case "layout/triple_card_0":
                return new app.ui.binding.StatusCardsBinding(component, view);
            case "layout/input_row_0":
                return new app.ui.binding.SearchBarBinding(view);
            case "layout/list_item_feed_registration_feeder_0":
                return new app.ui.binding.CardBinding3(view);
            case "layout/list_item_add_color_group_0":
                return new app.ui.binding.SummaryCardBinding2(component, view);
            case "layout/list_item_affliction_info_0":
                return new app.ui.binding.HealthInfoCardBinding(view);
            case "layout/list_item_assign_codes_summary_0":
                return new app.ui.binding.QuantityRowBinding(component, view);
            case "layout/list_item_card_customer_location_0":
                return new app.ui.binding.ListItemCustomerLocationBinding(component, view);
            case "layout/list_item_color_group_0":
                return new app.ui.binding.AnimalInfoBinding(view);
            case "layout/list_item_customer_location_0":
                return new app.ui.binding.CustomerLocationBinding2(component, view);
            case "layout/list_item_feed_registration_pen_0":
                return new app.ui.binding.DaysAgoBinding(view);
            case "layout/list_item_feed_registration_release_0":
                return new app.ui.binding.EarTagBinding(component, view);
            case "layout/list_item_feed_release_item_0":
                return new app.ui.binding.FormFieldBinding(view);
            case "layout/list_item_feeding_bag_0":
                return new app.ui.binding.ActionRowBinding2(component, view);
            case "layout/list_item_feeding_bucket_0":
                return new app.ui.binding.ActionButtonBinding2(component, view);
            case "layout/list_item_observation_0":
                return new app.ui.binding.PenSummaryBinding(view);
            // Stacked labels share one body. tile_date_common_cd_weight_text, a key of
            // EXTRA_LAYOUT_IDS, and list_item_pig_collection_card both return CardItemBinding7,
            // and putting a return between the two labels would separate them.
            case "layout/tile_date_common_cd_weight_text_0":
            case "layout/list_item_pig_collection_card_0":
                return new app.ui.binding.CardItemBinding7(view);
            case "layout/list_item_quantity_0":
                return new app.ui.binding.AmountInputBinding(view);
            case "layout/list_item_scanned_barcode_0":
                return new app.ui.binding.SingleTextBinding2(component, view);
            case "layout/list_item_scanned_drug_0":
                return new app.ui.binding.TextRowBinding3(component, view);
            case "layout/list_item_scanned_pig_barcode_0":
                return new app.ui.binding.IncludedInfoBinding(view);
            case "layout/list_item_weaned_sow_0":
                return new app.ui.binding.WeaningSummaryBinding2(view);
            case "layout/login_activity_0":
                return new app.ui.binding.TextRowBinding(component, view);
            case "layout/partial_abortion_0":
                return new app.ui.binding.TableFormBinding2(component, view);
            case "layout/partial_alpha_numeric_input_type_0":
                return new app.ui.binding.SwitchRowBinding2(component, view);
            case "layout/partial_farrowing_summary_0":
                return new app.ui.binding.ItemDetailBinding3(component, view);
            case "layout/partial_health_card_affliction_info_0":
                return new app.ui.binding.TitledCardBinding(component, view);
            case "layout/partial_instruction_0":
                return new app.ui.binding.PairItemBinding(component, view);
            case "layout/partial_perform_drug_administration_footer_0":
                return new app.ui.binding.SelectPigsButtonBinding(view);
            case "layout/partial_perform_drug_administration_header_0":
                return new app.ui.binding.SummaryCardBinding5(view);
            case "layout/partial_pig_collection_info_0":
                return new app.ui.binding.SensorDetailBinding(view);
            case "layout/partial_pig_list_item_0":
                return new app.ui.binding.PigItemBaseBindingImpl(component, view);
            case "layout/card_instruction_0":
                return new app.ui.binding.ViewModelBindingBaseImpl(component, view);
            case "layout/partial_read_weight_0":
                return new app.ui.binding.FeederStatusBindingImpl(component, view);
            // partial_balance_summary uses one stacked group for its plain-folder and layout-land
            // tags, so both orientations get SummaryBinding8 with the component.
            case "layout/partial_balance_summary_0":
            case "layout-land/partial_balance_summary_0":
                return new app.ui.binding.SummaryBinding8(component, view);
            case "layout/partial_pregnancy_check_0":
                return new app.ui.binding.FormSettingsBinding(view);
            case "layout/partial_register_heat_0":
                return new app.ui.binding.CheckBoxFieldBinding(view);
            case "layout/settings_form_0":
                return new app.ui.binding.PigColorRulesBindingImpl(component, view);
            case "layout/partial_scan_tag_0":
                return new app.ui.binding.ControlPanelBinding(view);
            case "layout/partial_scan_pig_small_0":
                return new app.ui.binding.ScanPanelBinding(view);
            case "layout/partial_sow_card_insemination_info_0":
                return new app.ui.binding.InseminationInfoCardBinding(view);
            case "layout/partial_sow_card_adoption_info_0":
                return new app.ui.binding.AdoptionSummaryCardBinding(view);
            case "layout/fragment_prepare_birth_action_0":
                return new app.ui.binding.CardRowBinding(view);
            case "layout/partial_sow_card_litter_info_0":
                return new app.ui.binding.FarrowingSummaryBinding2(view);
            case "layout/partial_sow_card_rearing_info_0":
                return new app.ui.binding.SlaughterStatsBinding(view);
            case "layout/partial_sow_card_weaning_info_0":
                return new app.ui.binding.WeaningSummaryBinding(view);
            case "layout/partial_teat_quantity_input_0":
                return new app.ui.binding.StepperBinding(view);
            case "layout/pen_info_summary_0":
                return new app.ui.binding.EntityLabelBinding(view);
            case "layout/pen_wizard_list_item_0":
                return new app.ui.binding.ImageTextBinding(view);
            case "layout/performable_action_pig_list_frame_0":
                return new app.ui.binding.FabBinding2(view);
            case "layout/pig_collection_summary_horizontal_0":
                return new app.ui.binding.ConstraintFormBinding(view);
            case "layout/pig_color_group_collect_weight_fragment_0":
                return new app.ui.binding.PigColorGroupCollectWeightBinding(view);
            case "layout/pig_color_group_configure_fragment_0":
                return new app.ui.binding.ToggleCardBinding(view);
            case "layout/pig_count_bar_0":
                return new app.ui.binding.CounterBinding(view);
            case "layout/info_pig_pen_unknown_card_0":
                return new app.ui.binding.PigMoveBinding(view);
            case "layout/info_death_card_0":
                return new app.ui.binding.AnimalEventBinding(view);
            case "layout/info_pig_culling_card_0":
                return new app.ui.binding.CullDetailBinding(view);
            // control_switch, pig_health, pig_weight, entity_item and card_label are keys of
            // EXTRA_LAYOUT_IDS and are each built from the view alone. entity_item builds
            // ListItemBinding4, the class info_history_card also builds.
            case "layout/control_switch_0":
                return new app.ui.binding.PigItemBinding(view);
            case "layout/pig_health_0":
                return new app.ui.binding.PicklistHealthBinding(view);
            case "layout/pig_weight_0":
                return new app.ui.binding.PigWeightBinding2(view);
            case "layout/entity_item_0":
                return new app.ui.binding.ListItemBinding4(view);
            case "layout/card_label_0":
                return new app.ui.binding.PigCollectionInfoBinding(view);
            case "layout/info_pig_group_card_0":
                return new app.ui.binding.PigGroupMemberBinding(view);
            case "layout/submit_bar_0":
                return new app.ui.binding.FlexboxButtonBinding(component, view);
            // pig_detail, a key of EXTRA_LAYOUT_IDS, and pig_passport, further down, both build
            // PigDetailBinding2 from the view alone.
            case "layout/pig_detail_0":
                return new app.ui.binding.PigDetailBinding2(view);
            case "layout/pig_group_info_summary_0":
                return new app.ui.binding.ArchivedPigsInfoBinding(view);
            case "layout/pig_group_manage_fragment_0":
                return new app.ui.binding.TagScanBinding(view);
            case "layout/pig_info_horizontal_0":
                return new app.ui.binding.CountSummaryBinding2(view);
            case "layout/pig_info_horizontal_xs_0":
                return new app.ui.binding.ItemViewHolder(view);
            case "layout/pig_info_summary_0":
                return new app.ui.binding.PartialTransportSummaryBinding(view);
            case "layout/pig_list_item_0":
                return new app.ui.binding.PigListBinding(view);
            case "layout/feed_bucket_list_0":
                return new app.ui.binding.PigListItemBindingImpl(component, view);
            case "layout/pig_passport_0":
                return new app.ui.binding.PigDetailBinding2(view);
            case "layout/pig_sample_detail_fragment_0":
                return new app.ui.binding.PigPassportFormBinding(view);
            case "layout/pig_summary_lg_0":
                return new app.ui.binding.CountersBinding(view);
            case "layout/pop_up_pig_filter_0":
                return new app.ui.binding.StageFilterBinding(view);
            case "layout/pop_up_pig_selection_filter_0":
                return new app.ui.binding.CardActionsBinding(view);
            case "layout/pop_up_scan_tag_0":
                return new app.ui.binding.PartialScanBinding(view);
            case "layout/receive_transport_activity_0":
                return new app.ui.binding.ScrollContentBinding(view);
            // recycler_list and fragment_pig_heat_list are separate cases with identical bodies,
            // both building RecyclerFrameBinding with the component. Unlike stacked labels, either
            // one can be changed without touching the other.
            case "layout/recycler_list_0":
                return new app.ui.binding.RecyclerFrameBinding(component, view);
            case "layout/fragment_pig_heat_list_0":
                return new app.ui.binding.RecyclerFrameBinding(component, view);
            case "layout/card_text_activation_summary_0":
                return new app.ui.binding.EventRemarkBinding(component, view);
            case "layout/room_wizard_list_header_0":
                return new app.ui.binding.SummaryBinding5(view);
            case "layout/scale_connection_fragment_0":
                return new app.ui.binding.DetailCardBinding2(view);
            case "layout/scale_settings_activity_0":
                return new app.ui.binding.ButtonPairBinding3(view);
            case "layout/scan_tag_bar_0":
                return new app.ui.binding.ActionBarBinding(view);
            case "layout/search_scan_recycler_list_0":
                return new app.ui.binding.SearchableRecyclerBinding(view);
            case "layout/searchable_recycler_list_0":
                return new app.ui.binding.SearchBarBinding(view);
            case "layout/select_customer_location_activity_0":
                return new app.ui.binding.ExtendedFabBinding4(view);
            case "layout/sign_up_activity_0":
                return new app.ui.binding.MaterialButtonBinding(component, view);
            case "layout/summary_report_0":
                return new app.ui.binding.ReportSummaryBinding(view);
            case "layout/unsuccessful_tag_list_item_0":
                return new app.ui.binding.UnsuccessfulTagBinding(view);
            case "layout/view_pager_item_drug_info_0":
                return new app.ui.binding.SummaryBinding(view);
            case "layout/weighing_activity_0":
                return new app.ui.binding.WeighingCardBinding(component, view);
            // partial_weighing_summary is the one pair whose cases differ only in an int argument.
            // The plain-folder tag passes 1 to ItemDetailBinding2 and the layout-land tag passes
            // 0, both with the same view.
            case "layout/partial_weighing_summary_0":
                return new app.ui.binding.ItemDetailBinding2(view, 1);
            case "layout-land/partial_weighing_summary_0":
                return new app.ui.binding.ItemDetailBinding2(view, 0);
            case "layout/work_list_overview_activity_0":
                return new app.ui.binding.WorkListOverviewBinding(component, view);
            case "layout/fragment_perform_insemination_0":
                return new app.ui.binding.ToggleGroupBinding4Impl(component, view);
            case "layout/fragment_add_note_0":
                return new app.ui.binding.EntityTypeSelectionBindingImpl(component, view);
            case "layout/fragment_balance_move_pig_selection_0":
                return new app.ui.binding.SummaryCardBinding7Impl(component, view);
            case "layout/balance_pig_selection_move_out_0":
                return new bindings.ImageCardBinding4Impl(component, view);
            // activity_weaning builds PigPassportBinding from the view alone, here and in its
            // layout-land case.
            case "layout/activity_weaning_0":
                return new app.ui.binding.PigPassportBinding(view);
            case "layout-land/activity_weaning_0":
                return new app.ui.binding.PigPassportBinding(view);
            case "layout/action_summary_affliction_0":
                return new app.ui.binding.TreatObservationActionBindingImpl(component, view);
            case "layout/action_summary_drug_administration_0":
                return new app.ui.binding.DrugAdministrationActionBindingImpl(component, view);
            case "layout/action_summary_perform_treatment_0":
                return new app.ui.binding.PerformTreatmentActionBindingImpl(component, view);
            case "layout/api_recent_treatment_card_0":
                return new app.ui.binding.EntryDetailBindingImpl(component, view);
            case "layout/fragment_perform_drug_administration_0":
                return new app.ui.binding.CheckableCardBinding(view);
            case "layout/fragment_perform_treatment_0":
                return new app.ui.binding.SearchableListBinding2(view);
            case "layout/fragment_performable_action_list_0":
                return new app.ui.binding.KeypadBinding(view);
            case "layout/list_header_treatment_0":
                return new app.ui.binding.ScanPigLabelBinding(view);
            case "layout/list_item_round_up_room_0":
                return new app.ui.binding.PicklistRoomBinding(view);
            // list_item_round_up_room_pen and pen_include, a key of EXTRA_LAYOUT_IDS, share one
            // body that builds PenIncludeBindingImpl with the component.
            case "layout/list_item_round_up_room_pen_0":
            case "layout/pen_include_0":
                return new app.ui.binding.PenIncludeBindingImpl(component, view);
            case "layout/list_item_vaccination_pen_0":
                return new app.ui.binding.CardItemBinding(view);
            case "layout/partial_vaccinations_card_0":
                return new app.ui.binding.HeatGroupBindingImpl(component, view);
            case "layout/pop_up_transport_pigs_actions_0":
                return new app.ui.binding.CardButtonBinding(view);
            case "layout/room_wizard_list_item_0":
                return new app.ui.binding.RoomWizardListItem(component, view);
            // activity_feed_registration_dashboard builds CheckableFormBinding for the
            // plain-folder tag and CollectionDetailBinding for the layout-land tag. The class a
            // caller receives depends on the orientation.
            case "layout/activity_feed_registration_dashboard_0":
                return new app.ui.binding.CheckableFormBinding(view);
            case "layout-land/activity_feed_registration_dashboard_0":
                return new app.ui.binding.CollectionDetailBinding(view);
            case "layout/activity_round_up_list_0":
                return new app.ui.binding.RoundUpBarBinding(view);
            // activity_round_up likewise builds a different class per orientation:
            // DistributionItemBinding for the plain folder and DistributionItemBinding2 for
            // layout-land.
            case "layout/activity_round_up_0":
                return new app.ui.binding.DistributionItemBinding(view);
            case "layout-land/activity_round_up_0":
                return new app.ui.binding.DistributionItemBinding2(view);
            // The cases from abs_form_unit to tile_stats_volume_bar_distribution_stats are keys of
            // EXTRA_LAYOUT_IDS, apart from list_item_pig_sample. All of them build their class
            // from the view alone except table_row_header_custom_with_toggle.
            case "layout/abs_form_unit_0":
                return new app.ui.binding.FormFieldBinding2(view);
            case "layout/activity_pig_group_with_entries_0":
                return new app.ui.binding.PigSummaryBinding2(view);
            case "layout/activity_scan_barcode_0":
                return new app.ui.binding.PreviewOverlayBinding(component, view);
            case "layout/card_stats_volume_row_volume_0":
                return new app.ui.binding.QuantityCardBinding2(view);
            case "layout/change_pig_identifier_section_0":
                return new app.ui.binding.InstructionFragmentBinding(view);
            // createSection is the fifth tag that builds SearchBarBinding.
            case "layout/createSection_0":
                return new app.ui.binding.SearchBarBinding(view);
            case "layout/detail_session_responsive_0":
                return new app.ui.binding.PartialScanBinding(view);
            case "layout/fragment_farm_layout_add_barn_0":
                return new app.ui.binding.FragmentInstructionBinding(view);
            case "layout/fragment_farm_layout_barn_name_0":
                return new app.ui.binding.RadioFormBinding2(view);
            case "layout/fragment_farm_layout_confirm_0":
                return new app.ui.binding.SummaryPanelBinding(view);
            case "layout/fragment_penlist_0":
                return new app.ui.binding.SearchableRecyclerBinding(view);
            // general_row_grid_generic_menu and partial_vaccination_row, further down, both build
            // DateTextBinding from the view alone.
            case "layout/general_row_grid_generic_menu_0":
                return new app.ui.binding.DateTextBinding(view);
            case "layout/list_item_pig_sample_0":
                return new app.ui.binding.ReceiptRowBinding(view);
            case "layout/pig_sample_card_sample_details_0":
                return new app.ui.binding.RecordCardBinding(view);
            case "layout/screen_container_0":
                return new app.ui.binding.ScreenContainerBinding(view);
            case "layout/sow_detail_cards_0":
                return new app.ui.binding.SowDetailCardsBinding(view);
            // table_row_header_custom_with_toggle builds CustomerLocationBinding2 with the
            // component, the same class list_item_customer_location builds.
            case "layout/table_row_header_custom_with_toggle_0":
                return new app.ui.binding.CustomerLocationBinding2(component, view);
            case "layout/table_row_two_level_flag_text_0":
                return new app.ui.binding.PigFilledDateBinding(view);
            case "layout/tile_stats_volume_bar_distribution_stats_0":
                return new app.ui.binding.StatsCardBinding(view);
            case "layout/fragment_barn_layout_room_finished_0":
                return new app.ui.binding.ActionCardBinding(view);
            case "layout/partial_action_summary_treatment_0":
                return new app.ui.binding.AdministrationListBinding(view);
            case "layout/card_volume_feedback_0":
                return new app.ui.binding.AudioCardBinding(view);
            case "layout/frame_container_0":
                return new app.ui.binding.CollectionSummaryBinding(view);
            case "layout/balance_pen_pig_remove_0":
                return new app.ui.binding.CardGridBinding2(component, view);
            case "layout/fragment_balance_pen_add_pigs_0":
                return new app.ui.binding.CountCardBinding(view);
            // partial_transport_locations builds CustomerDetailBinding here and in its
            // layout-w500dp case, written as two separate cases with the same body.
            case "layout/partial_transport_locations_0":
                return new app.ui.binding.CustomerDetailBinding(view);
            case "layout-w500dp/partial_transport_locations_0":
                return new app.ui.binding.CustomerDetailBinding(view);
            case "layout/partial_action_summary_drug_administration_0":
                return new app.ui.binding.DrugAdministrationSummaryBinding(view);
            case "layout/fragment_create_drug_0":
                return new app.ui.binding.EditFormBinding7(view);
            case "layout/pig_passport_vertical_0":
                return new app.ui.binding.ItemHeaderBinding(view);
            case "layout/partial_action_summary_drug_administration_item_0":
                return new app.ui.binding.MeasurementItemBinding(view);
            case "layout/pig_collection_summary_vertical_0":
                return new app.ui.binding.ItemDetailsBinding(component, view);
            case "layout/fragment_farrowing_finished_0":
                return new app.ui.binding.FarrowingFinishedBinding2(view);
            case "layout/fragment_intermediate_summary_0":
                return new app.ui.binding.EfficiencyDetailBinding(view);
            case "layout/fragment_surveyable_type_0":
                return new bindings.PigListBinding2Impl(component, view);
            case "layout/fragment_survey_finished_0":
                return new app.ui.binding.SelectedItemBinding(component, view);
            // fragment_pig_sampling_header returns SelectionSummaryBindingImpl with the component
            // in both orientations. The same holds for partial_drug_administration_item with
            // DoseInputBinding and for fragment_recover_lost_ear_tag with
            // RecoverLostEarTagBinding.
            case "layout/fragment_pig_sampling_header_0":
                return new app.ui.binding.SelectionSummaryBindingImpl(component, view);
            case "layout-land/fragment_pig_sampling_header_0":
                return new app.ui.binding.SelectionSummaryBindingImpl(component, view);
            case "layout/partial_select_drug_0":
                return new app.ui.binding.CheckableCardBinding2(view);
            case "layout/list_item_drug_administration_item_0":
                return new app.ui.binding.PartialDrugAdministrationListBinding(component, view);
            case "layout/partial_drug_administration_item_0":
                return new app.ui.binding.DoseInputBinding(view);
            case "layout-w500dp/partial_drug_administration_item_0":
                return new app.ui.binding.DoseInputBinding(view);
            case "layout/fragment_pig_sampling_0":
                return new app.ui.binding.PigSamplingBinding2(view);
            case "layout/fragment_recover_lost_ear_tag_0":
                return new app.ui.binding.RecoverLostEarTagBinding(view);
            case "layout-land/fragment_recover_lost_ear_tag_0":
                return new app.ui.binding.RecoverLostEarTagBinding(view);
            case "layout/card_pen_header_0":
                return new app.ui.binding.PigCollectionItemBinding(view);
            case "layout/pig_passport_horizontal_0":
                return new app.ui.binding.ItemDetailBinding(view);
            case "layout/partial_manual_weight_0":
                return new app.ui.binding.OptionGroupBinding(view);
            // Four labels share this body. bottom_bar and activity_distribution_list can resolve
            // through EXTRA_LAYOUT_IDS, while the two group_list_activity tags have no key there
            // and resolve only if LayoutIdMap lists them.
            case "layout/bottom_bar_0":
            case "layout/activity_distribution_list_0":
            case "layout/group_list_activity_0":
            case "layout-w500dp/group_list_activity_0":
                // the list screens' bottom app bar (pig groups, distributions, transports)
                return new app.ui.binding.BottomAppBarBinding(view);
            // location_list_activity builds StageSelectionBinding for both its plain-folder and
            // layout-w500dp tags.
            case "layout/location_list_activity_0":
                return new app.ui.binding.StageSelectionBinding(view);
            case "layout-w500dp/location_list_activity_0":
                return new app.ui.binding.StageSelectionBinding(view);
            case "layout/partial_weaning_summary_cards_0":
                return new app.ui.binding.PigDetailBinding3(view);
            case "layout/fragment_barn_layout_finished_0":
                return new app.ui.binding.ObservationSummaryBinding(view);
            case "layout/detail_form_0":
                return new app.ui.binding.PigCollectionBinding2(view);
            case "layout/control_counter_0":
                return new app.ui.binding.HeatCardBinding(view);
            case "layout/pig_info_switch_0":
                return new app.ui.binding.PigCardBinding6(view);
            case "layout/pig_info_status_0":
                return new app.ui.binding.PigInfoCardBinding3(view);
            case "layout/group_health_info_card_0":
                return new app.ui.binding.HealthInfoCardBinding2(view);
            case "layout/list_item_room_pens_summary_0":
                return new app.ui.binding.RoomSummaryBindingImpl(component, view);
            case "layout/button_text_0":
                return new app.ui.binding.TitledButtonBinding(component, view);
            case "layout/dialog_tag_number_0":
                return new app.ui.binding.ScanTagButtonBinding(component, view);
            // The cases from fragment_teat_quantity to partial_status_badge build classes from the
            // databinding package, all with the component, apart from partial_vaccination_summary
            // and partial_applicator_status, which build app.ui.binding classes.
            case "layout/fragment_teat_quantity_0":
                return new databinding.FragmentTeatQuantityBindingImpl(component, view);
            case "layout/fragment_teat_quantity_full_0":
                return new databinding.FragmentTeatQuantityFullBindingImpl(component, view);
            case "layout/fragment_vaccination_idal_0":
                return new databinding.FragmentVaccinationIdalBindingImpl(component, view);
            case "layout/fragment_vaccination_mismatch_0":
                return new databinding.FragmentVaccinationMismatchBindingImpl(component, view);
            case "layout/fragment_vaccination_0":
                return new databinding.FragmentVaccinationBindingImpl(component, view);
            case "layout/partial_vaccination_summary_0":
                return new app.ui.binding.SummaryBinding(view);
            case "layout/partial_applicator_status_0":
                return new app.ui.binding.ItemHolderImpl(component, view);
            case "layout/partial_drug_applicator_0":
                return new databinding.PartialDrugApplicatorBindingImpl(component, view);
            case "layout/partial_vaccination_queue_0":
                return new databinding.PartialVaccinationQueueBindingImpl(component, view);
            case "layout/partial_rfid_reader_0":
                return new databinding.PartialRfidReaderBindingImpl(component, view);
            case "layout/fragment_transport_add_pig_selection_0":
                return new databinding.FragmentTransportAddPigSelectionBindingImpl(component, view);
            case "layout/fragment_transport_complete_0":
                return new databinding.FragmentTransportCompleteBindingImpl(component, view);
            case "layout/fragment_transport_dashboard_0":
                return new databinding.FragmentTransportDashboardBindingImpl(component, view);
            case "layout/partial_status_badge_0":
                return new databinding.PartialStatusBadgeBindingImpl(component, view);
            // layouts.ActionButtonsBindingImpl here and bindings.ActionButtonsBindingImpl for
            // pop_up_tailboard_pigs_actions share a simple name. Only the fully qualified names
            // keep them apart, and importing either one would make the other's short name
            // ambiguous.
            case "layout/fragment_transport_withdrawal_period_0":
                return new layouts.ActionButtonsBindingImpl(component, view);
            case "layout/fragment_transport_document_0":
                return new app.ui.binding.DetailsTableBinding(view);
            case "layout/fragment_transport_pig_selection_0":
                return new app.ui.binding.CardListBindingImpl(component, view);
            case "layout/fragment_transport_pigs_container_0":
                return new app.ui.binding.ExtendedFabBindingImpl(component, view);
            case "layout/pop_up_tailboard_pigs_actions_0":
                return new bindings.ActionButtonsBindingImpl(component, view);
            case "layout/fragment_sent_transport_dashboard_0":
                return new bindings.BaseItemBindingImpl(component, view);
            case "layout/list_item_work_list_location_0":
                return new app.ui.binding.ItemDetailCardBinding(component, view);
            case "layout/list_item_work_list_pig_0":
                return new app.ui.binding.DatedCardBinding(component, view);
            // Each action_summary case builds its own binding class with the component.
            case "layout/action_summary_abort_0":
                return new app.ui.binding.AbortActionBindingImpl(component, view);
            case "layout/action_summary_add_note_0":
                return new app.ui.binding.AddNoteActionBindingImpl(component, view);
            case "layout/action_summary_anomaly_0":
                return new app.ui.binding.RegisterObservationActionBindingImpl(component, view);
            case "layout/action_summary_cull_0":
                return new app.ui.binding.CullActionBindingImpl(component, view);
            case "layout/action_summary_death_report_0":
                return new app.ui.binding.ReportDeathActionBindingImpl(component, view);
            case "layout/action_summary_finish_affliction_0":
                return new app.ui.binding.FinishAfflictionActionBindingImpl(component, view);
            case "layout/action_summary_insemination_0":
                return new app.ui.binding.InseminationActionBindingImpl(component, view);
            case "layout/action_summary_mark_breeding_pigs_0":
                return new app.ui.binding.MarkAsBreedingPigActionBindingImpl(component, view);
            case "layout/action_summary_neuter_0":
                return new app.ui.binding.NeuterActionBindingImpl(component, view);
            case "layout/action_summary_pregnancy_check_0":
                return new app.ui.binding.PregnancyCheckActionBindingImpl(component, view);
            case "layout/dialog_perform_action_pig_0":
                return new app.ui.binding.DialogPerformActionPigBindingImpl(component, view);
            case "layout/fragment_performable_action_selection_list_0":
                return new app.ui.binding.FabBinding5Impl(component, view);
            case "layout/fragment_pig_collection_summary_card_0":
                return new app.ui.binding.CardSelectionBindingImpl(component, view);
            case "layout-land/fragment_pig_collection_summary_card_0":
                return new app.ui.binding.CardSelectionBindingImpl(component, view);
            case "layout/fragment_restart_individual_action_0":
                return new app.ui.binding.CardScrollBinding(component, view);
            case "layout/fragment_filterable_location_list_0":
                return new app.ui.binding.FilterableLocationListBindingImpl(component, view);
            // fragment_select_death_condition and fragment_birth_death_type, a key of
            // EXTRA_LAYOUT_IDS, are separate cases that both build SwitchDateBindingImpl with the
            // component.
            case "layout/fragment_select_death_condition_0":
                return new app.ui.binding.SwitchDateBindingImpl(component, view);
            case "layout/fragment_birth_death_type_0":
                return new app.ui.binding.SwitchDateBindingImpl(component, view);
            case "layout/birth_death_observation_0":
                return new app.ui.binding.ObservationCardBinding(component, view);
            case "layout/list_item_round_up_pen_0":
                return new app.ui.binding.ProgressCardBinding3(component, view);
            case "layout/fragment_round_up_pig_list_0":
                return new app.ui.binding.SearchableTabsBinding(component, view);
            case "layout/fragment_round_up_scan_0":
                return new app.ui.binding.RoundUpScanBindingImpl(component, view);
            case "layout/partial_round_up_room_overview_0":
                return new app.ui.binding.StabilityItemBindingImpl(component, view);
            case "layout/fragment_round_up_pig_0":
                return new app.ui.binding.ConfettiCardBindingImpl(component, view);
            case "layout/fragment_farrowing_date_0":
                return new app.ui.binding.SparseIdsBinding(component, view);
            case "layout/fragment_prepare_birth_scan_0":
                return new app.ui.binding.TitleTextBinding(component, view);
            case "layout/fragment_scan_piglet_0":
                return new app.ui.binding.FragmentScanPigletBindingImpl(component, view);
            case "layout/fragment_weaning_prepare_0":
                return new app.ui.binding.SettingsBinding(view);
            case "layout/dialog_pig_weight_0":
                return new app.ui.binding.StatsChartBindingImpl(component, view);
            // Three tags build ChartBinding with the component: activity_pig_collection_weight in
            // both orientations, and pig_collection_weight, a key of EXTRA_LAYOUT_IDS.
            case "layout/activity_pig_collection_weight_0":
                return new app.ui.binding.ChartBinding(component, view);
            case "layout-land/activity_pig_collection_weight_0":
                return new app.ui.binding.ChartBinding(component, view);
            case "layout/pig_collection_weight_0":   // the layout PigCollectionWeightActivity sets
                return new app.ui.binding.ChartBinding(component, view);
            case "layout/list_item_treatment_step_0":
                return new app.ui.binding.CardCountBinding(component, view);
            case "layout/card_pig_treatment_0":
                return new app.ui.binding.PartialWeighingSummaryBinding(component, view);
            case "layout/fragment_assign_codes_scan_pig_0":
                return new databinding.AssignCodesScanPigBindingImpl(component, view);
            case "layout/error_correction_fields_drug_administration_0":
                return new app.forms.DrugAdministrationFormBindingImpl(component, view);
            case "layout/fragment_pig_info_header_card_0":
                return new app.ui.binding.PassportCardBinding(view);
            // fragment_pig_info_header_card builds PassportCardBinding2 in landscape but
            // PassportCardBinding for the plain-folder tag.
            case "layout-land/fragment_pig_info_header_card_0":
                return new app.ui.binding.PassportCardBinding2(view);
            case "layout/list_item_pig_collection_0":
                return new app.ui.binding.PigCountsBinding(component, view);
            case "layout/barn_wizard_list_item_0":
                return new app.ui.binding.DetailRowBinding3Impl(component, view);
            case "layout/partial_vaccination_row_0":
                return new app.ui.binding.DateTextBinding(view);
            case "layout/list_activity_0":
                return new app.ui.binding.ListPanelBindingImpl(component, view);
            case "layout/list_item_color_group_empty_0":
                return new app.ui.binding.SimpleListItemBinding(component, view);
            case "layout/pig_card_list_item_0":
                return new app.ui.binding.PigCardBinding3(component, view);
            case "layout/fragment_balance_pen_scan_0":
                return new app.ui.binding.BalancePenScanBindingImpl(component, view);
            case "layout/fragment_collect_negative_weighing_reference_weight_0":
                return new app.ui.binding.CollectNegativeWeighingReferenceWeightBindingImpl(component, view);
            case "layout/card_pen_0":
                return new app.ui.binding.EntityCardBinding(view);
            case "layout/info_pen_over_capacity_card_0":
                return new app.ui.binding.BalanceRemovePigCardBinding(view);
            case "layout/info_pig_collection_card_0":
                return new app.ui.binding.InfoPigCollectionCardBindingImpl(component, view);
            case "layout/info_pig_collection_weights_card_0":
                return new app.ui.binding.PigWeightBinding(view);
            case "layout/feeder_summary_0":
                return new app.ui.binding.PenAdoptionBinding(view);
            case "layout/pen_header_0":
                return new app.ui.binding.PenHeaderBinding(component, view);
            case "layout/fragment_change_pig_identifier_dashboard_0":
                return new app.ui.binding.ChangePigIdentifierBinding(component, view);
            case "layout/dialog_name_generator_options_0":
                return new app.ui.binding.FormEditBindingImpl(component, view);
            // transport_activity and partial_transport_summary each use one stacked group for both
            // orientations. The first builds TransportSummaryBinding and the second builds
            // PigInfoBinding, both with the component.
            case "layout-land/transport_activity_0":
            case "layout/transport_activity_0":
                return new app.ui.binding.TransportSummaryBinding(component, view);
            case "layout/partial_transport_summary_0":
            case "layout-land/partial_transport_summary_0":
                return new app.ui.binding.PigInfoBinding(component, view);
            case "layout/fragment_weight_0":
                return new app.ui.binding.FragmentWeightBinding(view);
            // activity_vaccination and activity_pig_sampling, further down, build
            // SimpleFlagBinding with the arguments ordered as an int of 0, the view, then the
            // component. That order is unlike every other constructor call in this switch.
            case "layout/activity_vaccination_0":
                return new app.ui.binding.SimpleFlagBinding(0, view, component);
            case "layout/pigpen_card_0":
                return new app.ui.binding.BirthSummaryCardBindingImpl(component, view);
            case "layout/fragment_birth_registration_0":
                return new app.ui.binding.TintedCardsBinding(component, view);
            case "layout/screen_select_0":
                return new app.ui.binding.SelectableBindingImpl(component, view);
            // adoption_activity's two tags share one body that builds AdoptPigletBindingImpl with
            // the component.
            case "layout/adoption_activity_0":
            case "layout-land/adoption_activity_0":
                return new app.ui.binding.AdoptPigletBindingImpl(component, view);
            // The binding receives two child views looked up by id on the root, plus a nested
            // PartialScannerBindingImpl built on the view with id weigh_scan_ripple.
            // View.findViewById returns null when the layout has no view with that id, so renaming
            // one of these ids in weigh_pigs_scan changes what the constructors receive.
            case "layout/weigh_pigs_scan_0":
                return new databinding.FragmentWeighPigsScanBindingImpl(component, view, view.findViewById(R.id.weigh_next_button),
                        view.findViewById(R.id.weigh_scan_status), new databinding.PartialScannerBindingImpl(component, view.findViewById(R.id.weigh_scan_ripple)));
            case "layout/activity_pig_sampling_0":
            case "layout-land/activity_pig_sampling_0":
                return new app.ui.binding.SimpleFlagBinding(0, view, component);
            // weighing_finished hands the constructor four child views looked up by id on the root
            // view. Each lookup yields null if the layout lacks that id.
            case "layout/weighing_finished_0":
                return new databinding.FragmentWeighingFinishedBindingImpl(component, view, view.findViewById(R.id.weigh_finished_show_weights),
                        view.findViewById(R.id.weigh_finished_go_to_pen), view.findViewById(R.id.weigh_finished_pen_section), view.findViewById(R.id.weigh_finished_close));
            // The nested PartialListBindingImpl is built over the same root view, with the list
            // view and the empty view as its children. The outer binding is given that nested
            // binding together with the close view.
            case "layout/weighing_pig_history_0":
                return new databinding.FragmentWeighingPigListBindingImpl(component, view, view.findViewById(R.id.weighing_history_close),
                        new databinding.PartialListBindingImpl(component, view, view.findViewById(R.id.weighing_history_list), view.findViewById(R.id.weighing_history_empty)));
            // weigh_scale_scan passes a single child view, weigh_scale_status, looked up on the
            // root view.
            case "layout/weigh_scale_scan_0":
                return new databinding.FragmentWeighPigsScaleScanBindingImpl(component, view, view.findViewById(R.id.weigh_scale_status));
            // balance_section is the last key of EXTRA_LAYOUT_IDS with a case here, and it builds
            // BalanceCardBinding with the component.
            case "layout/balance_section_0":
                return new app.ui.binding.BalanceCardBinding(component, view);
            // Reached only when a tag passed both checks above yet has no case here. The method
            // then returns null, the same answer as for an unknown layout id.
            default:
                return null;
        }
    }

    /**
     * Returns null for every array and every layout id, and the array is never read, so even an
     * empty or null array gives null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding layout here has a <merge> root, so no layout binds several root views.
        return null;
    }

    /**
     * Resolves a root tag to a layout id. LayoutIdMap wins when both maps hold the tag,
     * EXTRA_LAYOUT_IDS is the fallback, and 0 stands for a null or unknown tag. For example,
     * layout/barn_list_0, if absent from LayoutIdMap, gives R.layout.barn_list from the static
     * block, while a tag in neither map gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LayoutIdMap.layoutIds.get(tag);
        if (layoutId == null) {
            layoutId = EXTRA_LAYOUT_IDS.get(tag);
        }
        // A missing id becomes 0 here, which keeps the unboxing of a null Integer from throwing
        // NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Looks up the variable name for a BR id in InnerBrLookup. An id of 0 gives _all and
     * BR.viewModel (209) gives viewModel. Any other id gives null, as SparseArray.get does for a
     * missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Lists the further mappers the data-binding runtime also consults, here just the
     * base-adapters library's own mapper. A new list is built on every call, sized 1 for that
     * single entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * A holder class whose static block runs on first use of sKeys, which is the first
     * convertBrIdToString call, so the names are not built while the mapper only resolves layouts.
     * The SparseArray is sized for its two entries. Its keys come from BR, and a new BR variable
     * needs an entry here to get a name.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }
}
