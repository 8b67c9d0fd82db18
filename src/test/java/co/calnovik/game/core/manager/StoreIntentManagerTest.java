/*
 * Tests which store package, action and URI StoreIntentManager uses for the details, review and
 * developer pages. The choice depends on the store named in the host's manifest metadata and on
 * which store apps are installed, with com.android.vending as the fallback. A missing activity
 * must be logged. The shadow package manager installs packages and edits the host's metadata, and
 * started intents are read back from the activity's shadow.
 */
package co.calnovik.game.core.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import co.calnovik.game.core.TestSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import static co.calnovik.game.core.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreIntentManagerTest {
    private static final String PKG = "co.calnovik.game.host";
    private Activity activity;
    private ShadowPackageManager packages;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSdk();
        TestSupport.initialize(app());
        // A real activity taken through setup, so that its startActivity calls are recorded on its
        // shadow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        packages = shadowOf(app().getPackageManager());
    }

    private void install(String packageName) {
        // A bare PackageInfo holding only the name, enough to make the package count as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packages.installPackage(info);
    }

    private void setStore(String store) {
        // Edits the host package's metadata in place; co.fentenex.STORE names the store to prefer.
        packages.getInternalMutablePackageInfo(PKG).applicationInfo.metaData.putString("co.fentenex.STORE", store);
    }

    private List<Intent> openAllPages() {
        StoreIntentManager.openStoreDetails(activity);
        StoreIntentManager.openReviewPage(activity);
        StoreIntentManager.openDeveloperPage(activity);
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity gives the most recent intent first, so three pops followed by a
        // reverse give the order details, review, developer.
        for (int i = 0; i < 3; i++) {
            started.add(shadowOf(activity).getNextStartedActivity());
        }
        Collections.reverse(started);
        return started;
    }

    private static void assertIntent(Intent intent, String pkg, String action, String uri) {
        assertEquals(pkg, intent.getPackage());
        assertEquals(action, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void cafeBazaarPagesOpenInItsApp() {
        // No setStore call: with the host's own metadata and com.farsitel.bazaar installed, every
        // page targets that package, and the review page uses ACTION_EDIT on the details URI.
        install("com.farsitel.bazaar");
        List<Intent> pages = openAllPages();
        assertIntent(pages.get(0), "com.farsitel.bazaar", Intent.ACTION_VIEW, "bazaar://details?id=" + PKG);
        assertIntent(pages.get(1), "com.farsitel.bazaar", Intent.ACTION_EDIT, "bazaar://details?id=" + PKG);
        assertIntent(pages.get(2), "com.farsitel.bazaar", Intent.ACTION_VIEW,
                "bazaar://collection?slug=by_author&aid=sample_dev");
    }

    @Test
    public void myketPagesOpenInItsApp() {
        // Naming "Myket" and installing its package gives that package a separate URI scheme for
        // each page.
        setStore("Myket");
        install("ir.mservices.market");
        List<Intent> pages = openAllPages();
        assertIntent(pages.get(0), "ir.mservices.market", Intent.ACTION_VIEW, "myket://details?id=" + PKG);
        assertIntent(pages.get(1), "ir.mservices.market", Intent.ACTION_VIEW, "myket://comment?id=" + PKG);
        assertIntent(pages.get(2), "ir.mservices.market", Intent.ACTION_VIEW, "myket://developer/" + PKG);
    }

    @Test
    public void googlePlayServesWhenTheNamedStoreIsNotInstalled() {
        // Nothing is installed, so the first two pages both open the details URI in
        // com.android.vending with exactly NO_HISTORY and MULTIPLE_TASK as flags.
        List<Intent> pages = openAllPages();
        for (int i = 0; i < 2; i++) {
            assertIntent(pages.get(i), "com.android.vending", Intent.ACTION_VIEW, "market://details?id=" + PKG);
            assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, pages.get(i).getFlags());
        }
        // The developer page falls back to an https play.google.com URL carrying the developer id.
        assertIntent(pages.get(2), "com.android.vending", Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/dev?id=1234567890123456789");
    }

    @Test
    public void aMissingStoreActivityIsLogged() {
        // checkActivities(true) makes startActivity throw when no activity matches; the manager
        // must start nothing and log "Failed to open activity" as the last message under its tag.
        shadowOf(app()).checkActivities(true);
        StoreIntentManager.openStoreDetails(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StoreIntentManager");
        assertEquals("Failed to open activity", logs.get(logs.size() - 1).msg);
    }
}
