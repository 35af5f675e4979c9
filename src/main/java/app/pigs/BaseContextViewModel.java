/*
 * Base for view models that keep an update checker and take a Context through bind, which each
 * subclass defines.
 */
package app.pigs;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.cache.holder.AppUpdateChecker;

public abstract class BaseContextViewModel extends ViewModel
{
	public AppUpdateChecker billingClient;
	public abstract void bind(Context context);
}
