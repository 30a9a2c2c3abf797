/*
 * Stand-in for the app's native library "binomo" (its real build is not in the tree).
 * SelectEffectActivity.Effect() gives the header value the effect server checks, Filter() the address of the effect
 * list. The stand-in answers from settings that point at the stand-in server, read as Java system properties:
 * videomaker.server (default http://127.0.0.1:8765) and videomaker.token (default "stand-in").
 */
#include <jni.h>
#include <stdio.h>

static jstring property(JNIEnv *env, const char *name, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name),
                                                    (*env)->NewStringUTF(env, fallback));
}

JNIEXPORT jstring JNICALL Java_com_syrevio_videomaker_Activity_SelectEffectActivity_Effect(JNIEnv *env, jobject self) {
    return property(env, "videomaker.token", "stand-in");
}

JNIEXPORT jstring JNICALL Java_com_syrevio_videomaker_Activity_SelectEffectActivity_Filter(JNIEnv *env, jobject self) {
    jstring server = property(env, "videomaker.server", "http://127.0.0.1:8765");
    const char *base = (*env)->GetStringUTFChars(env, server, NULL);
    char url[1024];
    snprintf(url, sizeof url, "%s/effects", base);
    (*env)->ReleaseStringUTFChars(env, server, base);
    return (*env)->NewStringUTF(env, url);
}
