/*
 * Shared click handler for the weaning and scale dialogs. The int action picks the behaviour, and
 * owner and extra are cast to whatever types that behaviour expects, so each call site must pair
 * the code with matching objects. Code 0 reports a tapped pig to the host activity, 1 applies a
 * calibration weight, 2 tares the scale, and any other code reconnects or selects a scale reader.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.weight.filter.WeightModule;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import app.model.Pig;

public final class DialogClickListener implements View.OnClickListener
{
	public final int action;
	public final Object extra;
	public final Object owner;

	/**
	 * Fixes the action to 2, the tare path, which disables the button held in extra and tares the
	 * reader held in owner.
	 */
	public DialogClickListener(Button button, ScaleReader scaleReader)
	{
		this.action = 2;
		this.extra = button;
		this.owner = scaleReader;
	}

	public DialogClickListener(Object owner, int action, Object extra)
	{
		this.action = action;
		this.owner = owner;
		this.extra = extra;
	}

	private void onPigTitleClicked(View view)
	{
		EditWeanedPigletDialogFragment2 dialogFragment = (EditWeanedPigletDialogFragment2)this.owner;
		dialogFragment.presenter.stopWeighing();
		((DialogCallbacks)dialogFragment.getActivity()).onPigSelected(dialogFragment, (Pig)this.extra);
	}

	private void onCalibrateClicked(View view)
	{
		ScaleCalibrationDialog host = (ScaleCalibrationDialog)this.owner;
		ScaleReader scaleReader = ScaleManager.getActiveReader(host.getActivity());
		// Checks run in order, and each stops with its own status message: no connected reader,
		// then empty input, then a weight below 15000.
		if(scaleReader == null || !scaleReader.isConnected())
		{
			host.setStatusMessage(2131886571);
			return;
		}
		if(scaleReader.state.status == 512)
		{
			scaleReader.tare();
		}
		EditText editText = (EditText)this.extra;
		if(editText.length() == 0)
		{
			host.setStatusMessage(2131886575);
			return;
		}
		int weight = Integer.parseInt(editText.getText().toString());
		// For example, input 20000 disables the button and sets that tare, while 900 only shows a
		// message.
		if(weight >= 15000)
		{
			view.setEnabled(false);
			scaleReader.setTare(weight);
			return;
		}
		host.setStatusMessage(2131886576);
	}

	private void onTareClicked(View view)
	{
		((Button)this.extra).setEnabled(false);
		((ScaleReader)this.owner).tare();
	}

	private void onConnectClicked(View view)
	{
		view.setEnabled(false);
		ScaleReader scaleReader = (ScaleReader)this.extra;
		WeightModule weightModule = (WeightModule)this.owner;
		// The button is disabled in both branches; a known reader is reconnected, otherwise the
		// user is asked to select one.
		if(scaleReader != null)
		{
			weightModule.reconnect();
			return;
		}
		weightModule.selectReader();
	}

	@Override
	public final void onClick(View view)
	{
		switch(this.action)
		{
			case 0:
			{
				this.onPigTitleClicked(view);
				return;
			}
			case 1:
			{
				this.onCalibrateClicked(view);
				return;
			}
			case 2:
			{
				this.onTareClicked(view);
				return;
			}
			default:
			{
				this.onConnectClicked(view);
			}
		}
	}
}
