/*
 * Lists ear tags that failed to match a pig and lets the user resolve them. It keeps up to three
 * tag collections in step: the UnsuccessfulTagsViewModel list, the TaggedCursorRecyclerAdapter's
 * tags and, when hosted by a PigGroupActivity, the PigGroupSyncViewModel's unconfirmedIds. New
 * failures enter through handleUnsuccessful, and a tag leaves through removeTag when a pig is
 * scanned or selected, an issue is resolved or a string result arrives. Each change reaches the
 * host through notifyTagsChanged. The "EnableReader" argument, true by default, can hide the
 * reader view and stop resetReader from reaching the base class.
 */
package app.ui2;

import app.cache.holder.DialogUtils;

import android.os.Bundle;
import android.view.View;

import adapter.TaggedCursorRecyclerAdapter;
import app.actions.ActionDefinition;
import app.helpers.UnsuccessfulTagCallback;
import app.model.Pig;
import app.pig2.PigQuery2;
import app.pigs.BarnPenViewModel;
import app.pigs.PigGroupViewModel;
import app.pigs.PigGroupSyncViewModel;
import app.pigs.UnsuccessfulTagsViewModel;
import app.ui.EarTagIssueDialog;
import app.renvotro.ReaderRegistry;
import app.ui.PigSelectionListener;
import app.ui.PigSelectionListener2;
import app.ui.StringCallback;
import app.weight.filter.ScaleController;
import eu.renrinex.android.PigGroupActivity;
import eu.renrinex.android.UnsuccessfulTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import androidx.databinding.ObservableArrayList;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

public class UnsuccessfulTagsFragment extends RfidReaderFragment implements UnsuccessfulTagCallback, StringCallback, PigSelectionListener {
   @Override
   public final void onResult(String tagNo) {
      // The string result is taken as a tag number and removed from every list.
      this.removeTag(tagNo);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      ArrayList tags = this.getListModel2().tags;
      // Only a non-empty list is saved; an empty or null list leaves the key absent.
      if (tags != null && !tags.isEmpty()) {
         outState.putParcelableArrayList("nl.leeo.extra.UNSUCCESSFUL_TAGS", tags);
      }

   }

   @Override
   public PigQuery2 getListModel() {
      PigQuery2 model = this.listModel;
      // When listModel is null the query is built from the barn and pen in BarnPenViewModel; with
      // no barn set this returns null.
      if (model == null) {
         BarnPenViewModel viewModel = (BarnPenViewModel)this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
         ActionDefinition barn = viewModel.getBarn();
         if (barn != null) {
            // Filters by the current selection model and pen, then orders by code, birth date and
            // creation time, with room pens included.
            model = barn.applyFilter(this.getPigSelection().getModel(), viewModel.getPen()).orderByCode().orderByBornOn(1).withRoomPens().orderByCreatedAt();
         }
      }

      return model;
   }

   @Override
   public final void onIssueResolved(EarTagIssueDialog holder) {
      // The tag is removed before the message is shown, so the list is already updated behind it.
      this.removeTag(holder.getTagNumber());
      DialogUtils message = new DialogUtils(this.getActivity(), R.color.pig_list_d_2);
      message.setTitle(R.string.unsuccessful_tags_unknown_tag);
      message.show();
   }

   @Override
   public final void onItemStateChanged(int position, Object penId) {
      // Positions below the tag count are tag rows and send code 5 with the tag's value; later
      // positions are pig rows, e.g. with 3 tags, position 2 is the last tag and position 3 goes
      // to notifyPigSelected.
      if (position < this.getListModel2().tags.size()) {
         this.sendCode(5, this.getListModel2().tags.get(position).getTag().getValue());
      } else {
         this.notifyPigSelected((Long) penId);
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The default of true keeps the reader view unless the argument turns it off.
      if (!this.getBooleanArgument("EnableReader", true)) {
         view.findViewById(2131298266).setVisibility(8);
      }

   }

   @Override
   public final void resetReader() {
      if (this.getBooleanArgument("EnableReader", true)) {
         super.resetReader();
      }

   }

   public final boolean isUnsuccessfulTag(String tag) {
      UnsuccessfulTagsViewModel viewModel = (UnsuccessfulTagsViewModel)this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(UnsuccessfulTagsViewModel.class));
      // Builds an UnsuccessfulTag from the string with a null second argument and asks the view
      // model's list whether it contains one equal to it.
      return viewModel.unsuccessfulTags.contains(new UnsuccessfulTag(ReaderRegistry.createTagFromString(tag), null));
   }

   @Override
   public TaggedCursorRecyclerAdapter createDataSource2(Bundle savedInstanceState) {
      ArrayList tags;
      Bundle arguments = getArguments();
      // Tags passed in the arguments take priority; without them the view model's unsuccessfulTags
      // are used.
      tags = arguments != null && arguments.containsKey("nl.leeo.extra.UNSUCCESSFUL_TAGS")?arguments.getParcelableArrayList("nl.leeo.extra.UNSUCCESSFUL_TAGS"):(ArrayList)((UnsuccessfulTagsViewModel)this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(UnsuccessfulTagsViewModel.class))).unsuccessfulTags;
      return new TaggedCursorRecyclerAdapter((androidx.appcompat.app.AppCompatActivity) this.getActivity(), tags);
   }

   public TaggedCursorRecyclerAdapter getListModel2() {
      return (TaggedCursorRecyclerAdapter)this.adapter;
   }

   /**
    * Makes the host's unconfirmed set match the adapter's tags. retainAll drops stale entries and
    * the loop adds missing ones without duplicates. Only a PigGroupActivity host keeps such a
    * set.
    */
   public final void notifyTagsChanged() {
      androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) this.getActivity();
      if (activity instanceof PigGroupActivity) {
         PigGroupActivity callback = (PigGroupActivity)activity;
         ArrayList unsuccessfulTags = this.getListModel2().tags;
         PigGroupSyncViewModel viewModel = callback.getViewModel(PigGroupSyncViewModel.class);
         ObservableArrayList unconfirmedIds = viewModel.unconfirmedIds;
         // Example: unconfirmedIds [A, B] and tags [B, C]; retainAll leaves [B] and the loop adds
         // C, giving [B, C].
         unconfirmedIds.retainAll(unsuccessfulTags);
         Iterator iterator = unsuccessfulTags.iterator();

         while(iterator.hasNext()) {
            UnsuccessfulTag tag = (UnsuccessfulTag)iterator.next();
            if (!unconfirmedIds.contains(tag)) {
               unconfirmedIds.add(tag);
            }
         }

         PigGroupActivity groupActivity = (PigGroupActivity)callback;
         // Runs after the set is synced, so the host refreshes from the updated set.
         groupActivity.refreshUnsuccessfulTags();
      }

   }

   public final void removeTag(String tag) {
      UnsuccessfulTagsViewModel viewModel = (UnsuccessfulTagsViewModel)this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(UnsuccessfulTagsViewModel.class));
      // The view model is updated first; the adapter and host are only touched when the adapter
      // list really held the tag, so an unknown tag changes the view model alone.
      viewModel.removeTag(tag);
      TaggedCursorRecyclerAdapter adapter = this.getListModel2();
      if (adapter.tags.remove(new UnsuccessfulTag(ReaderRegistry.createTagFromString(tag), null))) {
         adapter.notifyDataSetChanged();
         this.notifyTagsChanged();
      }

   }

   @Override
   public final void handleUnsuccessful(UnsuccessfulTag tag) {
      TaggedCursorRecyclerAdapter adapter = this.getListModel2();
      ArrayList tags = adapter.tags;
      // Duplicates are not added, and each insert is followed by a sort with TAG_ORDER so the list
      // stays ordered.
      if (!tags.contains(tag)) {
         tags.add(tag);
         Collections.sort(tags, TaggedCursorRecyclerAdapter.TAG_ORDER);
         adapter.notifyDataSetChanged();
      }

      // Runs even for a duplicate, so the host set is synced either way.
      this.notifyTagsChanged();
   }

   @Override
   public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
      return this.getListModel2();
   }

   @Override
   public int onPigScanned(ScaleController scaleReader, Pig pig, int taskType) {
      // Task type 5 is what onPigSelected passes after its own removal, so the same tag is not
      // removed twice; a pig with no ear tag leaves the lists unchanged.
      if (taskType != 5 && pig.getEarTag() != null) {
         this.removeTag(pig.getTagNumber());
      }

      super.onPigScanned(scaleReader, pig, taskType);
      // Always reports 1, whatever the base class returned.
      return 1;
   }

   @Override
   public final void onPigSelected(EarTagIssueDialog holder, Pig pig) {
      // Removes the tag, reloads the list, then reports the pig as a scan with task type 5.
      this.removeTag(holder.getTagNumber());
      this.reload(true);
      this.onPigScanned(this.readerController, pig, 5);
   }
}
