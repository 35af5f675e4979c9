package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.HeaderViewModel;

/**
 * A screen's header: shows the title of its HeaderViewModel (kept in this fragment's own store,
 * where the parent screen sets it) at the height the view model gives.
 */
public class HeaderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HeaderViewModel header = new ViewModelProvider(this).get(HeaderViewModel.class);
        TextView title = new TextView(requireContext());
        header.title.observe(getViewLifecycleOwner(), title::setText);
        header.height.observe(getViewLifecycleOwner(), height -> {
            ViewGroup.LayoutParams params = title.getLayoutParams();
            if (params != null) {
                params.height = height;
                title.setLayoutParams(params);
            } else {
                title.setMinimumHeight(height);
            }
        });
        return title;
    }
}
