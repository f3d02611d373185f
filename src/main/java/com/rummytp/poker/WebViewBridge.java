/*
 * Builds its whole screen in code. A title bar holding a back button, a title and a close button
 * sits above a WebView. When the bar is hidden, a button can float at given margins instead. http
 * and https links load in the page, and any other scheme goes to Helper.callWebViewBack. The
 * activity registers with NewActivityCollector while it is alive, so it can be finished from
 * outside. A missing int extra reads as 0, so every flag is off unless it is set.
 */
package com.rummytp.poker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.Helper;

import java.io.IOException;
import java.io.InputStream;

/** The web page that Helper.toOpenWebPage opens, laid out from the extras it puts. */
public class WebViewBridge extends Activity implements View.OnClickListener, View.OnTouchListener {
    private WebView webView;
    private View backBtn;
    private int backTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewActivityCollector.addActivity(this);
        Bundle extras = getIntent().getExtras();
        // Used as an ActivityInfo orientation constant: 0 is landscape, 1 is portrait.
        setRequestedOrientation(extras.getInt("orientation"));
        if (extras.getInt("isFullScreen") == 1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Only 1 lets the back button step through the page history.
        backTag = extras.getInt("backTag");

        // 48 dp in pixels, used for the bar height and for each button's square size; at density
        // 2.0 it is 96.
        int barHeight = (int) (48 * getResources().getDisplayMetrics().density);
        LinearLayout titleRel = new LinearLayout(this);
        // Color strings must be in a form Color.parseColor accepts, such as #RRGGBB, or onCreate
        // throws.
        titleRel.setBackgroundColor(Color.parseColor(extras.getString("titleRelColor")));
        backBtn = button(extras.getString("backBtnImg"));
        final TextView title = new TextView(this);
        title.setText(extras.getString("title"));
        title.setTextSize(extras.getInt("titleSize"));
        title.setTextColor(Color.parseColor(extras.getString("titleColor")));
        title.setGravity(Gravity.CENTER);
        View closeBtn = button(extras.getString("closeBtnImg"));
        titleRel.addView(backBtn, new LinearLayout.LayoutParams(barHeight, barHeight));
        // Width 0 with weight 1 gives the title all the space between the two buttons.
        titleRel.addView(title, new LinearLayout.LayoutParams(0, barHeight, 1));
        titleRel.addView(closeBtn, new LinearLayout.LayoutParams(barHeight, barHeight));
        // INVISIBLE keeps the button's space, so the title stays centred.
        if (extras.getInt("isHideBackBtn") == 1) backBtn.setVisibility(View.INVISIBLE);
        if (extras.getInt("isHideCloseBtn") == 1) closeBtn.setVisibility(View.INVISIBLE);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // false lets the WebView load the link itself; true stops the load after handing
                // the URL over.
                if (url.startsWith("http://") || url.startsWith("https://")) return false;
                Helper.callWebViewBack(url);
                return true;
            }
        });
        if (extras.getInt("isAutoTitle") == 1) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    title.setText(pageTitle);
                }
            });
        }
        // The listener consumes every touch, so the page gets none.
        if (extras.getInt("isTouchEnabled") == 0) webView.setOnTouchListener(this);

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(titleRel);
        // Height 0 with weight 1 fills whatever the bar leaves.
        column.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout root = new FrameLayout(this);
        root.addView(column);
        if (extras.getInt("isHideTitleRel") == 1) {
            // GONE frees the bar's space for the web view.
            titleRel.setVisibility(View.GONE);
            if (extras.getInt("isHideButton") != 1) {
                // Size and margins are used as raw pixels, with no density scaling.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(extras.getInt("btnSize"), extras.getInt("btnSize"));
                params.leftMargin = extras.getInt("marginLeft");
                params.topMargin = extras.getInt("marginTop");
                // This button is not backBtn, so a click finishes the page.
                root.addView(button(extras.getString("btnName")), params);
            }
        }
        setContentView(root);
        webView.loadUrl(extras.getString("url"));
    }

    /** A button showing the image at this path in the app's assets. */
    private View button(String image) {
        ImageButton button = new ImageButton(this);
        try (InputStream in = getAssets().open(image)) {
            // If the asset cannot be read, the button stays clickable but has no image.
            button.setBackground(Drawable.createFromStream(in, image));
        } catch (IOException e) {
            Log.e("WebViewBridge", "no image " + image, e);
        }
        button.setOnClickListener(this);
        return button;
    }

    /** The back button goes back; the close buttons close. */
    @Override
    public void onClick(View view) {
        // Only the back button is matched; the close button and the floating button both finish.
        if (view == backBtn) onBackPressed();
        else finish();
    }

    /** Set on the page when it takes no touches. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Without backTag 1, or with no history left, back closes the page.
        if (backTag == 1 && webView.canGoBack()) webView.goBack();
        else finish();
    }

    @Override
    protected void onDestroy() {
        // Removed before the activity goes, so finishConfirmAct never touches a destroyed page.
        NewActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
