/*
 * Stand-in for the game's native engine, which is not rebuilt here: it only implements the JNI
 * functions that AndroidBillingNativeProxy declares, so that the Java side links and runs.
 * nativeAdd adds; the others accept the call and return 0.
 */
#include <jni.h>

#define PROXY(name) Java_com_on5_catomic_AndroidBillingNativeProxy_##name

JNIEXPORT jint JNICALL PROXY(nativeAdd)(JNIEnv *env, jobject self, jint a, jint b) {
    return a + b;
}

JNIEXPORT jint JNICALL PROXY(BuyingSuccess)(JNIEnv *env, jobject self, jint value) {
    return 0;
}

JNIEXPORT jint JNICALL PROXY(BuyingFail)(JNIEnv *env, jobject self, jint value1, jint value2) {
    return 0;
}

JNIEXPORT jint JNICALL PROXY(ShowMessage)(JNIEnv *env, jobject self, jstring title, jstring message) {
    return 0;
}

JNIEXPORT jint JNICALL PROXY(TapjoyEarnedTapPoints)(JNIEnv *env, jobject self, jint points) {
    return 0;
}

JNIEXPORT jint JNICALL PROXY(FacebookPostReturnResult)(JNIEnv *env, jobject self, jint result) {
    return 0;
}
