/*
 * Scan-bar variant of ScanTagFragment. It inflates a small bar bound to the scanner view model,
 * then finds the bar's action button, makes it visible and gives it click and long-click
 * listeners. The button is taken from the nearest data binding above the view when that binding is
 * a ScanTagBarBinding, and otherwise from a lookup by id.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.ScanTagBarBinding;

import common.android.lib.core.ButtonLongClickListener;

import app.ui2.ActionClickListener;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public class ScanTagBarFragment extends ScanTagFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        app.ui.binding.PhotoRowBinding binding = (app.ui.binding.PhotoRowBinding) DataBindingUtil.inflate(inflater, R.layout.scan_tag_bar, group, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(getScannerViewModel());
        return binding.getRoot();
    }

    /**
     * Configures the action button if either the binding search or the fallback lookup finds one;
     * if neither does, the button is left untouched.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Walk up the view tree until a view carrying a data binding is found.
        View current = view;
        ViewDataBinding foundBinding;
        while (true) {
            foundBinding = null;
            if (current == null) {
                break;
            }
            ViewDataBinding binding = DataBindingUtil.getBinding(current);
            if (binding != null) {
                foundBinding = binding;
                break;
            }
            // A view tagged as a bound layout root, with a tag that starts with layout and ends in
            // _0, ends the search with no binding in two cases. One is when the character after
            // layout is '/' and slashIndex finds nothing; the other is when it is '-' and no
            // further match follows slashIndex.
            Object tag = current.getTag();
            if (tag instanceof String) {
                String tagText = (String) tag;
                if (tagText.startsWith("layout") && tagText.endsWith("_0")) {
                    char separator = tagText.charAt(6);
                    int slashIndex = tagText.indexOf(47, 7);
                    if (separator == '/') {
                        if (slashIndex == -1) {
                            break;
                        }
                    } else if (separator == '-' && slashIndex != -1) {
                        slashIndex++;
                        if (tagText.indexOf(47, slashIndex) == -1) {
                            break;
                        }
                    }
                }
            }
            // Otherwise the walk climbs to the parent and stops at the first parent that is not a
            // View.
            ViewParent parent = current.getParent();
            if (parent instanceof View) {
                current = (View) parent;
                continue;
            }
            current = null;
        }
        View actionButton;
        // Any result other than a ScanTagBarBinding falls back to a search by a fixed id in this
        // fragment's view, which may find nothing.
        if (foundBinding instanceof ScanTagBarBinding) {
            actionButton = ((ScanTagBarBinding) foundBinding).actionButton;
        } else {
            actionButton = (ImageButton) view.findViewById(2131297487);
        }
        if (actionButton != null) {
            // 0 is View.VISIBLE, so the button is shown after both listeners are set.
            actionButton.setOnLongClickListener(new ButtonLongClickListener());
            actionButton.setOnClickListener(new ActionClickListener(4, this));
            actionButton.setVisibility(0);
        }
    }

    /** The scan bar's action button: the tag is entered by hand. */
    public final void onBarClicked() {
        onManualEntryClicked();
    }
}
