/*
 * Declares methods implemented in native code. testFunk and invokeNativeCode only call nativeAdd
 * with 1 and 4 and discard the result, and the constructor keeps nothing from its arguments.
 */
package com.on5.catomic;

import android.content.Context;

public class AndroidBillingNativeProxy {
    private static final String TAG = "AndroidBillingClass";
    
    private native int nativeAdd(int a, int b);
    
    public native int BuyingSuccess(int value);
    public native int BuyingFail(int value1, int value2);
    public native int ShowMessage(String title, String message);
    public native int TapjoyEarnedTapPoints(int points);
    public native int FacebookPostReturnResult(int result);
    
    public AndroidBillingNativeProxy(final Context context, final Catomic catomic) {
    }
    
    public void testFunk() {
        invokeNativeCode();
    }
    
    public void invokeNativeCode() {
        nativeAdd(1,4);
    }
}
