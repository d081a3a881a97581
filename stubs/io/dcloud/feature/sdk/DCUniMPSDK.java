// Stands for the DCloud uni-app SDK (io.dcloud.feature.sdk, a mini-program host that is not rebuilt):
// initialize calls back; releaseWgtToRunPath unpacks the .wgt (a zip) into files/unimp/<appId>/www;
// getAppVersionInfo reads "version" from that manifest.json; openUniMP opens DCUniMPActivity, a plain
// screen for the mini-program and its arguments, whose events go to the app's event callback.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

public class DCUniMPSDK {

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private Context context;
    private DCSDKInitConfig config;
    private IOnUniMPEventCallBack eventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Reports success at once, on the calling thread, with no mini-program runtime started; the
     * real SDK starts its runtime before it calls back.
     */
    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        if (callback != null) {
            callback.onInitFinished(true);
        }
    }

    public boolean isInitialize() {
        return context != null;
    }

    private File runPath(String appId) {
        return new File(new File(context.getFilesDir(), "unimp"), appId + File.separator + "www");
    }

    public JSONObject getAppVersionInfo(String appId) {
        if (context == null || appId == null) {
            return null;
        }
        File manifest = new File(runPath(appId), "manifest.json");
        if (!manifest.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(manifest)) {
            byte[] bytes = new byte[(int) manifest.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8)).optJSONObject("version");
        } catch (Exception e) {
            return null;
        }
    }

    public void releaseWgtToRunPath(String appId, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        int code = -1;
        if (context != null && configuration != null && configuration.wgtPath != null) {
            File dir = runPath(appId);
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(configuration.wgtPath))) {
                dir.mkdirs();
                String root = dir.getCanonicalPath() + File.separator;
                byte[] buffer = new byte[8192];
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    File out = new File(dir, entry.getName());
                    if (!out.getCanonicalPath().startsWith(root)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        int n;
                        while ((n = zip.read(buffer)) > 0) {
                            os.write(buffer, 0, n);
                        }
                    }
                }
                code = 1;
            } catch (Exception e) {
                code = -1;
            }
        }
        if (callBack != null) {
            callBack.onCallBack(code, null);
        }
    }

    /**
     * Opens a plain text page listing the id, path and arguments instead of running the
     * mini-program; the configuration's extraData is not passed on.
     */
    public void openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) {
        Intent intent = new Intent(context, DCUniMPActivity.class);
        intent.putExtra(DCUniMPActivity.EXTRA_APP_ID, appId);
        if (configuration != null) {
            intent.putExtra(DCUniMPActivity.EXTRA_PATH, configuration.redirectPath);
            if (configuration.arguments != null) {
                intent.putExtra(DCUniMPActivity.EXTRA_ARGUMENTS, configuration.arguments.toString());
            }
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** What the mini-program screen sends to the host app. */
    public DCUniMPJSCallback sendUniMPEvent(String appId, String event, Object data) {
        DCUniMPJSCallback jsCallback = new DCUniMPJSCallback();
        if (eventCallBack != null) {
            eventCallBack.onUniMPEventReceive(appId, event, data, jsCallback);
        }
        return jsCallback;
    }

    /**
     * Starts the intent in a new task from the context kept by initialize; the real SDK places the
     * host activity in the running mini-program's task.
     */
    public void startActivityForUniMPTask(String appId, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
