/*
 * Chooses which of an app's supported locale tags to use. pickSupportedLocale takes the first
 * per-app locale, or the device default, and hands it to matchLocale. matchLocale builds a
 * "language_COUNTRY" tag and returns the first supported entry equal to it, ignoring case. When
 * none matches, fallbackLocale maps the language to a candidate tag and tries it, then a generic
 * tag. parseBundles separately pulls bundle names out of a device-info JSON object. The class
 * keeps no state, and INSTANCE is the shared object.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerDeviceLocale.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerDeviceLocale.kt\ncom/obtaren/qwnote/dinger/DingerDeviceLocale\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,79:1\n1603#2,9:80\n1855#2:89\n1856#2:92\n1612#2:93\n288#2,2:94\n288#2,2:96\n288#2,2:98\n1#3:90\n1#3:91\n*S KotlinDebug\n*F\n+ 1 DingerDeviceLocale.kt\ncom/obtaren/qwnote/dinger/DingerDeviceLocale\n*L\n23#1:80,9\n23#1:89\n23#1:92\n23#1:93\n35#1:94,2\n72#1:96,2\n74#1:98,2\n23#1:91\n*E\n")
public final class DingerDeviceLocale {

   @NotNull
   public static final DingerDeviceLocale INSTANCE = new DingerDeviceLocale(0);

   @NotNull
   public static final String EMPTY_TAG = "";

   public DingerDeviceLocale() {
   }

   /**
    * Entry point: resolves the locale the app is running in and matches it against
    * supportedLocales.
    */
   @NotNull
   public final String pickSupportedLocale(@NotNull List<String> supportedLocales) {
      Intrinsics.checkNotNullParameter(supportedLocales, "supportedLocales");
      // With no per-app locale set, the list is empty and get(0) returns null, so the device
      // default is used.
      Locale appLocale = AppCompatDelegate.getApplicationLocales().get(0);
      if (appLocale == null) {
         appLocale = Locale.getDefault();
      }

      Intrinsics.checkNotNullExpressionValue(appLocale, "appLocale");
      return this.matchLocale(appLocale, supportedLocales);
   }

   /**
    * Maps a normalized language to one candidate tag and returns the supported entry equal to it,
    * ignoring case. If there is none, it returns a supported generic entry, and failing that a
    * fixed default.
    */
   public final String fallbackLocale(String language, List<String> supportedLocales) {
      String candidate;

      // Switching on hashCode narrows the case, and equals then confirms the exact string. A
      // language with no case, or a hash match that fails equals, gets the default candidate.
      switch (language.hashCode()) {
         case 3121:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         case 3201:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         case 3241:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         case 3246:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         case 3276:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         case 3355:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         case 3371:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         case 3383:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         case 3494:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         case 3588:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         case 3700:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         case 3763:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         case 3886:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         case 101385:
            if (language.equals("")) {
               candidate = "";
            } else {
               candidate = "";
            }
            break;
         default:
            candidate = "";
      }

      // With an empty supported list the candidate is returned unchecked.
      if (supportedLocales.isEmpty()) {
         return candidate;
      }

      // First look for the mapped locale, then for the generic one
      Iterable<String> locales = supportedLocales;
      String exactMatch = null;
      // The first case-insensitive match wins, and the entry is returned in its own casing.
      for (String supported : locales) {
         if (StringUtils6.equals(supported, candidate, true)) {
            exactMatch = supported;
            break;
         }
      }

      if (exactMatch == null) {
         String genericMatch = null;
         for (String supported : locales) {
            if (StringUtils6.equals(supported, "", true)) {
               genericMatch = supported;
               break;
            }
         }
         if (genericMatch == null) {
            return "";
         }
         return genericMatch;
      }
      return exactMatch;
   }

   /**
    * Example: language "pt" and country "br" build the tag "pt_BR". A locale without a country
    * uses the bare language. The first supported entry equal to the tag, ignoring case, is
    * returned; otherwise fallbackLocale decides.
    */
   @NotNull
   public final String matchLocale(@NotNull Locale locale, @NotNull List<String> supportedLocales) {
      Intrinsics.checkNotNullParameter(locale, "locale");
      Intrinsics.checkNotNullParameter(supportedLocales, "supportedLocales");
      String rawLanguage = locale.getLanguage();
      Intrinsics.checkNotNullExpressionValue(rawLanguage, "locale.language");
      String language = this.normalizeLanguage(rawLanguage);
      String country = locale.getCountry();
      Intrinsics.checkNotNullExpressionValue(country, "locale.country");
      Locale rootLocale = Locale.ROOT;
      Intrinsics.checkNotNullExpressionValue(rootLocale, "ROOT");
      // Locale.ROOT keeps case conversion free of locale rules such as the Turkish dotted i.
      String upperCountry = country.toUpperCase(rootLocale);
      Intrinsics.checkNotNullExpressionValue(upperCountry, "this as java.lang.String).toUpperCase(locale)");
      String localeTag = language;
      if (upperCountry.length() != 0) {
         localeTag = language + "_" + upperCountry;
      }

      Iterator iterator = ((Iterable)supportedLocales).iterator();

      String match;
      // Linear scan: match holds the first entry equal to localeTag ignoring case, or null when
      // the list runs out.
      while(true) {
         if (iterator.hasNext()) {
            Object element = iterator.next();
            String it = (String)element;
            match = (String)element;
            if (!StringUtils6.equals(it, localeTag, true)) {
               continue;
            }
         } else {
            match = null;
         }
         break;
      }

      if (match != null) {
         return match;
      } else {
         return this.fallbackLocale(language, supportedLocales);
      }
   }

   /**
    * Lowercases with ROOT rules and replaces two specific codes with other codes before matching.
    * Every other language comes back just lowercased.
    */
   public final String normalizeLanguage(String language) {
      Locale rootLocale = Locale.ROOT;
      String lowered = language.toLowerCase(rootLocale);
      if (lowered.equals("")) {
         return "";
      }
      if (lowered.equals("")) {
         return "";
      }
      return language.toLowerCase(rootLocale);
   }

   /**
    * Expects "bundles" to be an array of arrays and collects the first element of each inner
    * array, in order. A missing "bundles" key gives an empty list. Entries that are not arrays, or
    * whose first element is blank or missing, are skipped.
    */
   @NotNull
   public final List<String> parseBundles(@NotNull JSONObject deviceInfo) {
      Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
      JSONArray bundles = deviceInfo.optJSONArray("bundles");
      if (bundles == null) {
         return EmptyList.INSTANCE;
      } else {
         Iterable indices = (Iterable)kotlin.ranges.RangesKt.until(0, bundles.length());
         ArrayList<String> result = new ArrayList<>();
         Iterator iterator = indices.iterator();

         while(iterator.hasNext()) {
            JSONArray bundle = bundles.optJSONArray(((kotlin.collections.IntIterator)iterator).nextInt());
            String bundleName;
            if (bundle != null) {
               // optString returns an empty string for a missing index, which the blank check then
               // drops.
               String first = bundle.optString(0);
               if (first != null && !StringUtils6.isBlank(first)) {
                  bundleName = first;
               } else {
                  bundleName = null;
               }
            } else {
               bundleName = null;
            }

            if (bundleName != null) {
               result.add(bundleName);
            }
         }

         return result;
      }
   }

   /**
    * Takes an unused int and does nothing more; INSTANCE is created through it.
    */
   public DingerDeviceLocale(int marker) {
   }
}
