package com.telvavex.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    private WebView webView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Configure the WebView once the view hierarchy has been laid out
        getWindow().getDecorView().post(() -> {
            // Posting to the decor view defers this until after the bridge has attached its
            // WebView to the layout.
            setupWebView();
            setupSafeArea();
        });
    }
    
    private void setupWebView() {
        try {
            webView = bridge.getWebView();
            // The bridge may not have a WebView yet; without one there is nothing to configure or
            // wrap.
            if (webView == null) return;
            
            // Enable zoom and wide viewport
            WebSettings settings = webView.getSettings();
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            
            // Get the parent view
            ViewGroup parentView = (ViewGroup) webView.getParent();
            if (parentView != null) {
                // The swipe layout takes the WebView's old slot so sibling order under the parent
                // is kept; removing first is required because a view can have only one parent.
                int index = parentView.indexOfChild(webView);
                
                // Remove the WebView from its parent
                parentView.removeView(webView);
                
                // Create SwipeRefreshLayout
                swipeRefreshLayout = new SwipeRefreshLayout(this);
                swipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ));
                
                // Set refresh indicator colors
                swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#d61c9b"));
                
                // Add WebView to SwipeRefreshLayout
                swipeRefreshLayout.addView(webView);
                
                // Add SwipeRefreshLayout to parent at the WebView's former position
                parentView.addView(swipeRefreshLayout, index);
                
                // Set refresh listener
                swipeRefreshLayout.setOnRefreshListener(() -> {
                    // Reload the WebView
                    webView.reload();
                    
                    // Stop refreshing after 2 seconds
                    webView.postDelayed(() -> {
                        // Reload completion is not observed, so the spinner is cleared on a fixed
                        // 2000 ms timer whether or not the page has finished loading.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 2000L);
                });
            }
        } catch (Exception e) {
            // Any setup failure is only logged, and the app keeps running with the unwrapped
            // WebView.
            e.printStackTrace();
        }
    }

    /**
     * Left and right insets are ignored; only the top and bottom system bars pad the content.
     */
    private void setupSafeArea() {
        // Pad the content view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            
            // Apply padding to the content view
            v.setPadding(
                0,  // left
                systemBars.top,  // top
                0,  // right
                systemBars.bottom  // bottom
            );
            
            // Returning CONSUMED stops the insets reaching child views, so the WebView is not
            // padded a second time.
            return WindowInsetsCompat.CONSUMED;
        });
    }
}
