/*
 * Loader callbacks for the main activity, with variant choosing between two jobs. Variant 0
 * creates a DataLoader and writes the loaded user's display name into the user-name view. Every
 * other variant creates a WorkListLoader for loader id 1002 and turns the resulting PigGroupSet
 * into the info card. That card shows pending group steps, a residual summary of leftover counts
 * with rule labels and a status badge, or nothing at all. Both resets do nothing, so no view is
 * cleared when a loader resets.
 */
package app.ui4;

import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;

import androidx.loader.content.Loader;

import app.ui.binding.InfoCardBinding;

import eu.renrinex.android.MainActivity;
import eu.renrinex.android.R;

import app.databinding.text.LayerDrawables;

import app.icons2.Colors;
import app.icons2.IconDrawable;
import app.icons2.Icons;

import java.text.NumberFormat;
import java.util.ArrayList;

import app.model.UserRecord;

import androidx.core.content.ContextCompat;

import app.bindings.WorkItemFactory;

import app.farm.util.StringUtils;

public final class MainLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final MainActivity host;
    public final int variant;

    private final void onLoaderIdle(Loader loader) {
    }

    private final void onLoaderStopped(Loader loader) {
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        switch (this.variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        switch (this.variant) {
            case 0:
                return new DataLoader(this.host);
            default:
                // In the non-zero variant, only id 1002 is supported, and any other id throws.
                if (id == 1002) {
                    return new WorkListLoader(this.host);
                }
                throw new IllegalStateException("Loader id not implemented");
        }
    }

    @Override
    public final void onLoadFinished(Loader loader, Object value) {
        String displayName;
        MainActivity activity = this.host;
        switch (this.variant) {
            case 0:
                TextView textView = (TextView) activity.findViewById(R.id.user_name);
                // Without the user-name view in the current layout there is nothing to update.
                if (textView == null) {
                    return;
                }
                UserRecord userRecord = (UserRecord) value;
                if (userRecord == null) {
                    displayName = null;
                } else {
                    displayName = userRecord.getDisplayName(activity);
                }
                // A null record or a blank name hides the view (8 is View.GONE), so no empty line
                // is left.
                if (StringUtils.isBlank(displayName)) {
                    textView.setVisibility(8);
                    return;
                }
                textView.setVisibility(0);
                textView.setText(displayName);
                return;
            default:
                PigGroupSet pigGroupSet = (PigGroupSet) value;
                final InfoCardBinding infoCardBinding = activity.binding.infoCard;
                final TextView textView2 = infoCardBinding.titleText;
                final TextView textView3 = infoCardBinding.statusText;
                final TextView textView4 = infoCardBinding.subtitleText;
                // A positive groupId takes priority. The title shows it through the steps plural,
                // the subtitle is cleared and only carries a group icon tinted with the
                // sync-status colour list, and the card becomes clickable and visible.
                if (pigGroupSet.groupId > 0) {
                    textView2.setText(activity.getResources().getQuantityString(R.plurals.steps, pigGroupSet.groupId, Integer.valueOf(pigGroupSet.groupId)));
                    textView3.setText(2131888440);
                    textView4.setText((CharSequence) null);
                    IconDrawable iconDrawable = new IconDrawable(activity, Icons.groupIcon);
                    iconDrawable.applyTintList(ContextCompat.getColorStateList(activity, R.color.notification_sync_status));
                    textView4.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
                    infoCardBinding.card.setOnClickListener(new ActivityClickHandler(1, this));
                    infoCardBinding.card.setVisibility(0);
                } else if (pigGroupSet.isResidual) {
                    int totalCount = pigGroupSet.totalCount();
                    textView2.setText(2131888862);
                    // A residual set with a total of zero shows an "empty" icon and no count text.
                    if (totalCount == 0) {
                        textView3.setText(2131888860);
                        textView4.setText((CharSequence) null);
                        IconDrawable iconDrawable2 = new IconDrawable(activity, Colors.emptyIcon);
                        iconDrawable2.setSize(activity.getResources().getDimensionPixelSize(2131165373));
                        iconDrawable2.applyTintList(ContextCompat.getColorStateList(activity, R.color.summary_panel_apply_icon_style));
                        textView4.setCompoundDrawablesWithIntrinsicBounds(iconDrawable2, null, null, null);
                    } else {
                        GroupSlot[] entries = pigGroupSet.entries;
                        ArrayList arrayListOf = new ArrayList(entries.length);
                        ArrayList arrayListOf2 = new ArrayList(entries.length);
                        int length = entries.length;
                        boolean z = false;
                        for (int i = 0; i < length;) {
                            GroupSlot slotState = entries[i];
                            i++;
                            // Only entries that are flagged and have a positive count contribute a
                            // label. Enabled entries also set z, which later picks the warning
                            // badge over the check badge.
                            if (slotState.flagged && slotState.count > 0) {
                                CharSequence h = WorkItemFactory.create(activity, slotState.rule).label(activity);
                                if (slotState.enabled) {
                                    arrayListOf2.add(h);
                                    z = true;
                                } else {
                                    arrayListOf.add(h);
                                }
                            }
                        }
                        // Enabled rules are listed first
                        arrayListOf.addAll(0, arrayListOf2);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        int size = arrayListOf.size();
                        // Labels are joined as "A", "A x B" or "A, B x C", where x is the
                        // conjunction string resource placed before the last item. With no
                        // qualifying entries the text stays empty.
                        if (size == 1) {
                            spannableStringBuilder.append((CharSequence) arrayListOf.get(0));
                        } else {
                            int i2 = 0;
                            while (i2 < size) {
                                if (i2 == size - 1) {
                                    spannableStringBuilder.append(' ').append(activity.getText(2131886880)).append(' ');
                                } else if (i2 > 0) {
                                    spannableStringBuilder.append(", ");
                                }
                                spannableStringBuilder.append((CharSequence) arrayListOf.get(i2));
                                i2++;
                            }
                        }
                        textView3.setText(spannableStringBuilder);
                        // The total is formatted with the default locale's number format, so it
                        // gets grouping separators.
                        textView4.setText(NumberFormat.getInstance().format(totalCount));
                        IconDrawable iconDrawable3 = new IconDrawable(activity, Colors.leftoverIcon);
                        iconDrawable3.setSize(activity.getResources().getDimensionPixelSize(2131165378));
                        iconDrawable3.applyTintList(textView4.getTextColors());
                        final LayerDrawable layerDrawable;
                        // The count icon carries one overlay badge at half its size: a warning
                        // badge when any enabled rule contributed a label, otherwise a check
                        // badge.
                        if (z) {
                            IconDrawable iconDrawable4 = new IconDrawable(activity, Icons.badgeBackground);
                            iconDrawable4.setTintColor(-1);
                            iconDrawable4.setSize(activity.getResources().getDimensionPixelSize(2131165378) / 2);
                            // The mask takes the layout-direction bits of screenLayout, and 128 is
                            // the right-to-left value. The relative gravity is therefore resolved
                            // to the correct physical side before the badge is placed.
                            int i4 = activity.getResources().getConfiguration().screenLayout & 192;
                            iconDrawable4.state.gravity = Gravity.getAbsoluteGravity(8388693, i4 == 128 ? 1 : 0);
                            iconDrawable4.invalidateSelf();
                            if (iconDrawable4.autoBounds) {
                                androidx.lifecycle.e0_2.x(iconDrawable4, "getBounds(...)");
                            }
                            IconDrawable iconDrawable5 = new IconDrawable(activity, Icons.warningBadge);
                            iconDrawable5.applyTintList(ContextCompat.getColorStateList(activity, R.color.notification_sync_status));
                            iconDrawable5.setSize(activity.getResources().getDimensionPixelSize(2131165378) / 2);
                            int i5 = activity.getResources().getConfiguration().screenLayout & 192;
                            iconDrawable5.state.gravity = Gravity.getAbsoluteGravity(8388693, i5 == 128 ? 1 : 0);
                            iconDrawable5.invalidateSelf();
                            if (iconDrawable5.autoBounds) {
                                androidx.lifecycle.e0_2.x(iconDrawable5, "getBounds(...)");
                            }
                            layerDrawable = LayerDrawables.withLayers(iconDrawable3, iconDrawable4, iconDrawable5);
                        } else {
                            IconDrawable iconDrawable6 = new IconDrawable(activity, Icons.checkBadge);
                            iconDrawable6.applyTintList(ContextCompat.getColorStateList(activity, R.color.padding_adjuster_icon));
                            iconDrawable6.setSize(activity.getResources().getDimensionPixelSize(2131165378) / 2);
                            int i3 = activity.getResources().getConfiguration().screenLayout & 192;
                            iconDrawable6.state.gravity = Gravity.getAbsoluteGravity(8388693, i3 == 128 ? 1 : 0);
                            iconDrawable6.invalidateSelf();
                            if (iconDrawable6.autoBounds) {
                                androidx.lifecycle.e0_2.x(iconDrawable6, "getBounds(...)");
                            }
                            layerDrawable = LayerDrawables.withLayers(iconDrawable3, iconDrawable6);
                        }
                        // Narrow screens show the icon above the count
                        if (activity.getResources().getConfiguration().screenWidthDp >= 500) {
                            textView4.setCompoundDrawablePadding(activity.getResources().getDimensionPixelSize(2131165367));
                            textView4.setCompoundDrawablesWithIntrinsicBounds(layerDrawable, null, null, null);
                        } else {
                            textView4.setCompoundDrawablePadding(activity.getResources().getDimensionPixelSize(2131165368));
                            textView4.setCompoundDrawablesWithIntrinsicBounds(null, layerDrawable, null, null);
                        }
                    }
                    infoCardBinding.card.setVisibility(0);
                } else {
                    // A set that has neither pending groups nor residual data hides the card
                    // entirely.
                    infoCardBinding.card.setVisibility(8);
                }
                return;
        }
    }

    public MainLoaderCallbacks(MainActivity mainActivity, int i) {
        this.variant = i;
        this.host = mainActivity;
    }
}
