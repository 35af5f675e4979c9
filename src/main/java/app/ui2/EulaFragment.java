/*
 * Shows a licence agreement looked up by an id from the fragment arguments, in a WebView with a
 * CSS resource applied. onCreateView loads the Eula, puts it into a shared view model, and
 * inflates and wires the layout. It then picks one of two modes. With no change summary, the full
 * text is shown and a confirm checkbox gates the save button. With a change summary, tabs switch
 * between the summary and the full text. loadDescription needs the binding, so it may only run
 * after inflation.
 */
package app.ui2;

import app.db.ModelFinder;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.model.Eula;
import app.pig2.DatabaseTables;
import app.pigs.TextFormatViewModel;
import app.ui.binding.TabbedWebBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;
import eu.renrinex.android.R;

public final class EulaFragment extends SyncAwareFragment {
    public TabbedWebBinding binding;
    /**
     * Created by the androidx view-model lazy. The instance is made on the first getValue, not in
     * the constructor.
     */
    public final kotlin.Lazy viewModel;

    public EulaFragment() {
        super();
        app.ui.ViewModelOwnerSupplier ownerSupplier = new app.ui.ViewModelOwnerSupplier(9, this);
        // NONE mode does no locking, so this lazy must only be read from one thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new app.ui.ViewModelOwnerSupplier(10, ownerSupplier));
        // Per the androidx createViewModelLazy parameter order, the three lambdas supply the
        // store, the creation extras and the factory, in that order.
        this.viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TextFormatViewModel.class), new app.ui.ViewModelStoreLambda(lazy, 18), new app.ui.ViewModelStoreLambda(lazy, 19), new app.ui.MultiFunctionLambda(this, 9, lazy));
    }

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        android.view.View view;
        android.graphics.drawable.Drawable drawable;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ModelFinder eulas = DatabaseTables.EULAS;
        // checkNotNullExpressionValue throws if no Long argument comes back, before any database
        // lookup.
        Number numLong = getLongArgument("nl.leeo.extra.EULA_ID");
        Intrinsics.checkNotNullExpressionValue(numLong, "getLongArgument(...)");
        Eula eula = (Eula) eulas.findById(numLong.longValue());
        // An unknown id yields a null view, so the fragment shows no UI and no listeners are set.
        if (eula == null) {
            view = null;
        } else {
            ((TextFormatViewModel) this.viewModel.getValue()).label.setValue(eula);
            this.binding = (TabbedWebBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_eula, container, false);
            getBinding().setViewModel((TextFormatViewModel) this.viewModel.getValue());
            getBinding().saveButton.setOnClickListener(new EulaClickListener(this, eula, 0));
            TabbedWebBinding binding = getBinding();
            UrlOpeningWebViewClient webViewClient = new UrlOpeningWebViewClient(this);
            binding.webView.setWebViewClient(webViewClient);
            // The icon appears only for a blank corporate name. Otherwise any earlier compound
            // drawables are cleared.
            if (StringUtils.isBlank(eula.getCorporateName())) {
                android.graphics.drawable.Drawable targetDrawable = requireContext().getDrawable(R.drawable.ic_eula);
                if (targetDrawable != null) {
                    int targetWidth = getResources().getDimensionPixelSize(R.dimen.message_icon_size);
                    // Height is fixed at the icon size and width is scaled to keep the aspect
                    // ratio, with truncating integer division. Example: intrinsic 48x24 and size
                    // 32 gives width 48*32/24 = 64, so bounds are 0,0,64,32.
                    targetDrawable.setBounds(0, 0, (targetDrawable.getIntrinsicWidth() * targetWidth) / targetDrawable.getIntrinsicHeight(), targetWidth);
                    drawable = targetDrawable;
                } else {
                    drawable = null;
                }
                getBinding().titleText.setCompoundDrawables(drawable, null, null, null);
            } else {
                getBinding().titleText.setCompoundDrawables(null, null, null, null);
            }
            android.webkit.WebSettings settings = getBinding().webView.getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
            // The WebView is given no file or content-provider access. It only renders the data
            // passed to loadData.
            settings.setAllowFileAccess(false);
            settings.setAllowContentAccess(false);
            if (eula.getChangeSummary() == null) {
                // 0 is View.VISIBLE.
                getBinding().confirmCheckBox.setVisibility(0);
                String desc = (String) eula.getAttribute("fullText");
                loadDescription(desc);
                TabbedWebBinding binding2 = getBinding();
                CheckedChangeHandler checkedChangeHandler = new CheckedChangeHandler(0, this);
                binding2.confirmCheckBox.setOnCheckedChangeListener(checkedChangeHandler);
                TabbedWebBinding binding3 = getBinding();
                // The button starts in step with the box's current state. Until then save cannot
                // be pressed unchecked.
                boolean isChecked = getBinding().confirmCheckBox.isChecked();
                binding3.saveButton.setEnabled(isChecked);
            } else {
                getBinding().confirmCheckBox.setVisibility(8);
                // Earlier listeners are cleared first, so a repeated onCreateView does not stack
                // tab handlers.
                getBinding().tabLayout.clearOnTabSelectedListeners();
                getBinding().tabLayout.addOnTabSelectedListener(new RoundUpPigTabListener(this, eula, 0));
                // Tab 0 shows the change summary, and any other tab shows the full text.
                String desc2 = getBinding().tabLayout.getSelectedTabPosition() == 0 ? eula.getChangeSummary() : (String) eula.getAttribute("fullText");
                loadDescription(desc2);
            }
            // Cancel gets a click handler only when AppHelper.isEulaValid accepts the eula.
            if (AppHelper.isEulaValid(eula)) {
                getBinding().cancelButton.setOnClickListener(new EulaClickListener(this, eula, 1));
            }
            view = getBinding().getRoot();
        }
        return view;
    }

    public final TabbedWebBinding getBinding() {
        TabbedWebBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void loadDescription(String description) {
        String content;
        // Null leaves the WebView as it was.
        if (description == null) {
            return;
        }
        try {
            java.io.InputStream stream = getResources().openRawResource(R.raw.trix_css);
            try {
                // Only an initial capacity hint: the CSS size plus the text plus 100 bytes of room
                // for the wrapper tags.
                java.io.ByteArrayOutputStream outputStream = new java.io.ByteArrayOutputStream(stream.available() + description.length() + 100);
                java.io.OutputStream base64Stream = new android.util.Base64OutputStream(outputStream, 1);
                java.io.OutputStreamWriter writer = new java.io.OutputStreamWriter(base64Stream, java.nio.charset.StandardCharsets.UTF_8.name());
                writer.write("<style>");
                // Flushed before the raw CSS bytes go straight to base64Stream. Without it, the
                // buffered "<style>" would land after the CSS.
                writer.flush();
                byte[] buffer = new byte[4096];
                while (true) {
                    int numRead = stream.read(buffer);
                    if (numRead > 0) {
                        base64Stream.write(buffer, 0, numRead);
                    } else {
                        writer.write("</style><section class=\"trix-content\">");
                        writer.write(description);
                        writer.write("</section>");
                        // Closing the writer closes the Base64 stream, which emits the final
                        // encoded block into outputStream.
                        writer.close();
                        // Base64 output holds only ASCII characters, so US-ASCII decodes it
                        // losslessly.
                        content = outputStream.toString(java.nio.charset.StandardCharsets.US_ASCII.name());
                        break;
                    }
                }
            } catch (java.lang.Throwable exception) {
                // Closes the raw stream with the first exception attached, then rethrows. An
                // IOException then reaches the fallback below.
                try {
                    throw exception;
                } catch (java.lang.Throwable exception2) {
                    CloseableKt.closeFinally(stream, exception);
                    throw exception2;
                }
            }
            stream.close();
        } catch (java.io.IOException e2) {
            // Fallback for any IOException from opening, reading or encoding. It logs the error
            // and encodes the bare description with no CSS, using the same Base64 flag as the
            // stream path.
            JsonHelpers.logException(e2, true);
            java.nio.charset.Charset charset = java.nio.charset.StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            byte[] bytes = description.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            String string = android.util.Base64.encodeToString(bytes, 1);
            content = string;
        }
        android.webkit.WebView webView = getBinding().webView;
        Intrinsics.checkNotNull(content);
        // The content is always base64 here, so the WebView decodes it as HTML.
        webView.loadData(content, "text/html", "base64");
    }
}
