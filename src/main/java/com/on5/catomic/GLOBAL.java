/*
 * Holds app-wide static state and the mapping between store product IDs and integer purchase
 * codes. The context, activity, preferences, billing proxy and view references are plain static
 * fields that callers must assign before use: isNetworkAvailable needs context and
 * GetTelephonyManager needs activity. Product IDs become codes through AndroidIAPTypeToInt, codes
 * become constants through IntToAndroidIAPType, and constants become IDs through
 * IAPTypeIdentifier. IsIAPManaged chains the first two to classify a purchase.
 */
package com.on5.catomic;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

public class GLOBAL
{
    /**
     * Purchase kinds, each tied to a unique integer code from 1 to 18 that GetValue returns.
     */
    public static enum AndroidIAPType {
        DEMOCRACY_IAP_TEST_PURCHASED(1),
        DEMOCRACY_IAP_TEST_CANCELLED(2),
        DEMOCRACY_IAP_TEST_REFUNDED(3),
        DEMOCRACY_IAP_TEST_UNAVAILABLE(4),
        CATOMIC_IAP_FULL_VERSION(5),
        DEMOCRACY_IAP_25000(6),
        CATOMIC_IAP_60000(7),
        CATOMIC_IAP_90000(8),
        CATOMIC_IAP_150000(9),
        CATOMIC_IAP_500000(10),
        CATOMIC_IAP_UFO(11),
        DEMOCRACY_IAP_30000(12),
        CATOMIC_IAP_UFO_INSTANT(13),
        CATOMIC_IAP_CLONE(14),
        CATOMIC_IAP_INFINITY_GOLD(15),
        DEMOCRACY_IAP_DOM2(16),
        CATOMIC_IAP_SECOND_TEMP(17),
        CATOMIC_IAP_CRACKERS_500(18);
        
        private final int value;
        private AndroidIAPType(int _value) { value = _value; }
        int GetValue() { return value; }
    }
    
    /** APPLICATION CONTEXT */
    public static Context context = null;
    public static Activity activity = null;
    
    public static SharedPreferences Prefs = null;
    
    public static AndroidBillingNativeProxy AndroidBillingNativeProxy = null;
    
    /**
     * Returns true only for the five listed kinds. An unknown ID becomes -1, which
     * IntToAndroidIAPType turns into null, so the result is false. Example: "com.on5.catomic.ufo"
     * maps to 11, CATOMIC_IAP_UFO, giving true, while "com.on5.catomic.clone" maps to 14 and gives
     * false.
     */
    static boolean IsIAPManaged(final String productItemIdentifier) {
        final AndroidIAPType iapType = IntToAndroidIAPType(GLOBAL.AndroidIAPTypeToInt(productItemIdentifier));
        if (iapType == null) return false;
        switch (iapType) {
            case CATOMIC_IAP_UFO:
            case CATOMIC_IAP_FULL_VERSION:
            case CATOMIC_IAP_INFINITY_GOLD:
            case DEMOCRACY_IAP_DOM2:
            case CATOMIC_IAP_SECOND_TEMP:
                return true;
            default:
                break;
        }
        return false;
    }
    /**
     * Linear search over the constants by code; returns null when no constant has the code, as
     * happens for -1.
     */
    public static AndroidIAPType IntToAndroidIAPType(final int value) {
        for (AndroidIAPType t : AndroidIAPType.values()) {
            if (t.GetValue() == value) {
                return t;
            }
        }
        return null;
    }
    
    /**
     * Gives the store product ID for a kind, or an empty string for every DEMOCRACY_ constant,
     * since none of them has a case. A null argument throws NullPointerException at the switch.
     */
    public static String IAPTypeIdentifier(final AndroidIAPType IAPType) {
        switch (IAPType) {
            case CATOMIC_IAP_UFO:
                return "com.on5.catomic.ufo";
            case CATOMIC_IAP_FULL_VERSION:
                return "com.on5.catomic.fullversion";
            case CATOMIC_IAP_INFINITY_GOLD:
                return "com.on5.catomic.coins.inf";
            case CATOMIC_IAP_SECOND_TEMP:
                return "com.on5.catomic.secondtemp";
            case CATOMIC_IAP_CLONE:
                return "com.on5.catomic.clone";
            case CATOMIC_IAP_CRACKERS_500:
                return "com.on5.catomic.crackers.500";
            case CATOMIC_IAP_150000:
                return "com.on5.catomic.coins.150k";
            case CATOMIC_IAP_500000:
                return "com.on5.catomic.coins.500k";
            case CATOMIC_IAP_60000:
                return "com.on5.catomic.coins.60k";
            case CATOMIC_IAP_90000:
                return "com.on5.catomic.coins.90k";
            case CATOMIC_IAP_UFO_INSTANT:
                return "com.on5.catomic.ufo.instant";
        }
        return "";
    }
    /**
     * Maps an exact store product ID to its code, the inverse of IAPTypeIdentifier.
     * productItemIdentifier must not be null, since equals is called on it.
     */
    public static int AndroidIAPTypeToInt(final String productItemIdentifier) {
        int result = -1;
        if (productItemIdentifier.equals("com.on5.catomic.fullversion")) {
            result = AndroidIAPType.CATOMIC_IAP_FULL_VERSION.GetValue();
        }
        else if (productItemIdentifier.equals("com.on5.catomic.clone")) {
            result = AndroidIAPType.CATOMIC_IAP_CLONE.GetValue();
        }
        else if (productItemIdentifier.equals("com.on5.catomic.crackers.500")) {
            result = AndroidIAPType.CATOMIC_IAP_CRACKERS_500.GetValue();
        }
        else if (productItemIdentifier.equals("com.on5.catomic.coins.150k")) {
            result = AndroidIAPType.CATOMIC_IAP_150000.GetValue();
        }
        else if (productItemIdentifier.equals("com.on5.catomic.coins.500k")) {
            result = AndroidIAPType.CATOMIC_IAP_500000.GetValue();
        }
        else if (productItemIdentifier.equals("com.on5.catomic.coins.60k")) {
            result = AndroidIAPType.CATOMIC_IAP_60000.GetValue();
        }
        else if (productItemIdentifier.equals("com.on5.catomic.coins.90k")) {
            result = AndroidIAPType.CATOMIC_IAP_90000.GetValue();
        }
        else if (productItemIdentifier.equals("com.on5.catomic.coins.inf")) {
            result = AndroidIAPType.CATOMIC_IAP_INFINITY_GOLD.GetValue();
        }
        else if (productItemIdentifier.equals("com.on5.catomic.secondtemp")) {
            result = AndroidIAPType.CATOMIC_IAP_SECOND_TEMP.GetValue();
        }
        else if (productItemIdentifier.equals("com.on5.catomic.ufo")) {
            result = AndroidIAPType.CATOMIC_IAP_UFO.GetValue();
        }
        else if (productItemIdentifier.equals("com.on5.catomic.ufo.instant")) {
            result = AndroidIAPType.CATOMIC_IAP_UFO_INSTANT.GetValue();
        }
        else {
            // Fallback that matches an enum constant name ignoring case, so "democracy_iap_dom2"
            // gives 16; anything else gives -1.
            for (AndroidIAPType t : AndroidIAPType.values()) {
                if (t.toString().equalsIgnoreCase(productItemIdentifier)) {
                    return t.GetValue();
                }
            }
            return -1;
        }
        return result;
    }
    
    public static View rootView = null;
    public static View bannerViewTop = null;
    public static View openglView = null;
    
    public static final String SIGNATURE = "NHR/S3vvGYtpgdN+jzGsGsdSReA=";
    public static final boolean LOG_ENABLED = false;// logging
    
    public static final boolean GPLUS_ENABLED = true;// enable google plus
    public static final boolean GPLUS_SCORE_ENABLED = true;// enable gplus score
    public static final boolean GPLUS_CLOUD_ENABLED = true;// enable cloud save
    
    public static boolean isNetworkAvailable() {
        // Uses the static context, so that must be set first. Returns true whenever an active
        // network entry exists, without checking whether it is connected.
        ConnectivityManager connMng = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connMng.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
    
    private static TelephonyManager telephonyManager = null;
    public static TelephonyManager GetTelephonyManager() {
        // Looked up once from activity and cached, so later calls return the same instance even if
        // activity changes.
        if (telephonyManager == null) {
            telephonyManager  = (TelephonyManager) GLOBAL.activity.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return telephonyManager;
    }
}
