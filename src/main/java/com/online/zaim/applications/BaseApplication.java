/*
 * Keeps per-install state in the default SharedPreferences: a launch counter, the version code
 * last seen, a random install id and a stored referrer. onCreate sets the static instance, creates
 * Analytics, sends language and country as user properties on the first launch or after a version
 * change, and then counts the launch. Language and country come from the first locale of the
 * current configuration.
 */
package com.online.zaim.applications;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;

import com.online.zaim.BuildConfig;

import java.util.UUID;

public abstract class BaseApplication extends MultiDexApplication {

    static final String TAG = "BaseApplication";
    protected static BaseApplication instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Analytics must exist before the getInstance calls below, which would otherwise return
        // null.
        new Analytics(this);

        // The first launch (run 0), or any stored version other than this build's version code,
        // writes the version code and resends lang and country. Other launches send nothing.
        if (getRun() < 1) {
            setVersion();
            Analytics.getInstance().setUserProperty("lang", getLanguage());
            Analytics.getInstance().setUserProperty("country", getCountry());
        } else if (getVersion() != BuildConfig.VERSION_CODE) {
            setVersion();
            Analytics.getInstance().setUserProperty("lang", getLanguage());
            Analytics.getInstance().setUserProperty("country", getCountry());
        }
        // Counting comes after the check, so the very first launch still reads run 0.
        setRun();

    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public String getUUID() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // An id stored earlier is reused; only the first call creates, stores and reports one.
        String id = settings.getString("id", null);
        if(id != null){
            return id;
        }
        // randomUUID().toString() gives 36 characters, exactly the value limit of setUserProperty.
        id = UUID.randomUUID().toString();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("id", id);
        editor.apply();
        Analytics.getInstance().setUserProperty("uuid", id);
        return id;
    }

    public int getVersion() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        return settings.getInt("version", 0);
    }

    public void setVersion() {
        getRun();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("version", BuildConfig.VERSION_CODE);
        editor.apply();
    }

    public String getLanguage() {
        String code;
        // From API 24 the configuration holds a locale list and the first entry is used; older
        // versions have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            code = getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            code = getResources().getConfiguration().locale.getLanguage();
        }
        return code;
    }

    public String getCountry() {
        String code;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            code = getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            code = getResources().getConfiguration().locale.getCountry();
        }
        return code;
    }

    public int getRun() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        return settings.getInt("run", 0);
    }

    public void setRun() {
        int run = getRun();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // Pre-increment stores one more than was read: run 0 becomes 1. apply updates the
        // in-memory preferences at once and writes to disk in the background.
        editor.putInt("run", ++run);
        editor.apply();
    }

    public String getReferer() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // null until setReferer has stored a value.
        return settings.getString("referer", null);
    }

    public void setReferer(String referer) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("referer", referer);
        editor.apply();
    }

}
