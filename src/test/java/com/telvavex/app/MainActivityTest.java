/*
 * Robolectric tests that launch MainActivity with a registered WebView package and then check what
 * its setup produced. That covers the URL loaded at launch and the page served for it, the
 * WebView's zoom and layout settings, the pull-to-refresh wrapper and its two-second spinner, and
 * system-bar padding. The activity and WebView fields are rebuilt before each test.
 */
package com.telvavex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.io.InputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;

    @Before
    public void launch() {
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview"; // as a device reports it; the bare host has none
        webViewPackage.versionName = "120.0.6099.230";
        // The package is registered before the activity is built, so setup code that queries the
        // current WebView package finds one.
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs work posted during setup, so tests read state after the
        // initial load.
        shadowOf(Looper.getMainLooper()).idle();
        webView = activity.getBridge().getWebView();
    }

    @Test
    public void launchLoadsTheAppsWebContent() {
        assertEquals("https://localhost", shadowOf(webView).getLastLoadedUrl());
        // Hand-built request for the root path as a main-frame GET with no headers.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://localhost/"); } // as a WebView requests it
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // Sending the request through the bridge's client shows the page is produced by
        // interception and not fetched; a null response would throw here.
        InputStream page = activity.getBridge().getWebViewClient().shouldInterceptRequest(webView, request).getData();
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // stream as one token.
        String html = new Scanner(page).useDelimiter("\\A").next();
        // Passing the html as the message prints the served page when the check fails.
        assertTrue(html, html.contains("<h1>Telvavex</h1>") && html.contains("window.Capacitor"));
    }

    @Test
    public void zoomAndViewportAreSet() {
        WebSettings settings = webView.getSettings();
        assertTrue(settings.supportZoom() && settings.getBuiltInZoomControls());
        assertFalse(settings.getDisplayZoomControls());
        assertTrue(settings.getLoadWithOverviewMode() && settings.getUseWideViewPort());
        assertEquals(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING, settings.getLayoutAlgorithm());
    }

    @Test
    public void pullReloadsAndClearsSpinnerAfterTwoSeconds() {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) webView.getParent();
        assertTrue(swipe.getParent() instanceof CoordinatorLayout);
        // Index 0 means the refresh wrapper is the coordinator's first child.
        assertEquals(0, ((ViewGroup) swipe.getParent()).indexOfChild(swipe));
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // Idling 1999 ms, then 1 ms more, pins the clearing delay at exactly 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(swipe.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void contentIsPaddedBySystemBarsTopAndBottom() {
        View content = activity.findViewById(android.R.id.content);
        // System-bar insets of left 1, top 2, right 3, bottom 4.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build();
        // The content view's listener must return consumed insets.
        assertTrue(ViewCompat.dispatchApplyWindowInsets(content, insets).isConsumed());
        // Only the top 2 and bottom 4 become padding; the side insets 1 and 3 are not applied.
        assertArrayEquals(new int[] {0, 2, 0, 4},
            new int[] {content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), content.getPaddingBottom()});
    }
}
