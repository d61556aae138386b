/*
 * Wraps a single WebView around a remote portal page and adds native navigation, dialogs and
 * download handling around it. The portal URL carries the device's Android ID and an app version.
 * onCreate wires everything in one pass: three image buttons (back, reload, home), the WebView
 * settings, a DownloadListener that hands files to DownloadManager, a WebChromeClient that swaps
 * the WebView for a full-screen custom view and back, and a WebViewClient that inspects URLs to
 * show dialogs, open other apps or inject JavaScript. The fields videoUrl, tutorialMode,
 * customView and customViewCallback are shared between these callbacks. First-launch state and "do
 * not show again" choices persist in the "Settings" SharedPreferences.
 */
package torlevex.or.id;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    /**
     * videoUrl holds the last matching stream URL seen by onLoadResource, and the tutorial button
     * loads it unchanged. tutorialMode gates the MP4/mp4 tutorial dialogs: they are skipped only
     * while it contains "jangan", which the tutorial button sets, and every navigation button puts
     * "lalala" back. androidId is set in onCreate before the first portal load. appVersion is sent
     * as the versi query parameter on each portal URL built in this class.
     */
    String videoUrl, androidId, tutorialMode, appVersion = "2";
    WebView webView;
    FloatingActionButton informationFab, tutorialFab;
    ProgressBar progressBar;
    /**
     * Both full-screen callbacks write these two fields, capturing the orientation just before
     * they force a new one.
     */
    Activity activity;
    int originalOrientation;
    /**
     * Non-null exactly while a full-screen view has taken the WebView's place in the layout.
     * onBackPressed and the tutorial button test it to decide whether full screen must be ended
     * first.
     */
    private View customView = null;
    /**
     * The callback that came with the current custom view. Calling onCustomViewHidden tells the
     * WebView that the custom view is being dismissed. Both chrome callbacks clear it once it has
     * been used.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;

    /**
     * Non-cancelable notice shown right after the DownloadListener enqueues a file. Its only
     * button just closes it, and the download itself proceeds in the system DownloadManager.
     */
    public void showDownloadingDialog() {
        new AlertDialog.Builder(this).setTitle("Mengunduh...").setIcon(R.drawable.ic_download).setMessage("Berhasil diunduh dan sedang dalam proses. Silahkan periksa pada notifikasi ponsel.\nJika tidak bisa terdownload pada ponsel kamu, silahkan kontak kami melalui support@app.example").setCancelable(false).setPositiveButton("Mengerti", null).show();
    }

    /**
     * Shown when a navigation URL contains "update.php". setCancelable(false) means back or an
     * outside tap cannot dismiss it, so the only way out is the button, which sends the user to
     * the store listing for this package.
     */
    public void showUpdateDialog() {
        new AlertDialog.Builder(this).setIcon(R.drawable.ic_update).setTitle("Update").setMessage("Tersedia versi baru, silahkan perbarui aplikasi pada Play Store agar bisa menggunakan aplikasi ini.").setCancelable(false).setPositiveButton("Perbarui", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Stays true only when the first startActivity threw, for example when no
                // installed app handles market: URIs, so the web fallback below runs only in that
                // case.
                boolean relaunch = true;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=torlevex.or.id"));
                try {
                    startActivity(intent);
                    relaunch = false;
                } catch (Exception ignored) {
                }

                if (!relaunch) {
                    return;
                }

                // fall back to the web store page when no market app is installed
                try {
                    // Reuses the same ACTION_VIEW intent and swaps only its data for the https
                    // listing. If that also fails, a toast is the only feedback and the dialog is
                    // already gone.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=torlevex.or.id"));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Gagal Membuka Play Store", Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    /**
     * Requests everything in one call with request code 1, which onRequestPermissionsResult
     * matches. Only the first entry of the result decides what happens next, so the order of the
     * arrays matters.
     */
    @SuppressLint("InlinedApi")
    public void requestStoragePermissions() {
        String requestedPermission = "android.permission.WRITE_EXTERNAL_STORAGE";
        String[] arrayForRequestedPermissions;

        // When write storage is already granted it is left out of the request, so the array
        // shrinks to four entries and index 0 becomes ACCESS_NETWORK_STATE. When it is not
        // granted, write storage is index 0 and its grant alone decides whether the warning dialog
        // appears.
        if (ContextCompat.checkSelfPermission(this, requestedPermission) == PackageManager.PERMISSION_GRANTED) {
            arrayForRequestedPermissions = new String[]{
                    "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.ACCESS_WIFI_STATE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE"
            };
        } else {
            arrayForRequestedPermissions = new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.ACCESS_WIFI_STATE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE"
            };
        }
        ActivityCompat.requestPermissions(this, arrayForRequestedPermissions, 1);
    }

    // closes the app when it runs under a different package name
    public void verifyPackageName() {
        // compareTo returns 0 only for an exact match. finish() only schedules the activity to
        // close, so the rest of onCreate still runs after this call.
        if (getApplicationContext().getPackageName().compareTo("torlevex.or.id") != 0) {
            finish();
        }
    }

    /**
     * In full-screen mode, back only asks the WebView to leave the custom view. Otherwise it shows
     * an exit confirmation. Back never walks the WebView history; the on-screen back image does
     * that.
     */
    @Override
    public void onBackPressed() {
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
        } else {
            new AlertDialog.Builder(this).setTitle("Tutup Aplikasi?").setMessage("Gunakan tombol pada navigasi untuk kembali kehalaman sebelumnya atau menyegarkan halaman.").setCancelable(false).setIcon(R.drawable.ic_warning).setPositiveButton("Tutup", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The exit page load is started and finish() follows at once. onDestroy then
                    // destroys the WebView.
                    webView.loadUrl("http://portal.app.example/out.php");
                    finish();
                }
            }).setNegativeButton("Tidak", null).show();
        }
    }

    /**
     * The setup order matters: layout, package check, the navigation buttons, WebView
     * configuration, the two clients, the initial page chosen from preferences, and finally the
     * floating buttons. tutorialFab is looked up first because the navigation listeners below
     * capture it.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi", "HardwareIds", "MissingPermission"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tutorialFab = findViewById(R.id.fab2);
        verifyPackageName();
        // Starts as a value without "jangan", so the URL handlers show the tutorial dialogs and
        // their contains() calls never see null.
        tutorialMode = "lalala";

        ImageView bBack = findViewById(R.id.back);
        ImageView bRefresh = findViewById(R.id.refresh);
        ImageView bHome = findViewById(R.id.rumah);

        // The listener reads webView and progressBar, which are assigned only further down. This
        // works because clicks arrive after onCreate has returned.
        bBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the wide viewport and zoom that a tools-tagihan.php navigation switches
                // on. It also hides the tutorial button and resets tutorialMode so the download
                // tutorials appear again.
                WebSettings webSettings = webView.getSettings();
                webSettings.setUseWideViewPort(false);
                webSettings.setBuiltInZoomControls(false);
                tutorialFab.hide();
                tutorialMode = "lalala";
                // The bar is shown before navigating, and onPageFinished hides it again.
                if (!progressBar.isShown()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });

        bRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same reset as the back button, then reloads the current page instead of
                // going back.
                WebSettings webSettings = webView.getSettings();
                webSettings.setUseWideViewPort(false);
                webSettings.setBuiltInZoomControls(false);

                tutorialFab.hide();
                tutorialMode = "lalala";
                if (!progressBar.isShown()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                webView.reload();
            }
        });

        bHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebSettings webSettings = webView.getSettings();
                webSettings.setUseWideViewPort(false);
                webSettings.setBuiltInZoomControls(false);
                // Rebuilds the same portal URL used at startup for returning users, so the server
                // receives the device ID and version on each home press. The load starts before
                // the early return, so that return only skips re-showing a bar that is already
                // visible.
                webView.loadUrl("http://portal.app.example/pro.php?android_id=" + androidId + "&versi=" + appVersion);
                tutorialFab.hide();
                tutorialMode = "lalala";
                if (progressBar.isShown()) {
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        webView = findViewById(R.id.master);
        progressBar = findViewById(R.id.progressBar1);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must stay enabled because onPageFinished injects javascript: URLs to strip
        // page elements.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        // The default is off. tools-tagihan.php navigations and full-screen mode switch it on, and
        // the navigation buttons and onHideCustomView switch it off.
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Replaces the whole user agent with this single word, so servers see it instead of the
        // default WebView string. Downloads forward whatever user agent the listener receives.
        webSettings.setUserAgentString("Android");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Turns every download the page triggers into a DownloadManager request. The page's
        // cookies for the URL are copied in, so the server sees the same session. The file name
        // comes from URLUtil.guessFileName using the URL, the Content-Disposition header and the
        // MIME type; for a URL ending in "/report.pdf" with no disposition, the title and saved
        // name are "report.pdf". The file goes into the public Downloads directory and a
        // notification remains after completion.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimeType);
                String cookies = CookieManager.getInstance().getCookie(url);
                request.addRequestHeader("cookie", cookies);
                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("Downloading file...");
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
                showDownloadingDialog();
                // Stops the navigation that started the download and hides the bar, because no
                // page will finish loading to trigger onPageFinished.
                webView.stopLoading();
                if (progressBar.isShown()) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // Returning true marks each console message as handled, so the WebView does not log
            // it.
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                return true;
            }

            // Restores the normal UI whether or not a custom view is active: the bar is hidden,
            // the wide viewport is turned off, the navigation strip and info button are shown, and
            // the screen is locked to portrait. The layout swap below runs only when customView is
            // set. The info button comes back here even if the user hid it from its dialog.
            @Override
            public void onHideCustomView() {
                if (progressBar.isShown()) {
                    progressBar.setVisibility(View.GONE);
                }
                webView.getSettings().setUseWideViewPort(false);
                LinearLayout navigasi = findViewById(R.id.navigasi);
                navigasi.setVisibility(View.VISIBLE);
                informationFab.show();
                activity = MainActivity.this;
                originalOrientation = activity.getResources().getConfiguration().orientation;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (customView == null) {
                    return;
                }

                // Notifies the WebView once and then drops the reference, so a later call does not
                // reuse the same callback.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                // put the web view back in place of the full-screen view
                ViewGroup parent = (ViewGroup) customView.getParent();
                // The WebView is appended as the last child of the parent that held the custom
                // view. Clearing customView afterwards makes back and the tutorial button treat
                // the screen as normal again.
                parent.removeView(customView);
                parent.addView(webView);
                customView = null;
            }

            // Each page-side alert is suppressed: cancel() completes it without showing anything,
            // and returning true stops the WebView's own dialog.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // A cancelled confirm makes the page's confirm() return false.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // A cancelled prompt makes the page's prompt() return null.
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only delegates. The progress bar is not driven by percentages; its visibility is
                // toggled at navigation start and page finish.
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // Entering full screen hides the bar, the navigation strip and the info button,
                // turns on the wide viewport and forces landscape.
                if (progressBar.isShown()) {
                    progressBar.setVisibility(View.GONE);
                }
                webView.getSettings().setUseWideViewPort(true);
                LinearLayout navigasi = findViewById(R.id.navigasi);
                navigasi.setVisibility(View.GONE);
                informationFab.hide();

                activity = MainActivity.this;
                originalOrientation = activity.getResources().getConfiguration().orientation;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                // If a callback is already stored, a second request ends the current full-screen
                // session and clears the callback. The new view is not shown and its callback is
                // not kept.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                } else {
                    // swap the web view for the full-screen view
                    ViewGroup parent = (ViewGroup) webView.getParent();
                    // The WebView leaves the layout while the custom view is shown.
                    // onHideCustomView is what puts it back.
                    parent.removeView(webView);
                    parent.addView(view);
                    customView = view;
                    customViewCallback = callback;
                }
            }
        });
        // Every URL check below is a plain substring test on the whole URL, so a query parameter
        // containing the fragment also matches.
        webView.setWebViewClient(new WebViewClient() {
            public void onLoadResource(WebView view, String url) {
                // Runs for each subresource the page requests, not only for page navigations.
                super.onLoadResource(view, url);
                // remember the video stream URL and show the download button on the player page
                if (url.contains(".googlevideo.com/videoplayback?id=")) {
                    // Only the most recent match is kept; a later stream URL overwrites it, and
                    // the navigation buttons never clear it.
                    videoUrl = url;
                }
                if (url.contains("nonton.bioskopkeren.pro")) {
                    // Shows the download helper button once a resource from that host loads. Only
                    // the navigation buttons, its own dialog and startup hide it again.
                    tutorialFab.show();
                }
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar that shouldOverrideUrlLoading and the navigation buttons showed.
                if (progressBar.isShown()) {
                    progressBar.setVisibility(View.GONE);
                }

                // Each loadUrl runs one script in the current page as a separate evaluation. If an
                // id is missing, getElementById returns null and only that script throws; the
                // following calls still run.
                if (url.contains("ubuntuvibes")) {
                    webView.loadUrl("javascript:(function() { " + "var element = document.getElementById('header');" +
                            "element.parentNode.removeChild(element);" + "})()");
                    webView.loadUrl("javascript:(function() { " + "var element = document.getElementById('headernbt');" +
                            "element.parentNode.removeChild(element);" + "})()");
                    webView.loadUrl("javascript:(function() { " + "var element = document.getElementById('sidebarrightnbt');" +
                            "element.parentNode.removeChild(element);" + "})()");
                    webView.loadUrl("javascript:(function() { " + "var element = document.getElementById('sidebarnbt');" +
                            "element.parentNode.removeChild(element);" + "})()");
                    webView.loadUrl("javascript:(function() { " + "var element = document.getElementById('blog-pager');" +
                            "element.parentNode.removeChild(element);" + "})()");
                    webView.loadUrl("javascript:(function() { " + "var element = document.getElementById('comments');" +
                            "element.parentNode.removeChild(element);" + "})()");
                    webView.loadUrl("javascript:(function() { " + "var element = document.getElementById('wrapper-footernbt');" +
                            "element.parentNode.removeChild(element);" + "})()");
                    // The class-based hides touch only the first element with each class. When
                    // none exists, indexing gives undefined and only that script fails.
                    webView.loadUrl("javascript:(function() { " + "var head = document.getElementsByClassName('post-categorynbt')[0].style.display='none'; " + "})()");
                    webView.loadUrl("javascript:(function() { " + "var head = document.getElementsByClassName('post-infonbt')[0].style.display='none'; " + "})()");
                    webView.loadUrl("javascript:(function() { " + "var head = document.getElementsByClassName('post-info-commentsnbt')[0].style.display='none'; " + "})()");
                    webView.loadUrl("javascript:(function() { " + "var head = document.getElementsByClassName('AbovePostAd')[0].style.display='none'; " + "})()");
                }

                if (url.contains("nexthon")) {
                    webView.loadUrl("javascript:(function() { " + "var head = document.getElementsByClassName('navbar navbar-default navbar-static-top transparent')[0].style.display='none'; " + "})()");
                    webView.loadUrl("javascript:(function() { " + "var head = document.getElementsByClassName('center-block')[0].style.display='none'; " + "})()");
                    webView.loadUrl("javascript:(function() { " + "var head = document.getElementsByClassName('follow-us')[0].style.display='none'; " + "})()");
                    webView.loadUrl("javascript:(function() { " + "var head = document.getElementsByClassName('footer-wraper')[0].style.display='none'; " + "})()");
                    webView.loadUrl("javascript:(function() { " + "var head = document.getElementsByClassName('share-btns')[0].style.display='none'; " + "})()");
                }

                // Along with stripping layout parts, this branch makes the WebView visible again.
                // Navigation to the same host hid it, so the page reappears only after the cleanup
                // scripts are queued.
                if (url.contains("bioskopkeren")) {
                    webView.loadUrl("javascript:(function() { " + "var element = document.getElementById('topnavbar');" +
                            "element.parentNode.removeChild(element);" + "})()");
                    webView.loadUrl("javascript:(function() { " + "var element = document.getElementById('sidebar');" +
                            "element.parentNode.removeChild(element);" + "})()");
                    webView.loadUrl("javascript:(function() { " + "var element = document.getElementById('img').src='http://bioskopkeren.xyz/images/luxury/1.gif';" +
                            "element.parentNode.removeChild(element);" + "})()");
                    webView.loadUrl("javascript:(function() { " + "var element = document.getElementById('footer');" +
                            "element.parentNode.removeChild(element);" + "})()");
                    webView.loadUrl("javascript:(function() { " + "var head = document.getElementsByClassName('headerleft')[0].style.display='none'; " + "})()");
                    webView.loadUrl("javascript:(function() { " + "var head = document.getElementsByClassName('mobile-menu')[0].style.display='none'; " + "})()");
                    webView.setVisibility(View.VISIBLE);
                    // The notice returns on each finished load of such a page until "amd2" holds a
                    // value containing "skip". Only the neutral button writes that value, and
                    // apply() saves it asynchronously.
                    final SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
                    String getSkipIklan2 = prefs.getString("amd2", "");
                    if (getSkipIklan2.contains("skip")) {
                        return;
                    }
                    new AlertDialog.Builder(MainActivity.this).setTitle("Iklan").setMessage("Iklan saat memutar film, itu bukan iklan dari Nimbus, melainkan iklan dari player film-nya.\nTunggu 5 detik, nanti ada tombol untuk SKIP iklan dan kamu bisa menonton film-nya.").setCancelable(false).setPositiveButton("Mengerti", null).setNeutralButton("Jangan Tampilkan Lagi", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("amd2", "skip");
                            editor.apply();
                        }
                    }).show();
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only delegates.
                super.onPageStarted(view, url, favicon);
            }

            // Swaps the failing page for the bundled error page in assets. The framework's newer
            // onReceivedError calls this older form only for main-frame failures, so a failed
            // image or script does not replace the page.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webView.loadUrl("file:///android_asset/error.html");
            }

            @SuppressWarnings("deprecation")
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
                String message = "SSL Certificate error.";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                dialogBuilder.setIcon(R.drawable.ic_sedih);
                dialogBuilder.setTitle("SSL Certificate Error");
                dialogBuilder.setMessage(message);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                dialogBuilder.create().show();
            }

            // Used on API 24 and later. The checks run one after another and are independent, so
            // one URL can trigger several of them. The base implementation passes request.getUrl()
            // to the String overload below, which this class overrides, so those checks also run
            // and their kept flag becomes the return value.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final String url = request.toString();

                // The bar is shown here for every intercepted navigation, and onPageFinished or a
                // branch that stops loading hides it.
                if (!progressBar.isShown()) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                // Sends the WebView to the portal with the device ID and version. This branch does
                // not cancel the original navigation itself.
                if (url.contains("check-go.php")) {
                    webView.loadUrl("http://portal.app.example/pro.php?android_id=" + androidId + "&versi=" + appVersion);
                }

                // Enables the wide viewport and zoom for this page; any navigation button turns
                // them off again.
                if (url.contains("tools-tagihan.php")) {
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setUseWideViewPort(true);
                    webSettings.setBuiltInZoomControls(true);
                }

                // Any URL containing "store" anywhere is handed to another app via ACTION_VIEW,
                // and the WebView stops loading.
                if (url.contains("store")) {
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    storeIntent.setData(Uri.parse(url));
                    startActivity(storeIntent);
                    webView.stopLoading();
                    if (progressBar.isShown()) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                if (url.contains("update.php")) {
                    showUpdateDialog();
                }

                // Hides the WebView while the page loads. onPageFinished for the same host shows
                // it again after its cleanup.
                if (url.contains("bioskopkeren")) {
                    webView.setVisibility(View.INVISIBLE);
                }

                // Stops the load and offers to copy the URL and open it outside the app. url is
                // final so the click listener can still read it after this method returns.
                if (url.contains("fembed.com")) {
                    webView.stopLoading();
                    if (progressBar.isShown()) {
                        progressBar.setVisibility(View.GONE);
                    }
                    new AlertDialog.Builder(MainActivity.this).setIcon(R.drawable.ic_copy).setTitle("Download").setMessage("Silahkan salin direct link dan eksekusi download melalui browser yang ada pada ponsel anda (UC Web/Opera Mini/Google Chrome/lainnya).").setCancelable(false).setPositiveButton("Salin Link Download", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label", url);
                            assert clipboard != null;
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getApplicationContext(), "Berhasil Disalin", Toast.LENGTH_SHORT).show();

                            Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            downloadIntent.setData(Uri.parse(url));
                            startActivity(downloadIntent);
                        }
                    }).setNeutralButton("Tutup", null).show();
                }

                // contains is case-sensitive, which is why "MP4" and "mp4" are separate checks; a
                // URL containing both shows two dialogs. loadUrl from the positive button does not
                // pass through shouldOverrideUrlLoading, so accepting does not bring this dialog
                // back.
                if (url.contains("MP4") && !(tutorialMode.contains("jangan"))) {
                    webView.stopLoading();
                    if (progressBar.isShown()) {
                        progressBar.setVisibility(View.GONE);
                    }
                    new AlertDialog.Builder(MainActivity.this).setIcon(R.drawable.ic_peringatan).setTitle("Tutorial (PENTING)").setMessage("1. Tekan tombol dibawah untuk lanjut mendownload.\n2. Setelah halaman terbuka, diplayer video ada 3 titik tombol kecil, tekan tombol tersbut maka akan muncul tombol DOWNLOAD.\n3. Jika file yang terdownload berformat .bin (videoplayback.bin), nanti setelah selesai download, kamu cukup merubah namanya menjadi videoplayback.MP4 agar bisa diputar film-nya.\n4. Waktu memutar film di ponsel ternyata subtitle tidak muncul, silahkan gunakan video player bernama OPlayer (cari di play store).").setCancelable(false).setPositiveButton("Download Sekarang", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            webView.loadUrl(url);
                        }
                    }).setNeutralButton("Tidak Jadi", null).show();
                }

                // Same dialog for the lowercase form, suppressed the same way while tutorialMode
                // contains "jangan".
                if (url.contains("mp4") && !(tutorialMode.contains("jangan"))) {
                    webView.stopLoading();
                    if (progressBar.isShown()) {
                        progressBar.setVisibility(View.GONE);
                    }
                    new AlertDialog.Builder(MainActivity.this).setIcon(R.drawable.ic_peringatan).setTitle("Tutorial (PENTING)").setMessage("1. Tekan tombol dibawah untuk lanjut mendownload.\n2. Setelah halaman terbuka, diplayer video ada 3 titik tombol kecil, tekan tombol tersbut maka akan muncul tombol DOWNLOAD.\n3. Jika file yang terdownload berformat .bin (videoplayback.bin), nanti setelah selesai download, kamu cukup merubah namanya menjadi videoplayback.MP4 agar bisa diputar film-nya.\n4. Waktu memutar film di ponsel ternyata subtitle tidak muncul, silahkan gunakan video player bernama OPlayer (cari di play store).").setCancelable(false).setPositiveButton("Download Sekarang", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            webView.loadUrl(url);
                        }
                    }).setNeutralButton("Tidak Jadi", null).show();
                }

                // Returns the base result, which comes from the String overload below.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                boolean kept = false;
                if (!progressBar.isShown()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (url.contains("check-go.php")) {
                    webView.loadUrl("http://portal.app.example/pro.php?android_id=" + androidId + "&versi=" + appVersion);
                }

                if (url.contains("tools-tagihan.php")) {
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setUseWideViewPort(true);
                    webSettings.setBuiltInZoomControls(true);
                }

                if (url.contains("store")) {
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    storeIntent.setData(Uri.parse(url));
                    // A missing handler for the store URL is ignored. kept is still set, so the
                    // WebView does not load the URL in-app either.
                    try {
                        startActivity(storeIntent);
                    } catch (Exception ignored) {
                    }
                    webView.stopLoading();
                    kept = true;
                    if (progressBar.isShown()) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                if (url.contains("update.php")) {
                    showUpdateDialog();
                }
                if (url.contains("bioskopkeren")) {
                    webView.setVisibility(View.INVISIBLE);
                }
                if (url.contains("fembed.com")) {
                    webView.stopLoading();
                    kept = true;
                    if (progressBar.isShown()) {
                        progressBar.setVisibility(View.GONE);
                    }
                    new AlertDialog.Builder(MainActivity.this).setIcon(R.drawable.ic_copy).setTitle("Download").setMessage("Silahkan salin direct link dan eksekusi download melalui browser yang ada pada ponsel anda (UC Web/Opera Mini/Google Chrome/lainnya).").setCancelable(false).setPositiveButton("Salin Link Download", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label", url);
                            assert clipboard != null;
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getApplicationContext(), "Berhasil Disalin", Toast.LENGTH_SHORT).show();

                            Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            downloadIntent.setData(Uri.parse(url));
                            startActivity(downloadIntent);
                        }
                    }).setNeutralButton("Tutup", null).show();
                }
                if (url.contains("MP4") && !(tutorialMode.contains("jangan"))) {
                    webView.stopLoading();
                    kept = true;
                    if (progressBar.isShown()) {
                        progressBar.setVisibility(View.GONE);
                    }
                    new AlertDialog.Builder(MainActivity.this).setIcon(R.drawable.ic_peringatan).setTitle("Tutorial (PENTING)").setMessage("1. Tekan tombol dibawah untuk lanjut mendownload.\n2. Setelah halaman terbuka, diplayer video ada 3 titik tombol kecil, tekan tombol tersbut maka akan muncul tombol DOWNLOAD.\n3. Jika file yang terdownload berformat .bin (videoplayback.bin), nanti setelah selesai download, kamu cukup merubah namanya menjadi videoplayback.MP4 agar bisa diputar film-nya.\n4. Waktu memutar film di ponsel ternyata subtitle tidak muncul, silahkan gunakan video player bernama OPlayer (cari di play store).").setCancelable(false).setPositiveButton("Download Sekarang", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            webView.loadUrl(url);
                        }
                    }).setNeutralButton("Tidak Jadi", null).show();
                }
                if (url.contains("mp4") && !(tutorialMode.contains("jangan"))) {
                    webView.stopLoading();
                    kept = true;
                    if (progressBar.isShown()) {
                        progressBar.setVisibility(View.GONE);
                    }
                    new AlertDialog.Builder(MainActivity.this).setIcon(R.drawable.ic_peringatan).setTitle("Tutorial (PENTING)").setMessage("1. Tekan tombol dibawah untuk lanjut mendownload.\n2. Setelah halaman terbuka, diplayer video ada 3 titik tombol kecil, tekan tombol tersbut maka akan muncul tombol DOWNLOAD.\n3. Jika file yang terdownload berformat .bin (videoplayback.bin), nanti setelah selesai download, kamu cukup merubah namanya menjadi videoplayback.MP4 agar bisa diputar film-nya.\n4. Waktu memutar film di ponsel ternyata subtitle tidak muncul, silahkan gunakan video player bernama OPlayer (cari di play store).").setCancelable(false).setPositiveButton("Download Sekarang", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            webView.loadUrl(url);
                        }
                    }).setNeutralButton("Tidak Jadi", null).show();
                }
                // If no branch set kept, the base class decides, and it lets the WebView load the
                // URL.
                return kept || super.shouldOverrideUrlLoading(view, url);
            }
        });

        // The first-run branch runs until the "pertama3" key holds a value containing "tidak".
        // That branch requests permissions, loads the first-run page and stores the marker right
        // away, so later launches go straight to the portal. androidId is read before the branch
        // so the portal URL includes it.
        final SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String getFirstTime = prefs.getString("pertama3", "");
        androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (getFirstTime.contains("tidak")) {
            webView.loadUrl("http://portal.app.example/pro.php?android_id=" + androidId + "&versi=" + appVersion);
        } else {
            requestStoragePermissions();
            webView.loadUrl("http://verify.app.example/pertama.php");
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pertama3", "tidak");
            editor.apply();
        }
        // Hidden at start; onLoadResource shows it when a matching host loads.
        tutorialFab.hide();

        // informationFab is assigned after the chrome client that calls show and hide on it. This
        // works because those callbacks fire only later.
        informationFab = findViewById(R.id.fab1);
        informationFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog has three buttons. Two copy text to the clipboard; the ID copied is
                // androidId, the same value sent in portal URLs. The third opens a second dialog
                // that can hide this button. onHideCustomView shows it again, so hiding lasts only
                // until the next exit from full screen or a restart.
                new AlertDialog.Builder(MainActivity.this).setIcon(R.drawable.ic_id).setTitle("Informasi").setMessage("1. Untuk upgrade atau perpanjangan masa aktif premium, silahkan hubungi kami melalui whatsapp : +6200000000000.\n\n2. Saat ini kami hanya menerima pembayaran melalui Pulsa (indosat/telkomsel) dan PayPal.\n\n3. Harga premium untuk Pulsa adalah Rp.10,000/bulan dan untuk PayPal adalah $0.50/bulan\n*bulan mean is Month.\n\n4. Sertakan ID Unik anda ketika melakukan upgrade atau perpanjangan premium.").setCancelable(false).setPositiveButton("Salin Nomor WhatsApp", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", "+6200000000000");
                        assert clipboard != null;
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getApplicationContext(), "Berhasil Disalin", Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton("Salin ID Unik", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", androidId);
                        assert clipboard != null;
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getApplicationContext(), "Berhasil Disalin", Toast.LENGTH_SHORT).show();
                    }
                }).setNeutralButton("Tutup Pesan", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new AlertDialog.Builder(MainActivity.this).setIcon(R.drawable.ic_warning).setTitle("Hapus Ikon?").setMessage("Hapus ikon sampai menutup aplikasi?").setCancelable(false).setPositiveButton("Biarkan Saja", null).setNegativeButton("Hilangkan", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                informationFab.hide();
                            }
                        }).setNeutralButton("Gabung Group Facebook", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the group page in another app and stops the current
                                // WebView load.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.com/groups/examplegroup"));
                                i.setData(Uri.parse("https://facebook.com/groups/examplegroup"));
                                startActivity(i);
                                webView.stopLoading();
                            }
                        }).show();
                    }
                }).show();
            }
        });

        // deviceId is read once, when the listener is created during onCreate, and equals
        // androidId. A click sets tutorialMode to "jangan", which suppresses the MP4/mp4 tutorial
        // dialogs in shouldOverrideUrlLoading until a navigation button resets it.
        tutorialFab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HardwareIds")
            String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            @Override
            public void onClick(View view) {
                tutorialMode = "jangan";
                // Cancel only leads to the offer to hide this button. The other two buttons start
                // the video or subtitle flow.
                new AlertDialog.Builder(MainActivity.this).setTitle("Tutorial (PENTING)").setIcon(R.drawable.ic_peringatan).setMessage("1. Tekan tombol dibawah untuk lanjut mendownload.\n2. Setelah halaman terbuka, diplayer video ada 3 titik tombol kecil, tekan tombol tersbut maka akan muncul tombol DOWNLOAD.\n3. Jika file yang terdownload berformat .bin (videoplayback.bin), nanti setelah selesai download, kamu cukup merubah namanya menjadi videoplayback.MP4 agar bisa diputar film-nya.\n4. Waktu memutar film di ponsel ternyata subtitle tidak muncul, silahkan gunakan video player bernama OPlayer (cari di play store).").setCancelable(false).setNeutralButton("Batal", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new AlertDialog.Builder(MainActivity.this).setIcon(R.drawable.ic_warning).setTitle("Hapus Ikon?").setMessage("Hapus ikon yang melayang pada pojok kanan atas?").setCancelable(false).setPositiveButton("Biarkan Saja", null).setNeutralButton("Hilangkan", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                tutorialFab.hide();
                            }
                        }).show();
                    }
                }).setPositiveButton("Download Film", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // When full screen is active, it is ended first so the WebView is back in
                        // the layout before loading videoUrl. The hint dialog that follows is the
                        // same in both paths.
                        if (customView != null) {
                            customViewCallback.onCustomViewHidden();
                            webView.loadUrl(videoUrl);
                            tutorialFab.hide();
                            // "amd1" is a separate flag from "amd2". Once it contains "skip", the
                            // hint after a download action stops appearing.
                            String getSkipIklan1 = prefs.getString("amd1", "");
                            if (getSkipIklan1.contains("skip")) {
                                return;
                            }
                            new AlertDialog.Builder(MainActivity.this).setMessage("Kembali kehalaman sebelumnya (tekan tombol kembali pada pojok kiri bawah) untuk memunculkan tombol download yang hilang pada pojok kanan bawah.").setCancelable(false).setPositiveButton("Mengerti", null).setNeutralButton("Mengerti & Jangan Tampilkan Lagi", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("amd1", "skip");
                                    editor.apply();
                                }
                            }).show();
                            return;
                        }
                        // Normal-screen path: it loads the saved stream URL directly and hides the
                        // button.
                        webView.loadUrl(videoUrl);
                        tutorialFab.hide();
                        String getSkipIklan1 = prefs.getString("amd1", "");
                        if (getSkipIklan1.contains("skip")) {
                            return;
                        }
                        new AlertDialog.Builder(MainActivity.this).setMessage("Kembali kehalaman sebelumnya (tekan tombol kembali pada pojok kiri bawah) untuk memunculkan tombol download yang hilang pada pojok kanan bawah.").setCancelable(false).setPositiveButton("Mengerti", null).setNeutralButton("Mengerti & Jangan Tampilkan Lagi", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("amd1", "skip");
                                editor.apply();
                            }
                        }).show();
                    }
                }).setNegativeButton("Download Subtitle", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (customView != null) {
                            // Ends full screen before reading webView.getUrl(), so the link sent
                            // is the page the WebView currently shows.
                            customViewCallback.onCustomViewHidden();
                            tutorialFab.hide();
                            // Uri.encode percent-escapes the current URL so its own ?, = and & do
                            // not split the outer query. For example, "a?b=1&c=2" becomes
                            // "a%3Fb%3D1%26c%3D2".
                            webView.loadUrl("http://files.app.example/dl/subtitle1.php?iddarihp=" + deviceId + "&link=" + Uri.encode(webView.getUrl()));
                            String getSkipIklan1 = prefs.getString("amd1", "");
                            if (getSkipIklan1.contains("skip")) {
                                return;
                            }
                            new AlertDialog.Builder(MainActivity.this).setMessage("Kembali kehalaman sebelumnya (tekan tombol kembali pada pojok kiri bawah) untuk memunculkan tombol download yang hilang pada pojok kanan bawah.").setCancelable(false).setPositiveButton("Mengerti", null).setNeutralButton("Mengerti & Jangan Tampilkan Lagi", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("amd1", "skip");
                                    editor.apply();
                                }
                            }).show();
                            return;
                        }
                        // Same subtitle request for the normal-screen case, without ending a
                        // custom view.
                        tutorialFab.hide();
                        webView.loadUrl("http://files.app.example/dl/subtitle1.php?iddarihp=" + deviceId + "&link=" + Uri.encode(webView.getUrl()));
                        String getSkipIklan1 = prefs.getString("amd1", "");
                        if (getSkipIklan1.contains("skip")) {
                            return;
                        }
                        new AlertDialog.Builder(MainActivity.this).setMessage("Kembali kehalaman sebelumnya (tekan tombol kembali pada pojok kiri bawah) untuk memunculkan tombol download yang hilang pada pojok kanan bawah.").setCancelable(false).setPositiveButton("Mengerti", null).setNeutralButton("Mengerti & Jangan Tampilkan Lagi", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("amd1", "skip");
                                editor.apply();
                            }
                        }).show();
                    }
                }).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed after the activity's own teardown and cannot be used
        // afterwards.
        super.onDestroy();
        webView.destroy();
    }

    @Override
    protected void onPause() {
        // Forwards the pause to the WebView so it suspends its page processing while the activity
        // is in the background.
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, which is the code requestStoragePermissions uses.
        switch (requestCode) {
            case 1: {
                // Only the first permission in the request decides the outcome. If the result
                // array is empty, as when the request is interrupted, the warning appears as well.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // The warning is non-cancelable and its only button asks again, so it keeps coming
                // back until the first permission is granted.
                new AlertDialog.Builder(MainActivity.this).setIcon(R.drawable.ic_peringatan).setTitle("Peringatan!").setMessage("Untuk menjalankan aplikasi ini, anda harus memberikan izin").setCancelable(false).setPositiveButton("izinkan", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        requestStoragePermissions();
                    }
                }).show();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the back/forward history saved by onSaveInstanceState into the WebView that
        // onCreate has already set up.
        webView.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView that onPause suspended.
        webView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's history into the same bundle that onRestoreInstanceState later
        // reads.
        webView.saveState(outState);
    }
}
