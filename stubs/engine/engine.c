/*
 * Stand-in for the game's native engine (a C/C++ library that is not part of this project).
 * It serves every native method that the project's Java calls: each call is handed, as text such
 * as "rva(true)", to engine.EngineRecorder, which prints and records it. The should... questions
 * answer true, and boolean results are true.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void record(JNIEnv *env, const char *format, ...)
{
    char call[1024];
    va_list args;
    va_start(args, format);
    vsnprintf(call, sizeof call, format, args);
    va_end(args);
    jclass recorder = (*env)->FindClass(env, "engine/EngineRecorder");
    jmethodID method = (*env)->GetStaticMethodID(env, recorder, "record", "(Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, recorder, method, (*env)->NewStringUTF(env, call));
}

static void recordString(JNIEnv *env, const char *name, jstring value)
{
    const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : "null";
    record(env, "%s(%s)", name, chars);
    if (value) (*env)->ReleaseStringUTFChars(env, value, chars);
}

#define BOOL(b) ((b) ? "true" : "false")

/* EngineCore */
JNIEXPORT void JNICALL Java_com_dalralor_EngineCore_setAPKResourcePath(JNIEnv *env, jclass c, jstring s) { recordString(env, "setAPKResourcePath", s); }
JNIEXPORT void JNICALL Java_com_dalralor_EngineCore_setDocumentPath(JNIEnv *env, jclass c, jstring s) { recordString(env, "setDocumentPath", s); }
JNIEXPORT void JNICALL Java_com_dalralor_EngineCore_setScreenDensity(JNIEnv *env, jclass c, jfloat d) { record(env, "setScreenDensity(%.2f)", d); }
JNIEXPORT void JNICALL Java_com_dalralor_EngineCore_onCreateFinished(JNIEnv *env, jclass c, jint w, jint h) { record(env, "onCreateFinished(%d, %d)", w, h); }
JNIEXPORT void JNICALL Java_com_dalralor_EngineCore_onActivityPause(JNIEnv *env, jclass c) { record(env, "onActivityPause()"); }
JNIEXPORT void JNICALL Java_com_dalralor_EngineCore_setResumeFlag(JNIEnv *env, jclass c) { record(env, "setResumeFlag()"); }
JNIEXPORT void JNICALL Java_com_dalralor_EngineCore_onLowMemory(JNIEnv *env, jclass c) { record(env, "onLowMemory()"); }
JNIEXPORT void JNICALL Java_com_dalralor_EngineCore_onScreenRotation(JNIEnv *env, jclass c, jint angle) { record(env, "onScreenRotation(%d)", angle); }

/* The ad bridges' results */
JNIEXPORT jboolean JNICALL Java_com_dalralor_AdmobInterstitial_rva(JNIEnv *env, jclass c, jboolean b) { record(env, "rva(%s)", BOOL(b)); return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_dalralor_AdColonyXBridge_adColonyVideoAdResult(JNIEnv *env, jclass c, jboolean b) { record(env, "adColonyVideoAdResult(%s)", BOOL(b)); return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_dalralor_ApplovinBridge_appLovinVideoAdResult(JNIEnv *env, jclass c, jboolean b) { record(env, "appLovinVideoAdResult(%s)", BOOL(b)); return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_dalralor_AndroidFacebookAudienceNetwork_rewardedVideoNativeCallback(JNIEnv *env, jclass c, jboolean b) { record(env, "rewardedVideoNativeCallback(%s)", BOOL(b)); }

/* Chartboost's delegate events */
JNIEXPORT void JNICALL Java_com_dalralor_ChartboostXBridge_didClickInterstitial(JNIEnv *env, jclass c, jstring s) { recordString(env, "didClickInterstitial", s); }
JNIEXPORT void JNICALL Java_com_dalralor_ChartboostXBridge_didCloseInterstitial(JNIEnv *env, jclass c, jstring s) { recordString(env, "didCloseInterstitial", s); }
JNIEXPORT void JNICALL Java_com_dalralor_ChartboostXBridge_didDismissInterstitial(JNIEnv *env, jclass c, jstring s) { recordString(env, "didDismissInterstitial", s); }
JNIEXPORT void JNICALL Java_com_dalralor_ChartboostXBridge_didFailToLoadInterstitial(JNIEnv *env, jclass c, jstring s) { recordString(env, "didFailToLoadInterstitial", s); }
JNIEXPORT jboolean JNICALL Java_com_dalralor_ChartboostXBridge_shouldDisplayInterstitial(JNIEnv *env, jclass c, jstring s) { recordString(env, "shouldDisplayInterstitial", s); return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_dalralor_ChartboostXBridge_shouldRequestInterstitial(JNIEnv *env, jclass c, jstring s) { recordString(env, "shouldRequestInterstitial", s); return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_dalralor_ChartboostXBridge_didCloseVideoAds(JNIEnv *env, jclass c, jboolean b) { record(env, "didCloseVideoAds(%s)", BOOL(b)); }
