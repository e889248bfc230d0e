/*
 * Builds an EnvironmentValue that pairs the stored tag with one string about the running app or
 * device, chosen by the kind of the source given to the constructor. create takes the Context from
 * the component and switches on kind. Each branch leaves an empty string when its data is
 * unavailable.
 */
package app.env;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.google.firebase.FirebaseCommonRegistrar;

import app.common.IndexedMenuListener;
import app.inject.ComponentFactory;
import app.inject.GridRowViewHolder;

public final class AppEnvironmentProvider implements ComponentFactory {

    public final String tag;
    public final ValueSource source;

    public AppEnvironmentProvider(String tag, IndexedMenuListener source) {
        this.tag  = tag;
        this.source = source;
    }

    @Override
    public Object create(GridRowViewHolder component) {
        Context context = component.get(Context.class);

        String value;
        // Kind 0 gives targetSdkVersion, 1 gives minSdkVersion, 2 gives a device type word, and
        // any other value gives a string derived from the installer package name.
        switch (((IndexedMenuListener) source).kind) {
            case 0:
                value = "";
                ApplicationInfo appInfoN = context.getApplicationInfo();
                if (appInfoN != null) value = String.valueOf(appInfoN.targetSdkVersion);
                break;
            case 1:
                value = "";
                ApplicationInfo appInfoM = context.getApplicationInfo();
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices report
                // an empty string.
                if (appInfoM != null && Build.VERSION.SDK_INT >= 24)
                    value = String.valueOf(appInfoM.minSdkVersion);
                break;
            case 2:
                int sdkLevel = Build.VERSION.SDK_INT;
                // Checks run in order and the first match wins, so a device reporting both the
                // television and watch features reads as "tv". Automotive is checked only from API
                // 23 and embedded only from API 26.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    value = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    value = "watch";
                } else if (sdkLevel >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    value = "auto";
                } else if (sdkLevel >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    value = "embedded";
                } else {
                    value = "";
                }
                break;
            default:
                value = "";
                // A null installer name keeps the empty string and skips
                // FirebaseCommonRegistrar.a.
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installer != null) value = FirebaseCommonRegistrar.a(installer);
                break;
        }
        return new EnvironmentValue(tag, value);
    }
}
