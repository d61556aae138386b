/*
 * Robolectric tests that start MainActivity as Android would and check what the user sees, with
 * the test standing in for the WebView engine by calling the installed WebViewClient and
 * WebChromeClient callbacks directly. The helpers share the controller and activity fields, so
 * each test must call start() first, and start() has to run before any helper that reads activity.
 * After the app reacts to a tap, a callback or a dialog button, the helpers idle the main looper
 * so that posted work has run before anything is checked. Robolectric gives each test a fresh
 * application, so preferences, permissions, dialogs and toasts from one test never reach the next.
 */
package torlevex.or.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the app does for its user, run on MainActivity as the app starts it; the test plays the WebView engine's part. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Written into Settings.Secure.ANDROID_ID before the activity is created, so the home URL in
     * PORTAL and the subtitle URL built later both carry this same value.
     */
    static final String ID = "5f2b9c01d4e3a687";
    /**
     * The home URL that tests expect after a later-run start, a home press or a check page.
     */
    static final String PORTAL = "http://portal.app.example/pro.php?android_id=" + ID + "&versi=2";

    /**
     * Kept so that tests can drive pause, recreate and destroy after start().
     */
    ActivityController<MainActivity> controller;
    /**
     * Reassigned after recreate(), so the helpers always act on the current instance rather than
     * the destroyed one.
     */
    MainActivity activity;

    /**
     * With laterRun set, the test writes "pertama3"="tidak" into the "Settings" preferences before
     * setup. The first-run test finds this same pair after a first start, so the app takes its
     * later-run path.
     */
    MainActivity start(boolean laterRun) {
        Context context = RuntimeEnvironment.getApplication();
        // Set before setup() so that the ID is already in place for the URLs the app loads during
        // creation.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, ID);
        if (laterRun) {
            context.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString("pertama3", "tidak").commit();
        }
        // setup() runs create, start, resume and visible in a single call, as a normal launch
        // does.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /**
     * Returns the last URL passed to loadUrl. A javascript: URL counts as well, so running a page
     * script replaces the page URL returned here.
     */
    String loaded() {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    WebViewClient client() {
        return shadowOf(activity.webView).getWebViewClient();
    }

    WebChromeClient chrome() {
        return shadowOf(activity.webView).getWebChromeClient();
    }

    /** A tapped link, as the WebView hands it to the client; true when the app keeps the WebView from loading it. */
    boolean tap(final String url) {
        // The request looks like a plain GET in the main frame, made by a user gesture and not by
        // a redirect; a true result means the app handled the link itself.
        boolean kept = client().shouldOverrideUrlLoading(activity.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
        // Idling here lets any dialog or visibility change that the app posted in answer to the
        // tap run before the caller checks.
        idle();
        return kept;
    }

    void idle() {
        // Runs the tasks that are due now and those delayed by up to one second; a task posted
        // with a longer delay stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    AlertDialog dialog() {
        // Returns null if no alert dialog has been made in this test; otherwise a dialog from an
        // earlier step stays the latest until a new one appears, which is why tests check
        // isShowing.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void assertDialog(String title) {
        assertTrue(dialog().isShowing());
        assertEquals(title, shadowOf(dialog()).getTitle().toString());
    }

    /**
     * The button constant selects the positive, negative or neutral button of the latest dialog,
     * and idling afterwards lets whatever the click posted finish running.
     */
    void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Throws if nothing has been copied, so a call to this helper also checks that a copy took
        // place.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    String prefs(String key) {
        // Reads the same "Settings" file that start() writes to; a missing key gives "" so that it
        // never equals a stored value such as "skip".
        return activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString(key, "");
    }

    boolean shown(View view) {
        // Only VISIBLE counts, so both INVISIBLE and GONE read as hidden.
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void firstRunAsksPermissionsLoadsVerifyPageAndRemembersIt() {
        start(false);
        // With no "pertama3" flag this is a first run: the verify page loads and the flag is then
        // stored as "tidak".
        assertEquals("http://verify.app.example/pertama.php", loaded());
        assertEquals("tidak", prefs("pertama3"));
        // A single request with code 1 must cover both storage write and phone state, and the
        // tutorial button stays hidden on a first run.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)));
        assertFalse(shown(activity.tutorialFab));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void laterRunLoadsPortalWithIdAndAsksNothing() {
        start(true);
        assertEquals(PORTAL, loaded());
        // A later run asks for no permission at all, so no request has been recorded.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void heldStoragePermissionIsNotAskedAgain() {
        // Storage is granted before start, so the first-run request must leave it out and still
        // ask for phone state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(false);
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(asked.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(asked.contains(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void refusedPermissionsWarnAndAskAgainGrantedOnesDoNot() {
        start(false);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A granted result shows no dialog.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(dialog());

        // The request is kept before the denial so that assertNotSame can prove the positive
        // button made a fresh request rather than leaving the old one as the latest.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertDialog("Peringatan!");
        press(AlertDialog.BUTTON_POSITIVE);
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void navigationBarGoesBackRefreshesAndGoesHome() {
        start(true);
        tap("http://portal.app.example/tools-tagihan.php");
        // The tools page turns on wide viewport and zoom; going back later turns both off.
        assertTrue(activity.webView.getSettings().getUseWideViewPort());
        assertTrue(activity.webView.getSettings().getBuiltInZoomControls());
        // A player resource followed by page finish leads to the tutorial button showing and the
        // progress bar hiding.
        client().onLoadResource(activity.webView, "https://nonton.bioskopkeren.pro/player");
        client().onPageFinished(activity.webView, "http://portal.app.example/tools-tagihan.php");
        idle();
        assertTrue(shown(activity.tutorialFab));
        assertFalse(shown(activity.progressBar));

        // The shadow reports no history by default, so canGoBack() is made to answer true before
        // the back button is pressed.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.findViewById(R.id.back).performClick();
        idle();
        // Going back must call goBack exactly once, reset the zoom settings, hide the tutorial
        // button and show the progress bar again.
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.webView.getSettings().getUseWideViewPort());
        assertFalse(activity.webView.getSettings().getBuiltInZoomControls());
        assertFalse(shown(activity.tutorialFab));
        assertTrue(shown(activity.progressBar));

        activity.findViewById(R.id.refresh).performClick();
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());

        // After some other page, the home button must return to PORTAL.
        tap("http://portal.app.example/film.php");
        activity.findViewById(R.id.rumah).performClick();
        assertEquals(PORTAL, loaded());
    }

    @Test
    public void firstRunCopiesAndSendsTheDeviceId() {
        start(false);
        activity.findViewById(R.id.rumah).performClick();
        assertEquals(PORTAL, loaded());
        // On a first run, the negative button of the information dialog copies the device ID.
        activity.informationFab.performClick();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(ID, clipboard());
    }

    @Test
    public void linksActOnceByTheirRules() {
        start(true);
        // A check-go page sends the WebView back to PORTAL instead of loading itself.
        tap("http://portal.app.example/check-go.php");
        assertEquals(PORTAL, loaded());

        // A store web link is handled by the app, which starts exactly one VIEW intent; the null
        // on the following line shows that no second intent was started.
        assertTrue(tap("https://play.google.com/store/apps/details?id=other.app"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=other.app", opened.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A link to this host loads in the WebView, which is made INVISIBLE until its page
        // finishes, as the script test shows.
        assertFalse(tap("http://bioskopkeren.example/film"));
        assertEquals(View.INVISIBLE, activity.webView.getVisibility());

        // A video-host link opens the "Download" dialog as the first dialog of this test; its
        // positive button copies the link, shows a toast and opens the link in another app.
        assertTrue(tap("https://www.fembed.com/v/abc"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertDialog("Download");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://www.fembed.com/v/abc", clipboard());
        assertEquals("Berhasil Disalin", ShadowToast.getTextOfLatestToast());
        assertEquals("https://www.fembed.com/v/abc", shadowOf(activity).getNextStartedActivity().getDataString());

        // A link to an .mp4 file opens the tutorial dialog as the second dialog, and its positive
        // button loads the file into the WebView.
        assertTrue(tap("http://files.example/film.mp4"));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertDialog("Tutorial (PENTING)");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://files.example/film.mp4", loaded());

        // a store link that no installed app opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException inside the app; the tap must still count as handled and the
        // activity must keep running.
        assertTrue(tap("market://details?id=other.store"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void updateDialogOpensMarketThenWebStoreThenToasts() {
        start(true);
        tap("http://portal.app.example/update.php");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertDialog("Update");
        press(AlertDialog.BUTTON_POSITIVE);
        // The positive button opens the market: URL for the app's own package.
        assertEquals("market://details?id=torlevex.or.id", shadowOf(activity).getNextStartedActivity().getDataString());

        // From here on nothing resolves either store URL, so the positive button starts nothing
        // and falls back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap("http://portal.app.example/update.php");
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Gagal Membuka Play Store", ShadowToast.getTextOfLatestToast());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=torlevex.or.id"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.app";
        browser.activityInfo.name = "Browser";
        // Only the https store URL gets a resolver, so the market: attempt still fails and the
        // fallback web URL is the one started.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        tap("http://portal.app.example/update.php");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void finishedPagesRunTheirScriptsAndBioskopShowsAdNoticeUntilSkipped() {
        start(true);
        client().onPageFinished(activity.webView, "http://ubuntuvibes.example/post");
        // Pages on certain hosts get a javascript: URL loaded when they finish, each with its own
        // script, which is recognized here by a fragment.
        assertTrue(loaded().startsWith("javascript:") && loaded().contains("AbovePostAd"));
        client().onPageFinished(activity.webView, "http://nexthon.example/post");
        assertTrue(loaded().contains("share-btns"));
        // Finishing these pages hides the progress bar and shows no dialog.
        assertFalse(shown(activity.progressBar));
        assertNull(dialog());

        tap("http://bioskopkeren.example/film");
        client().onPageFinished(activity.webView, "http://bioskopkeren.example/film");
        idle();
        assertTrue(loaded().contains("mobile-menu"));
        // Finishing the page makes the WebView visible again after the tap hid it, and the "Iklan"
        // notice appears.
        assertTrue(shown(activity.webView));
        assertDialog("Iklan");
        press(AlertDialog.BUTTON_NEUTRAL);
        // The neutral button stores "amd2"="skip", which stops the notice on later finishes.
        assertEquals("skip", prefs("amd2"));

        client().onPageFinished(activity.webView, "http://bioskopkeren.example/film");
        idle();
        // The latest dialog is still the dismissed "Iklan" one, so a false isShowing shows that no
        // new notice was shown.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void tutorialButtonDownloadsFilmAndSubtitle() {
        start(true);
        String video = "https://r1.googlevideo.com/videoplayback?id=abc&itag=22";
        // The video-playback resource is recorded, and the embed resource that follows brings the
        // tutorial button into view.
        client().onLoadResource(activity.webView, video);
        client().onLoadResource(activity.webView, "https://nonton.bioskopkeren.pro/embed/1");
        idle();
        assertTrue(shown(activity.tutorialFab));

        activity.tutorialFab.performClick();
        assertDialog("Tutorial (PENTING)");
        // The positive button loads the recorded video URL and hides the button, while another
        // dialog is left showing; its neutral button stores "amd1"="skip".
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(video, loaded());
        assertFalse(shown(activity.tutorialFab));
        assertTrue(dialog().isShowing());
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("skip", prefs("amd1"));

        // the tutorial mode now lets video links through
        int dialogs = ShadowDialog.getShownDialogs().size();
        // An upper-case .MP4 link now loads in the WebView without adding a dialog.
        assertFalse(tap("http://files.example/film.MP4"));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        activity.tutorialFab.performClick();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("http://files.app.example/dl/subtitle1.php?iddarihp=" + ID + "&link=https%3A%2F%2Fr1.googlevideo.com%2Fvideoplayback%3Fid%3Dabc%26itag%3D22", loaded());
        assertFalse(dialog().isShowing());

        activity.tutorialFab.performClick();
        press(AlertDialog.BUTTON_NEUTRAL);
        assertDialog("Hapus Ikon?");
        // The button was hidden after the download, so it is shown again to make the hiding by the
        // second neutral press observable.
        activity.tutorialFab.show();
        idle();
        press(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(shown(activity.tutorialFab));
    }

    /** The WebView's full-screen callback: the engine hides the custom view when it is told to. */
    class FullScreen implements WebChromeClient.CustomViewCallback {
        boolean asked;

        public void onCustomViewHidden() {
            if (!asked) {
                asked = true;
                chrome().onHideCustomView();
            }
        }
    }

    @Test
    public void fullScreenVideoSwapsViewsAndBackLeavesIt() {
        start(true);
        // The WebView's parent FrameLayout is where the custom view is expected to take its place.
        FrameLayout holder = (FrameLayout) activity.webView.getParent();
        View video = new View(activity);
        FullScreen callback = new FullScreen();
        // Entering full screen swaps the custom view in for the WebView, hides the navigation bar
        // and the information button, and turns the screen to landscape.
        chrome().onShowCustomView(video, callback);
        idle();
        assertTrue(video.getParent() == holder && activity.webView.getParent() == null);
        assertFalse(shown(activity.findViewById(R.id.navigasi)));
        assertFalse(shown(activity.informationFab));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Back in full screen must leave full screen through the callback, bring the WebView and
        // controls back, restore portrait and show no close dialog.
        activity.onBackPressed();
        idle();
        assertTrue(callback.asked);
        assertTrue(activity.webView.getParent() == holder && video.getParent() == null);
        assertTrue(shown(activity.findViewById(R.id.navigasi)));
        assertTrue(shown(activity.informationFab));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertNull(dialog());
    }

    @Test
    public void downloadFilmLeavesFullScreenFirst() {
        start(true);
        client().onLoadResource(activity.webView, "https://r1.googlevideo.com/videoplayback?id=abc");
        FullScreen callback = new FullScreen();
        chrome().onShowCustomView(new View(activity), callback);
        // Starting the film download while in full screen must leave full screen, load the
        // recorded video URL and show the navigation bar again.
        activity.tutorialFab.performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(callback.asked);
        assertEquals("https://r1.googlevideo.com/videoplayback?id=abc", loaded());
        assertTrue(shown(activity.findViewById(R.id.navigasi)));
    }

    @Test
    public void downloadIsQueuedAndReported() {
        start(true);
        String url = "http://files.app.example/dl/film.mp4";
        shadowOf(activity.webView).getDownloadListener()
                .onDownloadStart(url, "Android", "attachment; filename=\"film.mp4\"", "video/mp4", 1000);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("video/mp4", shadowOf(request).getMimeType());
        assertEquals("film.mp4", shadowOf(request).getTitle());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/film.mp4"));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, shadowOf(request).getNotificationVisibility());
        // The request headers are checked through their string form, which must include the
        // User-Agent pair with the value passed in.
        assertTrue(shadowOf(request).getRequestHeaders().toString().contains("User-Agent Android"));
        // Queuing the download shows the "Mengunduh..." dialog and hides the progress bar.
        assertDialog("Mengunduh...");
        assertFalse(shown(activity.progressBar));
    }

    @Test
    public void informationButtonCopiesNumberAndHidesOrOpensGroup() {
        start(true);
        activity.informationFab.performClick();
        assertDialog("Informasi");
        // The positive button of the information dialog copies the number and shows a toast.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("+6200000000000", clipboard());
        assertEquals("Berhasil Disalin", ShadowToast.getTextOfLatestToast());

        activity.informationFab.performClick();
        press(AlertDialog.BUTTON_NEUTRAL);
        assertDialog("Hapus Ikon?");
        // In "Hapus Ikon?" the neutral button opens the group link, while the negative button,
        // pressed in the next round, hides the information button.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("https://facebook.com/groups/examplegroup", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.informationFab.performClick();
        press(AlertDialog.BUTTON_NEUTRAL);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(shown(activity.informationFab));
    }

    @Test
    public void backAsksBeforeClosing() {
        start(true);
        activity.onBackPressed();
        assertDialog("Tutup Aplikasi?");
        // Back asks first; the negative button keeps the app running, while the positive button
        // loads the out page and then finishes.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://portal.app.example/out.php", loaded());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadErrorShowsTheAppsOwnPage() throws Exception {
        start(true);
        // The int-code error callback makes the app load its bundled error page.
        client().onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", PORTAL);
        assertEquals("file:///android_asset/error.html", loaded());
        // Throws IOException if error.html is not among the assets, so the page that was loaded
        // really exists.
        activity.getAssets().open("error.html").close();
    }

    /**
     * Records cancel() so the test can tell that the dialog's negative button refused the
     * certificate.
     */
    static class Handler extends SslErrorHandler {
        boolean cancelled;

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    @Test
    public void sslErrorsNameTheirKindAndBatalCancels() {
        start(true);
        SslCertificate certificate = new SslCertificate("portal", "ca", "20200101000000Z", "20210101000000Z");
        Handler handler = new Handler();
        // The expired-certificate error gets its own message in the "SSL Certificate Error"
        // dialog, and the negative button cancels the handler.
        client().onReceivedSslError(activity.webView, handler, new SslError(SslError.SSL_EXPIRED, certificate, PORTAL));
        assertDialog("SSL Certificate Error");
        assertEquals("The certificate has expired.", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(handler.cancelled);

        // An invalid certificate gets the general message.
        client().onReceivedSslError(activity.webView, new Handler(), new SslError(SslError.SSL_INVALID, certificate, PORTAL));
        assertEquals("SSL Certificate error.", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void pageScriptsAreCancelledWithoutDialogs() {
        start(true);
        final boolean[] answers = new boolean[3];
        // The receiver stores each result in the order of completion: alert, confirm, prompt.
        JsResult.ResultReceiver receiver = new JsResult.ResultReceiver() {
            int n;

            public void onJsResultComplete(JsResult result) {
                answers[n++] = result.getResult();
            }
        };
        JsResult alert = new JsResult(receiver);
        JsResult confirm = new JsResult(receiver);
        JsPromptResult prompt = new JsPromptResult(receiver);
        // Each script callback must return true and show no dialog, and onConsoleMessage must
        // return true even for null.
        assertTrue(chrome().onJsAlert(activity.webView, PORTAL, "a", alert));
        assertTrue(chrome().onJsConfirm(activity.webView, PORTAL, "c", confirm));
        assertTrue(chrome().onJsPrompt(activity.webView, PORTAL, "p", "", prompt));
        assertTrue(chrome().onConsoleMessage(null));
        assertTrue(!answers[0] && !answers[1] && !answers[2] && !prompt.getResult());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void lifeCycleReachesWebViewAndRotationKeepsItsPage() {
        start(true);
        // The activity's resume and pause must reach the WebView.
        assertTrue(shadowOf(activity.webView).wasOnResumeCalled());
        controller.pause();
        assertTrue(shadowOf(activity.webView).wasOnPauseCalled());

        // A history entry gives the WebView a current URL that the recreated activity must show
        // again.
        shadowOf(activity.webView).pushEntryToHistory("http://portal.app.example/film.php");
        MainActivity before = activity;
        controller.recreate();
        activity = controller.get();
        assertNotSame(before, activity);
        // Recreation destroys the old WebView, and the full teardown below destroys the new one.
        assertTrue(shadowOf(before.webView).wasDestroyCalled());
        assertEquals("http://portal.app.example/film.php", activity.webView.getUrl());

        controller.pause().stop().destroy();
        assertTrue(shadowOf(activity.webView).wasDestroyCalled());
    }
}
