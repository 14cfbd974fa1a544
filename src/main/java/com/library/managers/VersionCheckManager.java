package com.library.managers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;

/** This class compares the version from AndroidManifest with the latest version info from the API and displays a dialog informing to update
 * the app when they differ
 */
public class VersionCheckManager {
    private static  VersionCheckManager mVersionCheck;
    String  appVersion_manifest             = "";  		// AppVersion from AndroidManifest.xml
    String  appversion_latest_api           = "";  		// Latest AppVersion from Server
    String versionUpdateMessage = "";
    String playstoreUrl ="";
    Context mcontext = null;

    public VersionCheckManager(Context context, String appVersion_manifest, String
            appversion_latest_api, String playStoreUrl, String versionUpdateText) {
        this.mcontext = context;
        this.appVersion_manifest = appVersion_manifest;
        this.appversion_latest_api = appversion_latest_api;
        this.playstoreUrl = playStoreUrl;
        this.versionUpdateMessage = versionUpdateText;
    }

    /**
     * The arguments are used only on the first call. Later calls return the existing instance with
     * its original context, versions, URL and message.
     */
    public static VersionCheckManager getInstance(Context mcontext ,  String appVersion_manifest, String appversion_latest_api,String playStoreUrl, String versionUpdateText) {
        if(mVersionCheck == null){
            mVersionCheck = new VersionCheckManager(mcontext, appVersion_manifest, appversion_latest_api,playStoreUrl, versionUpdateText);
        }
        return mVersionCheck;
    }

    /**
     * shows version update dialog when a different version is available
     */
    public void showVersionUpdate() {
        if(checkLatestVersion(appVersion_manifest, appversion_latest_api)) {
            showVersionUpdateMessage(mcontext, versionUpdateMessage);
        }
    }

    /**
     * This method compares latest version from server and app version from manifest
     * if both are same no need to show update else shows update version dialog
     * @return true when both are different else false
     */
    private boolean checkLatestVersion(String manifestAppVersion, String latestAppVersion){
        // Any difference counts, with no ordering. A manifest "2.0" against a server "1.9" still
        // shows the dialog. The comparison ignores case.
        boolean needsVersionUpdate = true;
        // A null, empty or one-character value after trimming, such as "" or "7", is treated as
        // unknown and suppresses the dialog.
        if(null == latestAppVersion ||  latestAppVersion.trim().length() <= 1 || null == manifestAppVersion ||  manifestAppVersion.trim().length() <= 1){
            needsVersionUpdate = false;
        }else if(manifestAppVersion.equalsIgnoreCase(latestAppVersion)){
            needsVersionUpdate = false;
        }

        return needsVersionUpdate;
    }

    /**
     * This method shows an alert with the update message.
     * @param version message to display
     */
    private void showVersionUpdateMessage(final Context context, String version){
        // The context must be able to host a dialog. The same context also starts the store
        // intent.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(version)
                .setCancelable(true)
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                goToAppStore(context, playstoreUrl);
                            }
                        }).setNegativeButton("Remind Me Later",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        // Window features must be requested before show(). Requesting them after the dialog is
        // shown throws.
        alert.setInverseBackgroundForced(true);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
    }

    private void goToAppStore(Context context, String marketUrl) {
        // playstoreUrl is parsed exactly as given, with no check before the view intent starts.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        context.startActivity(intent);
    }
}
