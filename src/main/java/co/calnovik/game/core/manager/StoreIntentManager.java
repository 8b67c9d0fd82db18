/*
 * Opens the app's store page, review page or developer page in whichever store app matches the
 * store name read from the runtime info's manifest meta-data. resolveStore turns that name into a
 * target package. Each open method builds an intent bound to that package with a store-specific
 * URI, and startStoreIntent launches it. When no activity can handle the intent, it logs the
 * failure instead of throwing.
 */
package co.calnovik.game.core.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import co.calnovik.game.core.FenteNex;
import co.calnovik.game.core.util.AppLogger;

public class StoreIntentManager {
    private static final String TAG = "StoreIntentManager";

    // Falls back to Google Play when the configured store app isn't installed.
    private static String resolveStore(Context context, final String storeName) {
        // Default target package, used when the name matches neither alternative store or when the
        // matching app isn't installed.
        String targetStore = "com.android.vending";

        if ("CafeBazaar".equals(storeName) && isPackageInstalled(context, "com.farsitel.bazaar")) {
            targetStore = "com.farsitel.bazaar";
        } else if ("Myket".equals(storeName) && isPackageInstalled(context, "ir.mservices.market")) {
            targetStore = "ir.mservices.market";
        }

        return targetStore;
    }

    public static void openStoreDetails(Activity activity) {
        // getStoreName needs the runtime info's context; an unresolvable package name there
        // surfaces as IllegalStateException.
        String storePackage = resolveStore(activity, FenteNex.getInstance().getRuntimeInfo().getStoreName());
        String packageName = activity.getPackageName();
        Intent intent = new Intent();
        // Binding the intent to one package keeps other apps that handle the same URI scheme from
        // receiving it.
        intent.setPackage(storePackage);

        if ("com.farsitel.bazaar".equals(storePackage)) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("bazaar://details?id=" + packageName));
        } else if ("ir.mservices.market".equals(storePackage)) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("myket://details?id=" + packageName));
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            // Only the default-store branch adds these flags. NO_HISTORY keeps the store activity
            // out of the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }

        startStoreIntent(activity, intent);
    }

    public static void openReviewPage(Activity activity) {
        String storePackage = resolveStore(activity, FenteNex.getInstance().getRuntimeInfo().getStoreName());
        String packageName = activity.getPackageName();
        Intent intent = new Intent();
        intent.setPackage(storePackage);

        if ("com.farsitel.bazaar".equals(storePackage)) {
            // This store's review page uses ACTION_EDIT on the same details URI that
            // openStoreDetails views.
            intent.setAction(Intent.ACTION_EDIT);
            intent.setData(Uri.parse("bazaar://details?id=" + packageName));
        } else if ("ir.mservices.market".equals(storePackage)) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("myket://comment?id=" + packageName));
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            // The default store has no separate review URI, so this opens the same details page as
            // openStoreDetails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }

        startStoreIntent(activity, intent);
    }

    public static void openDeveloperPage(Activity activity) {
        String storePackage = resolveStore(activity, FenteNex.getInstance().getRuntimeInfo().getStoreName());
        String packageName = activity.getPackageName();
        Intent intent = new Intent();
        intent.setPackage(storePackage);

        String uri;
        if ("com.farsitel.bazaar".equals(storePackage)) {
            intent.setAction(Intent.ACTION_VIEW);
            uri = "bazaar://collection?slug=by_author&aid=sample_dev";
        } else if ("ir.mservices.market".equals(storePackage)) {
            intent.setAction(Intent.ACTION_VIEW);
            // The developer link here is built from the app's own package name, while the other
            // two branches use fixed URIs.
            uri = "myket://developer/" + packageName;
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            uri = "https://play.google.com/store/apps/dev?id=1234567890123456789";
        }

        intent.setData(Uri.parse(uri));
        startStoreIntent(activity, intent);
    }

    private static void startStoreIntent(Activity activity, Intent intent) {
        try {
            // Only ActivityNotFoundException is caught and logged, so a missing handler doesn't
            // crash the caller.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            AppLogger.error(TAG, "Failed to open activity", ex);
        }
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Any package info found counts as installed; flags 0 asks for no extra data.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            AppLogger.warning(TAG, packageName + " not found.");
        }

        return false;
    }
}
