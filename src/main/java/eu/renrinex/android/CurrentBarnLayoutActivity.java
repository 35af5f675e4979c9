/*
 * Shows a customer location's barn layout through a BarnLayoutViewModel bound to the layout. The
 * layout is reloaded on create, on resume, after each sync result and on return from
 * CreateBarnLayoutActivity. Six views share CurrentBarnLayoutClickListener, each with its own
 * action code from 0 to 5. When the location is not layout-locked and has no barns, the activity
 * opens CreateBarnLayoutActivity with request 1001. If there are still no barns when it returns,
 * this screen closes.
 */
package eu.renrinex.android;

import app.ui.binding.OrderDetailBinding;

import app.model.CustomerLocation;


import kotlin.reflect.KClass;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.sync.SyncResult;

import java.util.Objects;

import app.ui4.BaseActivity;
import app.ui4.CurrentBarnLayoutClickListener;


import app.pigs.BarnLayoutViewModel;
import androidx.databinding.DataBindingUtil;

public class CurrentBarnLayoutActivity extends BaseActivity {

	public static final int INITIAL_STATE = 0;

	@Override
	public final void handleSyncResult(SyncResult failureCause) {
		super.handleSyncResult(failureCause);
		this.getViewModel().loadLayout(this);
	}

	@Override
	public final boolean isTablet() {
		return true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setWindowBackground();
		this.enableHomeButton();

		OrderDetailBinding binding = (OrderDetailBinding)DataBindingUtil.setContentView(this, R.layout.activity_current_barn_layout);
		binding.setLifecycleOwner(this);

		binding.detailsCard.setOnClickListener(
			new CurrentBarnLayoutClickListener(this, 0));
		binding.editButton.setOnClickListener(
			new CurrentBarnLayoutClickListener(this, 1));
		binding.cancelButton.setOnClickListener(
			new CurrentBarnLayoutClickListener(this, 2));
		binding.secondCard.setOnClickListener(
			new CurrentBarnLayoutClickListener(this, 3));
		binding.saveButton.setOnClickListener(
			new CurrentBarnLayoutClickListener(this, 4));
		binding.checkoutButton.setOnClickListener(
			new CurrentBarnLayoutClickListener(this, 5));
		BarnLayoutViewModel viewModel = this.getViewModel();
		viewModel.loadLayout(this);
		binding.setOrderState(viewModel);

		CustomerLocation location = (CustomerLocation)viewModel.location.getValue();
		// Checked once, right after loadLayout, against whatever the location and barn count
		// LiveData hold at that moment.
		if (location != null && !(Boolean)location.getValue("layoutLocked") && Objects.equals(viewModel.barnCount.getValue(), 0)) {
			this.startActivityForResult(new Intent(this, CreateBarnLayoutActivity.class), 1001);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		this.getViewModel().loadLayout(this);
	}

	/**
	 * A new provider is built on each call, but it uses this activity's ViewModelStore and the
	 * same key. Every call therefore returns the one view model instance kept for this activity.
	 */
	public final BarnLayoutViewModel getViewModel() {
		ViewModelStore store = this.getViewModelStore();
		ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();
		CreationExtras extras = this.getDefaultViewModelCreationExtras();
		ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
		KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BarnLayoutViewModel.class);
		String qualifiedName = modelClass.getQualifiedName();
		if (qualifiedName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		return (BarnLayoutViewModel)provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is ignored; the layout is always reloaded, and a barn count still at 0
		// closes the screen.
		if (requestCode == 1001) {
			this.getViewModel().loadLayout(this);

			if (Objects.equals(this.getViewModel().barnCount.getValue(), 0)) {
				this.finish();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
