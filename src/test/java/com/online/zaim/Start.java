/*
 * Runs the app once as a JUnit test and reports what it shows. It picks a data file and may
 * register a Play Store referrer, then builds MainActivity and may select a menu item by its
 * resource name. Last it prints every visible text and renders the window to target/screen.png.
 * Application creation waits for the activity build, so every setting made before it is seen when
 * the application starts. registerPlayStore() is shared with ApplicationTest and must likewise run
 * before the application exists.
 */
package com.online.zaim;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.finsky.externalreferrer.GetInstallReferrerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Starts the app under Robolectric, its host here, the way a device would. A plain "mvn test" does
 * not run it; the README's command names it:
 * mvn -q test -Dtest=Start [-Ddata=FILE] [-Dreferrer=QUERY] [-Dmenu=offers|bookmakers|bonus]
 * Without -Ddata the sample in stubs/ is copied to target/firestore.json and used.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // A path given with -Ddata wins; otherwise target/firestore.json is used.
        Path data = Paths.get(System.getProperty("data", "target/firestore.json")).toAbsolutePath();
        // Only the default file is overwritten with the sample, so a file given with -Ddata keeps
        // the changes made by earlier runs.
        if (System.getProperty("data") == null) {
            Files.copy(Paths.get("stubs/sample-data.json"), data, StandardCopyOption.REPLACE_EXISTING);
        }
        // Set before the activity is built, since the application and its Firestore use start with
        // that build.
        System.setProperty("firestore.data", data.toString());
        // Without -Dreferrer no Play Store is registered, so no referrer is stored.
        if (System.getProperty("referrer") != null) {
            registerPlayStore(System.getProperty("referrer"));
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String menu = System.getProperty("menu");
        if (menu != null) {
            // getIdentifier turns a name such as bookmakers into R.id.bookmakers; an unknown name
            // gives 0, which selects none of the three screens.
            shadowOf(activity).clickMenuItem(activity.getResources().getIdentifier(menu, "id", activity.getPackageName()));
        }
        // Idled after the click, so the fragment change and the first query results are in place
        // before printing.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        print(window);
        // The bitmap takes the decor view's laid-out size; native graphics mode makes the drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png, data: " + data);
    }

    private static void print(View view) {
        // isShown also checks every ancestor, so a hidden view and all its children are skipped.
        if (!view.isShown()) {
            return;
        }
        // Only non-empty texts are printed, one per line, in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Makes the Play Store stand-in the install-referrer service that the client finds and binds.
     * It must run before the application is created.
     */
    static void registerPlayStore(String referrer) {
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.versionCode = 80837300;
        // The system context is used because the application does not exist yet when this runs.
        ShadowPackageManager packageManager = shadowOf(((Context) ActivityThread.currentActivityThread().getSystemContext()).getPackageManager());
        packageManager.installPackage(store);
        packageManager.addServiceIfNotPresent(service);
        // The filter lets the client's bind intent, matched by this action, resolve to the
        // registered service.
        packageManager.addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Bound services are kept by the instrumentation, which every Application shares.
        shadowOf(new Application()).setComponentNameAndServiceForBindService(service,
                new GetInstallReferrerService(referrer));
    }
}
