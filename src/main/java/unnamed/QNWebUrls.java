/*
 * Builds the addresses of the web pages and documents the app opens. Page hosts follow
 * AppConfig.channel, and legal documents follow AppConfig.currentFlavor plus the app locale. Store
 * links are built from package names, and some URLs come from the client config in AppState, with
 * fallbacks. Most caller-supplied values pass through encodeParam, which form-encodes them as
 * UTF-8. The static $default methods stand in for Kotlin default arguments. Two fixed host sets
 * feed the host check and the allowed-host union.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

import com.obtaren.qwnote.rpc.clientconfig.idl.GetClientConfigRsp;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.Charsets;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nQNWebUrls.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNWebUrls.kt\ncom/obtaren/qwnote/saas/QNWebUrls\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,281:1\n1747#2,3:282\n1#3:285\n*S KotlinDebug\n*F\n+ 1 QNWebUrls.kt\ncom/obtaren/qwnote/saas/QNWebUrls\n*L\n18#1:282,3\n*E\n")
public final class QNWebUrls {
   @NotNull
   public static final String RELEASE_HOST = "n.notes-cn.example";
   @NotNull
   public static final String PRE_HOST = "pre-n.notes-cn.example";
   @NotNull
   public static final String OVERSEAS_RELEASE_HOST = "n.notes-intl.example";
   @NotNull
   public static final String OVERSEAS_PRE_HOST = "pre-n.notes-intl.example";
   @NotNull
   public static final String DARK_MODE_QUERY = "dd_darkmode=true&dd_full_screen=true&dd_nav_translucent=true&dd_android_translucent=true&dt_editor=true";
   @NotNull
   public static final String FULLSCREEN_QUERY = "dd_full_screen=true&dd_nav_translucent=true&dd_android_translucent=true&dt_editor=true";
   @NotNull
   public static final String GOOGLE_SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions";
   @NotNull
   public static final String TAOBAO_BUY_URL_DEFAULT = "https://store.example/item?tk=TOKEN_PLACEHOLDER";
   @NotNull
   public static final String RENAME_SPEAKER_PATH = "/qwennote/minutes/RenameSpeaker.html";
   @NotNull
   public static final String COMMON_SERVICE_TERMS_URL_ZH = "https://terms.notes-legal.example/legal-agreement/terms/common_platform_service/20250513152131474/20250513152131474.html";
   @NotNull
   public static final String PRODUCT_PROTOCOL_URL = "https://terms.notes-legal.example/legal-agreement/terms/c_end_product_protocol/20260730113621108/20260730113621108.html";
   @NotNull
   public static final String PRIVACY_POLICY_URL = "https://terms.notes-legal.example/legal-agreement/terms/privacy_policy_full/20260807164141285/20260807164141285.html";
   @NotNull
   public static final String SMART_CUSTOMER_URL = "https://smart-customer.dingtalk.com/smart/session?channelCode=YOUR_CHANNEL_CODE";
   @NotNull
   public static final String PRODUCT_PROTOCOL_URL_GLOBAL = "https://terms.notes-legal.example/legal-agreement/terms/c_end_product_protocol/20260902145319493/20260902145319493.html";
   @NotNull
   public static final String PRODUCT_PROTOCOL_URL_GLOBAL_JA = "https://terms.notes-legal.example/legal-agreement/terms/c_end_product_protocol/20260918115246513/20260918115246513.html";
   @NotNull
   public static final String PRIVACY_POLICY_URL_GLOBAL = "https://terms.notes-legal.example/legal-agreement/terms/privacy_policy_full/20260817115103323/20260817115103323.html";
   @NotNull
   public static final String PRIVACY_POLICY_URL_JA = "https://terms.notes-legal.example/legal-agreement/terms/privacy_policy_full/20260918135527692/20260918135527692.html";
   @NotNull
   public static final String PRIVACY_OTHER_URL = "https://terms.notes-legal.example/legal-agreement/terms/privacy_other/20260917175106486/20260917175106486.html";
   @NotNull
   public static final String END_PRODUCT_PROTOCOL_URL = "https://terms.notes-legal.example/legal-agreement/terms/c_end_product_protocol/20260917220829709/20260917220829709.html";
   @NotNull
   public static final String LANGUAGE_JA = "ja";
   @NotNull
   public static final String PRODUCT_PROTOCOL_URL_JA = "https://terms.notes-legal.example/legal-agreement/terms/c_end_product_protocol/20260920105014298/20260920105014298.html";
   @NotNull
   public static final String PRODUCT_PROTOCOL_URL_5 = "https://terms.notes-legal.example/legal-agreement/terms/c_end_product_protocol/20260810102054832/20260810102054832.html";
   @NotNull
   public static final String ICP_RECORD_URL = "https://beian.miit.gov.cn/#/home";
   /**
    * Both constructors are empty and the class has no instance state, so this instance behaves the
    * same as any other.
    */
   @NotNull
   public static final QNWebUrls INSTANCE = new QNWebUrls(0);
   /**
    * Holds the four host constants above; host matching against it ignores case.
    */
   @NotNull
   public static final Set<String> RELEASE_HOSTS = SetsKt.setOf(new String[]{"n.notes-cn.example", "pre-n.notes-cn.example", "n.notes-intl.example",
         "pre-n.notes-intl.example"});
   /**
    * Read only through getALLOWED_HOSTS, where it is joined with RELEASE_HOSTS.
    */
   @NotNull
   public static final Set<String> dingtalkHosts = SetsKt.setOf(new String[]{"n.dingtalk.com", "pre-n.dingtalk.com", "n.dingtalk.io",
         "pre-n.dingtalk.io"});

   public QNWebUrls() {}

   // Falls back to the current app flavor when bit 0 of the mask is set.
   public static String getPrivacyPolicyUrlForFlavor$default(QNWebUrls urls, AppConfig.AppFlavor flavor, int mask, Object marker) {
      // For example, getPrivacyPolicyUrl passes mask 1 with a null flavor, so the flavor is
      // replaced before use; with mask 0 the flavor passed in is kept. The marker argument is
      // never read.
      if ((mask & 1) != 0) {
         flavor = AppConfig.currentFlavor;
      }

      return urls.getPrivacyPolicyUrlForFlavor(flavor);
   }

   // Falls back to the current app flavor when bit 0 of the mask is set.
   public static String getCProtocolUrlForFlavor$default(QNWebUrls urls, AppConfig.AppFlavor flavor, int mask, Object marker) {
      if ((mask & 1) != 0) {
         flavor = AppConfig.currentFlavor;
      }

      return urls.getCProtocolUrlForFlavor(flavor);
   }

   @NotNull
   public final String buildSubscriptionUrl(@NotNull String productId, @NotNull String packageName) {
      // Extends GOOGLE_SUBSCRIPTIONS_URL with encoded sku and package parameters; a productId of
      // "a b" becomes "a+b", because URLEncoder encodes spaces as plus signs.
      return new StringBuilder("https://play.google.com/store/account/subscriptions?sku=")
            .append(this.encodeParam(productId)).append("&package=").append(this.encodeParam(packageName)).toString();
   }

   @NotNull
   public final String getGoogleSubscriptionsUrl() {
      // Returns the same string as GOOGLE_SUBSCRIPTIONS_URL.
      return "https://play.google.com/store/account/subscriptions";
   }

   @JvmOverloads
   @NotNull
   public final String getPrivacyPolicyUrl() {
      // The null flavor is always replaced, because mask bit 0 is set, so
      // getPrivacyPolicyUrlForFlavor never receives null from here.
      return getPrivacyPolicyUrlForFlavor$default(this, (AppConfig.AppFlavor)null, 1, (Object)null);
   }

   @JvmOverloads
   @NotNull
   public final String getPrivacyPolicyUrlForFlavor(@NotNull AppConfig.AppFlavor flavor) {
      String url;
      // Only GLOBAL depends on the locale, giving the JA policy for a Japanese app locale and
      // PRIVACY_POLICY_URL_GLOBAL otherwise. Every other flavor gets PRIVACY_POLICY_URL.
      if (flavor == AppConfig.AppFlavor.GLOBAL) {
         url = this.getPrivacyPolicyUrlForLocale(this.getAppLocale());
      } else {
         url = "https://terms.notes-legal.example/legal-agreement/terms/privacy_policy_full/20260807164141285/20260807164141285.html";
      }

      return url;
   }

   @Nullable
   public final String getTaobaoBuyUrl() {
      ClientConfigHolder holder = AppState.clientConfigHolder;
      GetClientConfigRsp rsp;
      // A missing holder and a missing config both lead to null, so getTaobaoBuyUrlOrDefault
      // applies its own fallback.
      if (holder != null) {
         rsp = holder.getConfig();
      } else {
         rsp = null;
      }

      if (rsp == null) {
         return this.getTaobaoBuyUrlOrDefault((String)null);
      } else {
         return this.getTaobaoBuyUrlOrDefault(rsp.taobaoBuyUrl);
      }
   }

   @NotNull
   public final String getTemplateSelectorUrl(@NotNull String taskUuid) {
      // Uses the channel host and an encoded uuid, then scene=regenerate followed by the same
      // parameters as DARK_MODE_QUERY.
      return "https://" + this.getHost() + "/qwennote/minutes/TemplateSelector.html?uuid=" + this.encodeParam(taskUuid)
            + "&scene=regenerate&dd_darkmode=true&dd_full_screen=true&dd_nav_translucent=true&dd_android_translucent=true&dt_editor=true";
   }

   // Returns null when the current channel skips preloading.
   public final String getCommonUrl(String path) {
      // Both preload getters go through here, so a channel with skipPreload set gets null from
      // each.
      if (!AppConfig.channel.skipPreload) {
         return "https://" + this.getHost() + path;
      }

      return null;
   }

   @NotNull
   public final String getRenameSpeakerUrl(@NotNull String taskUuid) {
      // Appends the DARK_MODE_QUERY parameters, then target=panel and draggable=false.
      return "https://" + this.getHost() + "/qwennote/minutes/RenameSpeaker.html?uuid=" + this.encodeParam(taskUuid)
            + "&dd_darkmode=true&dd_full_screen=true&dd_nav_translucent=true&dd_android_translucent=true&dt_editor=true&target=panel&draggable=false";
   }

   @NotNull
   public final String getRetranscribeUrl(@NotNull String taskUuid) {
      // The uuid goes last and is not passed through encodeParam, so it must already be URL-safe.
      return "https://" + this.getHost()
            + "/qwennote/minutes/Retranscribe.html?dd_darkmode=true&dt_editor=true&dd_progress=false&dd_android_translucent=true&target=panel&navTranslucent=true&uuid="
            + taskUuid;
   }

   @JvmOverloads
   @NotNull
   public final String getCProtocolUrl() {
      return getCProtocolUrlForFlavor$default(this, (AppConfig.AppFlavor)null, 1, (Object)null);
   }

   @JvmOverloads
   @NotNull
   public final String getCProtocolUrlForFlavor(@NotNull AppConfig.AppFlavor flavor) {
      String url;
      // Chooses in the same way as getPrivacyPolicyUrlForFlavor: GLOBAL follows the locale, and
      // any other flavor gets PRODUCT_PROTOCOL_URL.
      if (flavor == AppConfig.AppFlavor.GLOBAL) {
         url = this.getProductProtocolUrlForLocale(this.getAppLocale());
      } else {
         url = "https://terms.notes-legal.example/legal-agreement/terms/c_end_product_protocol/20260730113621108/20260730113621108.html";
      }

      return url;
   }

   @Nullable
   public final String getJapaneseProtocolUrl(@Nullable String language) {
      // Case is ignored, so LANGUAGE_JA ("ja") and "JA" both match, like isJapaneseLocale. Null
      // yields null.
      return language != null && language.equalsIgnoreCase("ja") ? "https://terms.notes-legal.example/legal-agreement/terms/c_end_product_protocol/20260920105014298/20260920105014298.html" : null;
   }

   @NotNull
   public final String getTrustedDeviceUrl(@NotNull String deviceId, @NotNull String accountId) {
      // getMoreUrl already ends in a query, so the fragment route carries its own query after the
      // '#'. accountType is always 0.
      return this.getMoreUrl() + "#/trusted-device-management?deviceId=" + this.encodeParam(deviceId) + "&accountId=" + this.encodeParam(accountId) + "&accountType=0";
   }

   @NotNull
   public final String getPrivacyOtherUrl() {
      // Returns the same string as PRIVACY_OTHER_URL.
      return "https://terms.notes-legal.example/legal-agreement/terms/privacy_other/20260917175106486/20260917175106486.html";
   }

   public final boolean isQwenHost(@Nullable String host) {
      Set<String> hosts = RELEASE_HOSTS;
      if (hosts.isEmpty()) {
         return false;
      }

      Iterator<String> iterator = hosts.iterator();
      while (iterator.hasNext()) {
         // The comparison ignores case, so an upper-case form of RELEASE_HOST matches. A null host
         // matches nothing, because every entry is non-null.
         if (StringsKt.equals(iterator.next(), host, true)) {
            return true;
         }
      }

      return false;
   }

   public final boolean isJapaneseLocale(Locale locale) {
      // The comparison ignores case, so "ja" and "JA" both count; the country part of the locale
      // is not checked.
      return StringsKt.equals(locale.getLanguage(), "ja", true);
   }

   @Nullable
   public final String getTaobaoBuyUrlOrDefault(@Nullable String url) {
      String trimmed;
      if (url != null) {
         // Surrounding whitespace is removed, so a value made only of spaces trims to empty and is
         // treated like null below.
         trimmed = StringsKt.trim((CharSequence) url).toString();
      } else {
         trimmed = null;
      }

      if (trimmed != null) {
         int length = trimmed.length();
         url = trimmed;
         // An empty trimmed value is set to null, so the default chosen below applies instead.
         if (length <= 0) {
            url = null;
         }

         if (url != null) {
            return url;
         }
      }

      // The fallback applies only when AppConfig.channel.isOverseas() is false; an overseas
      // channel with no configured value gets null.
      if (!AppConfig.channel.isOverseas()) {
         return "https://store.example/item?tk=TOKEN_PLACEHOLDER";
      }

      return null;
   }

   public final Locale getAppLocale() {
      // get(0) returns null when no per-app locale is set, and the system default locale is used
      // then.
      Locale locale = AppCompatDelegate.getApplicationLocales().get(0);
      if (locale == null) {
         locale = Locale.getDefault();
      }

      return locale;
   }

   public final String encodeParam(String value) {
      try {
         // URLEncoder.encode with a charset name declares the checked
         // UnsupportedEncodingException, which is why the call is wrapped.
         String encoded = URLEncoder.encode(value, Charsets.UTF_8.name());
         return encoded;
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so this outer throw is never reached; it only lets the
         // method end without a return value.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The page of this market's seller details (commercial transactions), for the
    * overseas build and a client that has an id; none otherwise.
    */
   @Nullable
   public final String getCommercialTransactionsUrl(@Nullable String clientId) {
      // For example, a GLOBAL flavor with clientId "" still returns null; all three conditions
      // must pass before a URL is built.
      if (AppConfig.currentFlavor != AppConfig.AppFlavor.GLOBAL || clientId == null || clientId.isEmpty()) {
         return null;
      }
      return "https://" + this.getHost() + "/qwennote/legal/CommercialTransactions.html?clientId=" + this.encodeParam(clientId);
   }

   /** The app's own page in the system settings, where its permissions are. */
   @NotNull
   public final String getPackageUrl(@NotNull String packageName) {
      // The package name is used as is, without encodeParam.
      return "package:" + packageName;
   }

   /** The store page of the app, tried when the settings page cannot be opened. */
   @NotNull
   public final String getPackageSettingUrl(@NotNull String packageName) {
      // Delegates to getMarketUrl, so both methods return the same market URI.
      return this.getMarketUrl(packageName);
   }

   @NotNull
   public final String getMarketUrl(@NotNull String packageName) {
      return "market://details?id=" + this.encodeParam(packageName);
   }

   @NotNull
   public final String getPlayStoreUrl(@NotNull String packageName) {
      return "https://play.google.com/store/apps/details?id=" + this.encodeParam(packageName);
   }

   @NotNull
   public final String getBindDeviceFailedUrl() {
      // Uses the fixed RELEASE_HOST rather than getHost, so every channel gets the same page,
      // opened in its failed phase.
      return "https://n.notes-cn.example/dingding/a1-activation-h5/qwen-note-bind/index.html?initialPhase=failed&dd_darkmode=true&dd_full_screen=true&dd_nav_translucent=true&dd_android_translucent=true&dt_editor=true#/qwen-note-bind";
   }

   @NotNull
   public final String getActivationUrl() {
      // Unlike getBindDeviceFailedUrl, this page follows the channel host.
      return "https://" + this.getHost()
            + "/dingding/a1-activation-h5/qwen-note-bind/index.html?dd_darkmode=true&dd_full_screen=true&dd_nav_translucent=true&dd_android_translucent=true&dt_editor=true";
   }

   @NotNull
   public final String getServiceAgreementUrl() {
      // Returns the same string as PRODUCT_PROTOCOL_URL_5.
      return "https://terms.notes-legal.example/legal-agreement/terms/c_end_product_protocol/20260810102054832/20260810102054832.html";
   }

   @NotNull
   public final String getMoreUrlForDevice(@NotNull String deviceId) {
      // Appends a fragment route with an encoded deviceId to the base page from getMoreUrl.
      return this.getMoreUrl() + "#/more?deviceId=" + this.encodeParam(deviceId);
   }

   @NotNull
   public final String getMoreUrl() {
      return "https://" + this.getHost()
            + "/qwennote/minutes/More.html?dd_progress=false&dd_darkmode=true&dd_full_screen=true&dd_nav_translucent=true&dd_android_translucent=true&dt_editor=true";
   }

   public final String getHost() {
      AppConfig.ReleaseChannel channel = AppConfig.channel;
      String host;
      // Maps each of the four channels to its host constant; for example PRE gives PRE_HOST. Any
      // other value throws NoWhenBranchMatchedException.
      switch (channel) {
         case RELEASE:
            host = "n.notes-cn.example";
            break;
         case PRE:
            host = "pre-n.notes-cn.example";
            break;
         case OVERSEAS_RELEASE:
            host = "n.notes-intl.example";
            break;
         case OVERSEAS_PRE:
            host = "pre-n.notes-intl.example";
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return host;
   }

   @NotNull
   public final String getCommonServiceTermsFallbackUrl() {
      // Returns the same string as COMMON_SERVICE_TERMS_URL_ZH, as does
      // getCommonServiceTermsUrlShort.
      return "https://terms.notes-legal.example/legal-agreement/terms/common_platform_service/20250513152131474/20250513152131474.html";
   }

   @NotNull
   public final String getQwenAppUrl() {
      return "https://" + this.getHost()
            + "/dingding/minutes-ai-agent/qwen-app.html?dd_darkmode=true&dd_full_screen=true&dd_nav_translucent=true&dd_android_translucent=true&dt_editor=true";
   }

   @NotNull
   public final String getHotWordsSettingUrl() {
      // Same page as getMoreUrl but without dd_progress=false, opening at the hot-words fragment.
      return "https://" + this.getHost()
            + "/qwennote/minutes/More.html?dd_darkmode=true&dd_full_screen=true&dd_nav_translucent=true&dd_android_translucent=true&dt_editor=true#/hot-words-setting";
   }

   @NotNull
   public final String getCommonServiceTermsUrlShort() {
      return "https://terms.notes-legal.example/legal-agreement/terms/common_platform_service/20250513152131474/20250513152131474.html";
   }

   @NotNull
   public final String getIcpRecordUrl() {
      return "https://beian.miit.gov.cn/#/home";
   }

   @NotNull
   public final Set<String> getALLOWED_HOSTS() {
      // SetsKt.plus builds a new set on each call, joining the four release hosts and the four
      // hosts in dingtalkHosts into eight.
      return SetsKt.plus(RELEASE_HOSTS, dingtalkHosts);
   }

   @NotNull
   public final String getLabelManageUrl(@NotNull String taskUuid) {
      // The uuid follows the #/select/ fragment path and is not encoded.
      return "https://" + this.getHost()
            + "/qwennote/minutes/LabelManage.html?dd_darkmode=true&dt_editor=true&draggable=false&dd_progress=false&dd_android_translucent=true&target=panel&navTranslucent=true&mobileHeight=semi#/select/"
            + taskUuid;
   }

   @Nullable
   public final String getPreloadUrl() {
      // Returns null when the channel skips preloading, as decided in getCommonUrl.
      return this.getCommonUrl("/dingding/minutes-ai-agent/preload.html");
   }

   @NotNull
   public final String getQwenAppTaskUrl(@NotNull String taskUuid) {
      // Same page as getQwenAppUrl, with an encoded uuid placed before the display parameters.
      return "https://" + this.getHost() + "/dingding/minutes-ai-agent/qwen-app.html?uuid=" + this.encodeParam(taskUuid)
            + "&dd_darkmode=true&dd_full_screen=true&dd_nav_translucent=true&dd_android_translucent=true&dt_editor=true";
   }

   @NotNull
   public final String getSummaryImageShareUrl(@NotNull String taskUuid) {
      return "https://" + this.getHost() + "/qwennote/minutes/SummaryImageShare.html?taskUuid=" + this.encodeParam(taskUuid)
            + "&dd_full_screen=true&dd_nav_translucent=true&dd_android_translucent=true&dt_editor=true";
   }

   @Nullable
   public final String getMinutesPreloadUrl() {
      // Returns null when the channel skips preloading, as decided in getCommonUrl.
      return this.getCommonUrl("/qwennote/minutes/preload.html");
   }

   @NotNull
   public final String getSummaryUrl(@NotNull String taskUuid) {
      // The encoded uuid comes last, after the DARK_MODE_QUERY parameters.
      return "https://" + this.getHost()
            + "/qwennote/minutes/Summary.html?dd_darkmode=true&dd_full_screen=true&dd_nav_translucent=true&dd_android_translucent=true&dt_editor=true&uuid="
            + this.encodeParam(taskUuid);
   }

   @Nullable
   public final String getVocUrl() {
      ClientConfigHolder holder = AppState.clientConfigHolder;
      boolean notEmpty;
      GetClientConfigRsp rsp;
      if (holder != null) {
         rsp = holder.getConfig();
      } else {
         rsp = null;
      }

      String vocUrl;
      if (rsp != null) {
         vocUrl = rsp.vocUrl;
      } else {
         vocUrl = null;
      }

      // A non-empty configured value wins and is not trimmed, unlike the buy URL. An empty or
      // missing value falls through.
      if (vocUrl != null) {
         if (vocUrl.length() > 0) {
            notEmpty = true;
         } else {
            notEmpty = false;
         }

         if (notEmpty) {
            return vocUrl;
         }
      }

      // With no configured value, GLOBAL gets null and any other flavor gets SMART_CUSTOMER_URL.
      if (AppConfig.currentFlavor == AppConfig.AppFlavor.GLOBAL) {
         return null;
      }

      return "https://smart-customer.dingtalk.com/smart/session?channelCode=YOUR_CHANNEL_CODE";
   }

   @NotNull
   public final String getEndProductProtocolUrl() {
      // Returns the same string as END_PRODUCT_PROTOCOL_URL.
      return "https://terms.notes-legal.example/legal-agreement/terms/c_end_product_protocol/20260917220829709/20260917220829709.html";
   }

   public final String getPrivacyPolicyUrlForLocale(Locale locale) {
      // For example, a locale with language "ja" gives PRIVACY_POLICY_URL_JA, and "en" gives
      // PRIVACY_POLICY_URL_GLOBAL.
      return this.isJapaneseLocale(locale) ? "https://terms.notes-legal.example/legal-agreement/terms/privacy_policy_full/20260918135527692/20260918135527692.html" : "https://terms.notes-legal.example/legal-agreement/terms/privacy_policy_full/20260817115103323/20260817115103323.html";
   }

   public final String getProductProtocolUrlForLocale(Locale locale) {
      // For example, "ja" gives PRODUCT_PROTOCOL_URL_GLOBAL_JA, and any other language gives
      // PRODUCT_PROTOCOL_URL_GLOBAL.
      return this.isJapaneseLocale(locale) ? "https://terms.notes-legal.example/legal-agreement/terms/c_end_product_protocol/20260918115246513/20260918115246513.html" : "https://terms.notes-legal.example/legal-agreement/terms/c_end_product_protocol/20260902145319493/20260902145319493.html";
   }

   /**
    * Used only by INSTANCE; the int argument is ignored.
    */
   public QNWebUrls(int marker) {}

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the throwable passed in is thrown unchanged whatever its type,
      // and no RuntimeException is ever returned.
      throw (T) thrown;
   }
}
