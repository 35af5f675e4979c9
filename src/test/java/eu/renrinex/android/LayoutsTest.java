package eu.renrinex.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jakewharton.threetenabp.AndroidThreeTen;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout the data-binder mapper binds inflates in its folder's configuration and gives its binding every view
 * the binding takes from it (a binding hands some fields a fixed null where its layout variant has no such view).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {
    private static final List<String> NULL_BY_DESIGN = List.of("CheckableFormBinding.hintText",
            "CollectionDetailBinding.titleText", "PigCollectionBinding2.valueText", "PigCollectionBinding2.rootLayout",
            "PigPassportBinding.totalLabel", "PigPassportBinding.hintLabel", "RecordDetailBinding.lineView",
            "RoundUpBarBinding.titleText", "ScanPanelBinding.container", "ScanPanelBinding.contentFrame",
            "ScanPanelBinding.chevronImage", "StageSelectionBinding.bottomAppBar", "StageSelectionBinding.actionButton",
            "StageSelectionBinding.bottomBar", "SurveyResultBinding.extendedFab", "ItemDetailBinding2.titleView",
            "ItemDetailBinding2.subtitleView", "PigDetailBinding6.checkHint",
            // the list screens' bar has no text slot (its generated constructor passes null; the pig group picker checks it)
            "BottomAppBarBinding.emptySlot", "BottomAppBarBinding.titleView", "BottomAppBarBinding.selectionInfo",
            // the litter deaths' go-on step takes the card or, without one, the button (FarrowingDeathsRegistrationFragment)
            "RecyclerCardBinding.cardView");
    /** Layouts whose binding is still at fault (a missing or left-out binding class, or a cast to another type). */
    private static final List<String> OPEN = List.of();

    public static class Blank extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(inflater.getContext());
        }
    }

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle state) {
            setTheme(R.style.Theme_App);
            // a layout's embedded fragments (nav hosts and their start screens) are their own screens' tests' business
            getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
                @Override
                public Fragment instantiate(ClassLoader classLoader, String className) {
                    return new Blank();
                }
            });
            super.onCreate(state);
        }
    }

    @Test
    public void mappedLayoutsInflateWithTheirViews() throws Exception {
        // the bindings' date texts need the time-zone rules App sets up; marking them set up here also keeps a later App
        // in this sandbox from setting them again when a date was read before any App started
        try {
            AndroidThreeTen.init(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException alreadySetUp) {
            // the default rules were loaded first: they are the same data
        }
        String mapper = Files.readString(new File("src/main/java/eu/renrinex/android/DataBinderMapperImpl.java").toPath());
        Matcher m = Pattern.compile("case \"(layout(-land|-w500dp)?/\\w+)_0\":").matcher(mapper);
        List<String> faults = new ArrayList<>();
        while (m.find()) {
            if (OPEN.contains(m.group(1).substring(m.group(1).indexOf('/') + 1))) {
                continue;
            }
            String folder = m.group(2) == null ? "" : m.group(2);
            RuntimeEnvironment.setQualifiers(folder.equals("-land") ? "w470dp-h320dp-land"
                    : folder.equals("-w500dp") ? "w600dp-h900dp-port" : "w320dp-h470dp-port");
            Activity host = Robolectric.buildActivity(Host.class).setup().get();
            try {
                int id = new DataBinderMapperImpl().getLayoutId(m.group(1) + "_0");
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(host), id, new FrameLayout(host), false);
                for (Field f : binding.getClass().getFields()) {
                    String name = binding.getClass().getSimpleName() + "." + f.getName();
                    if (View.class.isAssignableFrom(f.getType()) && f.get(binding) == null && !NULL_BY_DESIGN.contains(name)) {
                        faults.add(m.group(1) + ": " + name + " is null");
                    }
                }
            } catch (Exception | Error e) {
                faults.add(m.group(1) + ": " + e);
            }
        }
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    /**
     * A view the code clicks (findViewById(R.id.x).setOnClickListener) is a control a person taps: in no layout may it be
     * a bare View, which has no word and, sized to 0 px so as not to push its siblings away, cannot be seen.
     */
    @Test
    public void clickedViewsAreNotBareViews() throws Exception {
        StringBuilder code = new StringBuilder();
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(new File("src/main/java").toPath())) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files.filter(x -> x.toString().endsWith(".java") || x.toString().endsWith(".kt"))::iterator) {
                code.append(Files.readString(f));
            }
        }
        java.util.Set<String> clicked = new java.util.HashSet<>();
        Matcher c = Pattern.compile("findViewById\\(R\\.id\\.(\\w+)\\)\\s*\\.\\s*setOnClickListener").matcher(code);
        while (c.find()) {
            clicked.add(c.group(1));
        }
        List<String> faults = new ArrayList<>();
        try (java.util.stream.Stream<java.nio.file.Path> layouts = Files.walk(new File("src/main/res").toPath())) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) layouts.filter(x -> x.getParent().getFileName().toString().startsWith("layout"))::iterator) {
                Matcher v = Pattern.compile("<View\\s+android:id=\"@\\+id/(\\w+)\"").matcher(Files.readString(f));
                while (v.find()) {
                    if (clicked.contains(v.group(1))) {
                        faults.add(f.getParent().getFileName() + "/" + f.getFileName() + ": " + v.group(1));
                    }
                }
            }
        }
        assertEquals(String.join("\n", faults), 0, faults.size());
    }
}
