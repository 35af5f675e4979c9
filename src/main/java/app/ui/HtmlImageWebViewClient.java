/*
 * When interceptImages is set, serves web requests from files stored on the device. Each request
 * URL is MD5-hashed into a file name inside the account's HTML images directory. A file found
 * there is returned as the response; otherwise null lets the WebView fetch the URL itself. Both
 * shouldInterceptRequest overloads go through loadCachedImage, and onPageFinished hides the
 * binding's loading bar.
 */
package app.ui;

import io.sentry.instrumentation.file.SentryFileInputStream;

import android.content.Context;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.WebViewClientCompat;

import app.db.Model;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.helpers.Md5Util;
import app.ui.binding.WebViewBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.NoSuchAlgorithmException;
import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Custom WebViewClient that intercepts image requests and serves them from the local cache.
 */
public final class HtmlImageWebViewClient extends WebViewClientCompat
{
    public final HtmlDocumentDialog fragment;
    public final WebViewBinding binding;
    public final Model account;
    public final boolean interceptImages;

    public HtmlImageWebViewClient(HtmlDocumentDialog fragment, boolean interceptImages, @Nullable Model account, final WebViewBinding binding) {
        super();
        this.fragment = fragment;
        this.interceptImages = interceptImages;
        this.account = account;
        this.binding = binding;
    }

    @Nullable
    public final WebResourceResponse loadCachedImage(@NonNull final String url)
    {
        // With no account there is no image directory, so every request falls through to the
        // network.
        if (account != null)
        {
            Context context = fragment.requireContext();
            // An empty URL throws IllegalArgumentException rather than returning null.
            if (StringUtils.isEmpty(url))
            {
                throw new IllegalArgumentException("Url must be present");
            }

            File imageFile;
            try
            {
                imageFile = new File(AppHelper.getHtmlImagesDir(context, account), Md5Util.hash(url));
            } catch (NoSuchAlgorithmException e)
            {
                SentryLogcatAdapter.e("HTMLImages", "Cannot load image", e);
                imageFile = null;
            }

            if (imageFile != null && imageFile.exists())
            {
                try
                {
                    // Every hit is labelled image/png with no encoding, and the file stream is
                    // wrapped by Sentry's file instrumentation.
                    return new WebResourceResponse("image/png", null, SentryFileInputStream.Factory.create(new FileInputStream(imageFile), imageFile));
                } catch (FileNotFoundException ignored)
                {
                }
            }
        }
        // Reached when there is no account, hashing fails, the file is missing, or the file
        // vanished between exists() and opening it.
        return null;
    }

    @Override
    public void onPageFinished(@NonNull final WebView view, @NonNull final String url)
    {
        super.onPageFinished(view, url);
        // Schedules one extra redraw of the WebView 50 ms after loading finishes.
        view.postDelayed(view::invalidate, 50);
        binding.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(
            @NonNull final WebView view,
            @NonNull final WebResourceRequest request)
    {
        if (interceptImages)
        {
            return loadCachedImage(request.getUrl().toString());
        }
        return null;
    }

    /**
     * Older callback that takes a bare URL string; it follows the same rule as the request-based
     * overload above.
     */
    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
        if (interceptImages)
        {
            return loadCachedImage(url);
        }
        return null;
    }
}
