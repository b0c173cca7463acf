/*
 * Stand-in for the Holmes SDK's native library libHolmesJni, which no registry serves: each JNI
 * method that the first commit's com.alibaba.dingtalk.holmes.jni.HolmesJni declares native (and
 * that the app calls) forwards its arguments to the same-named method of the Java stand-in
 * com.alibaba.dingtalk.holmes.jni.HolmesNativeLibrary, which does the work, and returns its result.
 * Built by gcc in the Maven build (pom.xml, "native-stand-ins") for the machine it runs on;
 * empty.c gives the other two libraries HolmesJni loads (libc++_shared, libholmes).
 */
#include <jni.h>

/* The stand-in's instance, found through the class loader of the native method's class. */
static jobject library_object(JNIEnv *env) {
    jclass cls = (*env)->FindClass(env, "com/alibaba/dingtalk/holmes/jni/HolmesNativeLibrary");
    jfieldID field = (*env)->GetStaticFieldID(env, cls, "INSTANCE", "Lcom/alibaba/dingtalk/holmes/jni/HolmesNativeLibrary;");
    return (*env)->GetStaticObjectField(env, cls, field);
}

static jmethodID library_method(JNIEnv *env, jobject target, const char *name, const char *signature) {
    return (*env)->GetMethodID(env, (*env)->GetObjectClass(env, target), name, signature);
}

JNIEXPORT jlong JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesAddTemplateSpecialization(JNIEnv *env, jobject thiz, jobject templateNames, jlong handle, jstring name, jstring method, jint level, jstring module, jstring category, jint eventType, jint traceStep, jobject keyValuePairs, jlong timestamp) {
    jobject target = library_object(env);
    return (*env)->CallLongMethod(env, target, library_method(env, target, "holmesAddTemplateSpecialization", "(Ljava/util/List;JLjava/lang/String;Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;IILjava/util/List;J)J"), templateNames, handle, name, method, level, module, category, eventType, traceStep, keyValuePairs, timestamp);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesAppendTemplatesToSpecialization(JNIEnv *env, jobject thiz, jobject templateNames, jlong specializationId) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesAppendTemplatesToSpecialization", "(Ljava/util/List;J)V"), templateNames, specializationId);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesLog(JNIEnv *env, jobject thiz, jlong handle, jstring module, jstring category, jint level, jstring tag, jint line, jstring lineContent, jstring extraInfo) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesLog", "(JLjava/lang/String;Ljava/lang/String;ILjava/lang/String;ILjava/lang/String;Ljava/lang/String;)V"), handle, module, category, level, tag, line, lineContent, extraInfo);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesTemplateTrace(JNIEnv *env, jobject thiz, jstring templateName, jobject keyValuePairs) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesTemplateTrace", "(Ljava/lang/String;Ljava/util/List;)V"), templateName, keyValuePairs);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesRemoveSpecialization(JNIEnv *env, jobject thiz, jlong specializationId) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesRemoveSpecialization", "(J)V"), specializationId);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesRemoveTemplatesFromSpecialization(JNIEnv *env, jobject thiz, jobject templateNames, jlong specializationId) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesRemoveTemplatesFromSpecialization", "(Ljava/util/List;J)V"), templateNames, specializationId);
}

JNIEXPORT jlong JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesStartSpecialDetecting(JNIEnv *env, jobject thiz, jlong handle, jint detectingType, jint mode, jint options, jobject context) {
    jobject target = library_object(env);
    return (*env)->CallLongMethod(env, target, library_method(env, target, "holmesStartSpecialDetecting", "(JIIILcom/alibaba/dingtalk/holmesinterface/HolmesContext;)J"), handle, detectingType, mode, options, context);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesFinishSpecialDetecting(JNIEnv *env, jobject thiz, jlong handle, jlong detectingId) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesFinishSpecialDetecting", "(JJ)V"), handle, detectingId);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesReceiptDetectingSubmit(JNIEnv *env, jobject thiz, jlong handle, jlong detectingId, jint status, jboolean dropSubmit) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesReceiptDetectingSubmit", "(JJIZ)V"), handle, detectingId, status, dropSubmit);
}

JNIEXPORT jlong JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_initHolmes(JNIEnv *env, jobject thiz, jstring workDirectory, jstring name, jobject commonParam, jlong timeOffset) {
    jobject target = library_object(env);
    return (*env)->CallLongMethod(env, target, library_method(env, target, "initHolmes", "(Ljava/lang/String;Ljava/lang/String;Lcom/alibaba/dingtalk/holmesinterface/HolmesKeyValuePair;J)J"), workDirectory, name, commonParam, timeOffset);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_unInitHolmes(JNIEnv *env, jobject thiz, jlong handle) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "unInitHolmes", "(J)V"), handle);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_setHolmesInstanceCommonParams(JNIEnv *env, jobject thiz, jlong handle, jobject commonParams, jlong timestamp) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "setHolmesInstanceCommonParams", "(JLjava/util/List;J)V"), handle, commonParams, timestamp);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_setHolmesLevel(JNIEnv *env, jobject thiz, jlong handle, jint level) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "setHolmesLevel", "(JI)V"), handle, level);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_setHolmesServerTimeOffset(JNIEnv *env, jobject thiz, jlong offset) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "setHolmesServerTimeOffset", "(J)V"), offset);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_setHolmesDebuggable(JNIEnv *env, jobject thiz, jboolean debuggable) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "setHolmesDebuggable", "(Z)V"), debuggable);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesFlush(JNIEnv *env, jobject thiz, jlong handle, jobject onFlush) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesFlush", "(JLcom/alibaba/dingtalk/holmesinterface/OnFlush;)V"), handle, onFlush);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesRemoveDetectingFilter(JNIEnv *env, jobject thiz, jlong handle, jstring module, jstring category, jint level, jlong detectingId) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesRemoveDetectingFilter", "(JLjava/lang/String;Ljava/lang/String;IJ)V"), handle, module, category, level, detectingId);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesSetDetectingCommonParam(JNIEnv *env, jobject thiz, jlong handle, jlong detectingId, jobject commonParam, jlong timestamp) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesSetDetectingCommonParam", "(JJLjava/util/List;J)V"), handle, detectingId, commonParam, timestamp);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesUpdateDetectingProperties(JNIEnv *env, jobject thiz, jlong handle, jlong detectingId, jobject properties) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesUpdateDetectingProperties", "(JJLjava/util/List;)V"), handle, detectingId, properties);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesAddDetectingFilter(JNIEnv *env, jobject thiz, jlong handle, jstring module, jstring category, jint level, jlong detectingId) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesAddDetectingFilter", "(JLjava/lang/String;Ljava/lang/String;IJ)V"), handle, module, category, level, detectingId);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesReceiveClue(JNIEnv *env, jobject thiz, jlong handle, jstring clue, jobject keyValuePairs) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesReceiveClue", "(JLjava/lang/String;Ljava/util/List;)V"), handle, clue, keyValuePairs);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesWrite(JNIEnv *env, jobject thiz, jlong handle, jint type, jint level, jstring content, jlong timestamp) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesWrite", "(JIILjava/lang/String;J)V"), handle, type, level, content, timestamp);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesQueryLogFilesInfo(JNIEnv *env, jobject thiz, jstring directory, jlong sinceTime, jboolean includeAll, jobject callback) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesQueryLogFilesInfo", "(Ljava/lang/String;JZLcom/alibaba/dingtalk/holmes/OnQueryLogFilesInfo;)V"), directory, sinceTime, includeAll, callback);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesQueryModuleStats(JNIEnv *env, jobject thiz, jstring module, jobject callback) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesQueryModuleStats", "(Ljava/lang/String;Lcom/alibaba/dingtalk/holmes/OnQueryModuleStats;)V"), module, callback);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_holmesTrace(JNIEnv *env, jobject thiz, jlong handle, jstring module, jstring method, jint level, jstring key, jstring content, jint eventType, jint traceStep, jobject keyValuePairs, jlong timestamp) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "holmesTrace", "(JLjava/lang/String;Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;IILjava/util/List;J)V"), handle, module, method, level, key, content, eventType, traceStep, keyValuePairs, timestamp);
}

JNIEXPORT void JNICALL Java_com_alibaba_dingtalk_holmes_jni_HolmesJni_setOnSubmit(JNIEnv *env, jobject thiz, jobject callback) {
    jobject target = library_object(env);
    (*env)->CallVoidMethod(env, target, library_method(env, target, "setOnSubmit", "(Lcom/alibaba/dingtalk/holmes/OnSubmitCallback;)V"), callback);
}

