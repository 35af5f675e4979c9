/*
 * Shows an HTML document from a fragment-scoped PairViewModel in a web view inside a title-less
 * dialog. onCreateView reads the html and account values once and wraps the raw style_css resource
 * in a style element ahead of the page. It base64-encodes the result and loads it, with an
 * HtmlImageWebViewClient that is given the image flag, the account and the binding. onResume looks
 * up the same view model and dismisses the dialog when no html is set.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParserException;

import app.db.Model;
import app.helpers.AppHelper;
import app.listener.ClickListener;
import app.pigs.PairViewModel;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import app.ui.binding.WebViewBinding;
import androidx.lifecycle.ViewModelProvider;
import eu.renrinex.android.R;
import androidx.databinding.DataBindingUtil;

public class HtmlDocumentDialog extends BaseDialogFragment {
	@Override
	public final void onCreate(Bundle bundle) {
		// Set before super.onCreate so the style is in place when the dialog is built.
		setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Dialog_Alert);
		super.onCreate(bundle);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		WebViewBinding binding = (WebViewBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_html_document, viewGroup, false);
		androidx.lifecycle.ViewModelStore viewModelStore = getViewModelStore();
		androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
		ViewModelProvider resolver = androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, getDefaultViewModelCreationExtras());
		KClass modelClass = Reflection.getOrCreateKotlinClass(PairViewModel.class);
		String qualifiedName = modelClass.getQualifiedName();
		if (qualifiedName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		// This key matches the one ViewModelProvider uses for a plain get by class, so it resolves
		// the same instance, held in this dialog's own store. Local and anonymous classes have no
		// qualified name and are refused.
		PairViewModel viewModel = (PairViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
		WebSettings webSettings = binding.webView.getSettings();
		// File access, content access and universal access from file URLs are all switched off for
		// this web view.
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowContentAccess(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);

		final String html = (String) viewModel.html.getValue();
		final Model account = (Model) viewModel.account.getValue();
		if (html != null) {
			final boolean hasImages = isHtmlImageEner(account, html);
			// Built-in zoom is turned on only for pages that may hold images, allowing pinch
			// gestures but hiding the on-screen zoom buttons.
			if (hasImages) {
				webSettings.setBuiltInZoomControls(true);
				webSettings.setDisplayZoomControls(false);
			}
			binding.webView.setWebViewClient(new HtmlImageWebViewClient(this, hasImages, account, binding));
			String data;
			try (InputStream inputStream = getResources().openRawResource(R.raw.style_css)) {
				// Sets the initial capacity only: 15 counts the characters of the opening and
				// closing style tags. The buffer still grows as needed, since base64 output is
				// larger than its input.
				final int estimatedByteCount = inputStream.available() + 15 + html.length();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream(estimatedByteCount);
				Base64OutputStream bytes64 = new Base64OutputStream(bytes, Base64.NO_PADDING);
				OutputStreamWriter writer = new OutputStreamWriter(bytes64, StandardCharsets.UTF_8.name());
				writer.write("<style>");
				// The writer buffers characters, so it is flushed before the CSS bytes go straight
				// into the base64 stream; otherwise the opening tag could land after the
				// stylesheet.
				writer.flush();
				byte[] buffer = new byte[4096];
				int read;
				// CSS bytes are copied as they are, without decoding; read returns -1 at the end,
				// which ends the loop.
				while ((read = inputStream.read(buffer)) > 0) {
					bytes64.write(buffer, 0, read);
				}
				writer.write("</style>");
				writer.write(html);
				writer.flush();
				// Closing writes the last, incomplete base64 group
				writer.close();
				// Base64 text uses only ASCII characters, so reading the bytes as US-ASCII is
				// exact.
				data = bytes.toString(StandardCharsets.US_ASCII.name());
			} catch (IOException e) {
				// Fallback to encoding the HTML
				data = Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING);
			}
			// Base64 data avoids the percent-escaping that loadData otherwise needs for characters
			// such as # and %. Without html, nothing is loaded and no client is set.
			binding.webView.loadData(data, "text/html", "base64");
		}

		binding.actionButton.setOnClickListener(new ClickListener(7, this));
		return binding.getRoot();
	}

	@Override
	public final void onResume() {
		super.onResume();
		androidx.lifecycle.ViewModelStore viewModelStore = getViewModelStore();
		androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
		ViewModelProvider resolver = androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, getDefaultViewModelCreationExtras());
		KClass modelClass = Reflection.getOrCreateKotlinClass(PairViewModel.class);
		String qualifiedName = modelClass.getQualifiedName();
		if (qualifiedName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		PairViewModel viewModel = (PairViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
		if (viewModel.html.getValue() == null) {
			dismiss();
		}
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (dialog.getWindow() != null) {
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		return dialog;
	}

	/**
	 * True when an account is set and the html has at least one image source, or when parsing the
	 * html fails; always false without an account.
	 */
	private static boolean isHtmlImageEner(Model account, String html) {
		if (account != null) {
			try {
				return !AppHelper.extractImageSources(html).isEmpty();
			} catch (IOException | XmlPullParserException e) {
				return true;
			}
		}
		return false;
	}
}
