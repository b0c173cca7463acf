/*
 * Checks an offline web package in two stages. validateOuterPackage takes a directory holding
 * exactly CERT.json, Manifest.xml and one tar file. It verifies SHA1withRSA signatures over the
 * manifest and the tar with a PEM RSA key, parses the manifest into an OfflinePackageEnvelope and
 * hands the tar to that envelope. validateContents then takes a content directory whose root must
 * be exactly hpmfile.json and web_assets, plus that envelope, and checks the hpm file, the web
 * assets manifest, every file under web_assets and each declared resource URL against the
 * envelope's uid and version. Both stages return a ValidationResult holding either the value or
 * the first failure message.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.internal.ProgressionUtilKt;
import kotlin.io.FilesKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.Charsets;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nH5OfflinePackageValidator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 H5OfflinePackageValidator.kt\ncom/obtaren/qwnote/webview/offline/H5OfflinePackageValidator\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 4 _Strings.kt\nkotlin/text/StringsKt___StringsKt\n*L\n1#1,406:1\n1747#2,3:407\n661#2,11:410\n661#2,11:421\n661#2,11:432\n1549#2:443\n1620#2,3:444\n1#3:447\n483#4,11:448\n483#4,11:459\n1083#4,2:470\n*S KotlinDebug\n*F\n+ 1 H5OfflinePackageValidator.kt\ncom/obtaren/qwnote/webview/offline/H5OfflinePackageValidator\n*L\n67#1:407,3\n70#1:410,11\n72#1:421,11\n74#1:432,11\n106#1:443\n106#1:444,3\n278#1:448,11\n291#1:459,11\n394#1:470,2\n*E\n")
public final class H5OfflinePackageValidator {

    @NotNull
    public static final String CERT_FILE_NAME = "CERT.json";

    @NotNull
    public static final String HPM_FILE_NAME = "hpmfile.json";

    /**
     * Shared instance; validateContents also routes two of its failures through it. It is built
     * with the int constructor, whose argument the body ignores.
     */
    @NotNull
    public static final H5OfflinePackageValidator INSTANCE = new H5OfflinePackageValidator(0);

    @NotNull
    public static final String KEY_ALGORITHM = "RSA";

    @NotNull
    public static final String MANIFEST_FILE_NAME = "Manifest.xml";

    @NotNull
    public static final String PUBLIC_KEY_BEGIN_MARKER = "-----BEGIN PUBLIC KEY-----";

    @NotNull
    public static final String PUBLIC_KEY_END_MARKER = "-----END PUBLIC KEY-----";

    @NotNull
    public static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    @NotNull
    public static final String WEB_ASSETS_DIR_NAME = "web_assets";

    /**
     * Path of the web assets manifest relative to web_assets: a host directory, then
     * manifest.json. collectWebAssets skips this file when it counts resources.
     */
    @NotNull
    public static final String WEB_ASSETS_MANIFEST_PATH = "eco.dingtalkapps.com/manifest.json";
    /**
     * Upper bounds for the manifest name and version text; parseManifest applies 200 to the name
     * and 64 to the version.
     */
    public static final int MAX_APP_NAME_LENGTH = 200;
    public static final int MAX_VERSION_LENGTH = 64;
    /**
     * Read chunk size; verifySignature uses 8192 both for its buffered stream and for its read
     * buffer.
     */
    public static final int BUFFER_SIZE = 8192;
    /**
     * Base64 shape: each 4-character block decodes to at most 3 bytes, and '=' pads only the final
     * block.
     */
    public static final int CHARS_PER_BLOCK = 4;
    public static final int BYTES_PER_BLOCK = 3;
    public static final char PAD_CHAR = '=';

    public H5OfflinePackageValidator() {
    }

    /* Maps a base64 alphabet character to its 6-bit value, or -1 if it is not part of the alphabet. */
    public final int decodeBase64Digit(char ch) {
        // Each range ends just past its last member ('[' follows 'Z', '{' follows 'z', ':' follows
        // '9'), so each test covers exactly that group of characters.
        if ('A' <= ch && ch < '[') {
            return ch - 'A';
        }
        if ('a' <= ch && ch < '{') {
            // 'a' must map to 26, and 'a' minus 'G' is 97 minus 71, which is 26; likewise 'z'
            // gives 51.
            return ch - 'G';
        }
        if ('0' <= ch && ch < ':') {
            // '0' is 48, so adding 4 maps '0'..'9' to 52..61.
            return ch + 4;
        }
        if (ch == '+') {
            return 62;
        }
        return ch == '/' ? 63 : -1;
    }

    /* Strict base64 decoder: padding is only accepted in the last block; returns null on malformed input. */
    public final byte[] decodeBase64(String input) {
        // Empty input yields null rather than an empty array, so callers treat it as malformed.
        if (input.length() == 0) {
            return null;
        }
        // A single leftover character carries only 6 bits, which is not enough for one byte, so
        // such a length can never be valid.
        if (input.length() % 4 == 1) {
            return null;
        }
        // Missing padding is added: a length of 6 gets two '=' and a length of 7 gets one. A
        // multiple of 4 gets none, so input that is already padded passes through unchanged.
        int length = (4 - (input.length() % 4)) % 4;
        String strS = new StringBuilder(input).append(StringUtils6.repeat("=", length)).toString();
        // Sized for the largest possible output, 3 bytes per block; padded blocks write fewer
        // bytes and the array is trimmed at the end.
        byte[] bArr = new byte[(strS.length() / 4) * 3];
        int outputLength = 0;
        // Start index of the final 4-character block, which is the padded length minus 4. It is at
        // least 0 because empty input was rejected above.
        int lastBlockStart = ProgressionUtilKt.getProgressionLastElement(0, strS.length() - 1, 4);
        if (lastBlockStart >= 0) {
            int blockStart = 0;
            while (true) {
                int iDecodeBase64Digit = decodeBase64Digit(strS.charAt(blockStart));
                int iDecodeBase64Digit2 = decodeBase64Digit(strS.charAt(blockStart + 1));
                // The first two characters of a block must be real digits; a '=' there decodes to
                // -1 and fails.
                if (iDecodeBase64Digit < 0 || iDecodeBase64Digit2 < 0) {
                    return null;
                }
                char cCharAt = strS.charAt(blockStart + 2);
                char cCharAt2 = strS.charAt(blockStart + 3);
                int nextBlockStart = blockStart + 4;
                boolean isLastBlock = nextBlockStart == strS.length();
                int secondByteIndex = outputLength + 1;
                // The byte casts keep only the low 8 bits, so high bits shifted out of each digit
                // are dropped. Example: "TWE" is padded to "TWE=". T=19 and W=22 give 76|1=77. W
                // and E=4 give 352|1, whose low byte is 97. The final '=' stops there, so the
                // result is the two bytes 77 and 97.
                bArr[outputLength] = (byte) ((iDecodeBase64Digit << 2) | (iDecodeBase64Digit2 >> 4));
                // A '=' in the third position is allowed only in the last block, and only if the
                // fourth character is '=' too; that block then yields one byte.
                if (cCharAt == '=') {
                    if (!isLastBlock || cCharAt2 != '=') {
                        return null;
                    }
                    outputLength = secondByteIndex;
                } else {
                    int iDecodeBase64Digit3 = decodeBase64Digit(cCharAt);
                    if (iDecodeBase64Digit3 < 0) {
                        return null;
                    }
                    int thirdByteIndex = outputLength + 2;
                    bArr[secondByteIndex] = (byte) ((iDecodeBase64Digit2 << 4) | (iDecodeBase64Digit3 >> 2));
                    // One '=' at the end of the last block yields two bytes; the same in an
                    // earlier block makes the whole input malformed.
                    if (cCharAt2 == '=') {
                        if (!isLastBlock) {
                            return null;
                        }
                        outputLength = thirdByteIndex;
                    } else {
                        int iDecodeBase64Digit4 = decodeBase64Digit(cCharAt2);
                        if (iDecodeBase64Digit4 < 0) {
                            return null;
                        }
                        outputLength += 3;
                        bArr[thirdByteIndex] = (byte) ((iDecodeBase64Digit3 << 6) | iDecodeBase64Digit4);
                    }
                }
                // Stopping at the final block's start ends the loop after exactly padded-length/4
                // blocks.
                if (blockStart == lastBlockStart) {
                    break;
                }
                blockStart = nextBlockStart;
            }
        }
        // Trims the slots left unused by padding, so the length equals the number of bytes
        // actually decoded.
        bArr = Arrays.copyOf(bArr, outputLength);
        Intrinsics.checkNotNullExpressionValue(bArr, "copyOf(this, newSize)");
        return bArr;
    }

    /**
     * Returns the trimmed text of the one direct child element named tagName; deeper descendants
     * are not examined. A second matching child gives null, as does a missing child or one whose
     * trimmed text is empty. A manifest with two uid elements is therefore refused.
     */
    public final String getSingleChildText(Element element, String tagName) {
        NodeList childNodes = element.getChildNodes();
        int length = childNodes.getLength();
        String strTrim = null;
        for (int i = 0; i < length; i++) {
            Node nodeItem = childNodes.item(i);
            // Node type 1 is the DOM element node type, so text and comment children are skipped.
            if (nodeItem.getNodeType() == 1 && Intrinsics.areEqual(nodeItem.getNodeName(), tagName)) {
                if (strTrim != null) {
                    return null;
                }
                String textContent = nodeItem.getTextContent();
                strTrim = textContent != null ? StringsKt.trim(textContent).toString() : null;
            }
        }
        if (strTrim == null || strTrim.length() <= 0) {
            return null;
        }
        return strTrim;
    }

    /**
     * A failed result has no value and carries the given message; callers tell the two cases apart
     * by a null value.
     */
    public final <T> ValidationResult<T> failure(String message) {
        return new ValidationResult<>(null, message);
    }

    /**
     * True when any character is below the space character (codes 0 to 31) or is DEL (127); used
     * to refuse such characters in the package name.
     */
    public final boolean hasControlCharacters(String text) {
        for (int i = 0; i < text.length(); i++) {
            char cCharAt = text.charAt(i);
            if (cCharAt < ' ' || cCharAt == 127) {
                return true;
            }
        }
        return false;
    }

    public final Pair2<String, String> parseResourceUrl(String url) {
        try {
            URI uri = new URI(url);
            if (uri.getUserInfo() == null && uri.getQuery() == null && uri.getFragment() == null) {
                UrlNormalizer urlNormalizer = UrlNormalizer.INSTANCE;
                String strBuildOrigin = urlNormalizer.buildOrigin(uri.getScheme(), uri.getHost(), uri.getPort());
                String path = urlNormalizer.normalizePath(uri.getRawPath());
                if (StringUtils6.startsWith(strBuildOrigin, "https://", false) && path.length() != 0) {
                    return new Pair2<>(strBuildOrigin, path);
                }
            }
        } catch (URISyntaxException unused) {
        }
        return null;
    }

    /**
     * Reads Manifest.xml as UTF-8 and builds an envelope from its uid, name and version. The root
     * element must be named package, and each field must be a single direct child with non-empty
     * text. uid and name may not be blank. name is capped at 200 characters and may hold no
     * control characters. version is capped at 64 characters and must pass FormatVersionChecker.
     * Parser and IO errors give null.
     */
    public final OfflinePackageEnvelope parseManifest(File file) {
        try {
            Charset charset = Charsets.UTF_8;
            String text = FilesKt.readText(file, charset);
            // Text that starts with a DOCTYPE declaration, in any letter case, is refused before
            // it reaches the XML parser.
            if (StringsKt.startsWith(text, "<!DOCTYPE", true)) {
                return null;
            }
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setNamespaceAware(false);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            // The text already read is turned back into UTF-8 bytes, so the parser sees exactly
            // the content that passed the DOCTYPE test.
            byte[] bytes = text.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            Element elementDocumentElement = documentBuilder.parse(new ByteArrayInputStream(bytes)).getDocumentElement();
            if (elementDocumentElement == null || !Intrinsics.areEqual(elementDocumentElement.getTagName(), "package")) {
                return null;
            }
            String singleChildText = getSingleChildText(elementDocumentElement, "uid");
            if (singleChildText == null) {
                return null;
            }
            String singleChildText2 = getSingleChildText(elementDocumentElement, "name");
            if (singleChildText2 == null) {
                return null;
            }
            String singleChildText3 = getSingleChildText(elementDocumentElement, "version");
            if (singleChildText3 == null) {
                return null;
            }
            if (!StringUtils6.isBlank(singleChildText) && !StringUtils6.isBlank(singleChildText2) && singleChildText2.length() <= 200 && !hasControlCharacters(singleChildText2) && singleChildText3.length() <= 64 && FormatVersionChecker.INSTANCE.isValid(singleChildText3)) {
                // Here the envelope's file is the manifest itself; validateOuterPackage passes the
                // tar to copy before returning it.
                return new OfflinePackageEnvelope(singleChildText, singleChildText2, singleChildText3, file);
            }
            return null;
        } catch (ParserConfigurationException | SAXException | IOException unused) {
            return null;
        }
    }

    /**
     * Accepts a PEM public key with or without its BEGIN and END lines. Both markers are removed
     * wherever they occur and all whitespace is dropped. The rest is base64-decoded as X.509
     * SubjectPublicKeyInfo bytes for an RSA KeyFactory. Empty text, bad base64 or a key the
     * factory refuses all give null.
     */
    public final PublicKey parsePublicKey(String pemText) {
        String strReplace$default = StringsKt.replace(StringsKt.replace(pemText, PUBLIC_KEY_BEGIN_MARKER, "", false), PUBLIC_KEY_END_MARKER, "", false);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strReplace$default.length(); i++) {
            char cCharAt = strReplace$default.charAt(i);
            if (!CharsKt.isWhitespace(cCharAt)) {
                sb.append(cCharAt);
            }
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "filterNotTo(StringBuilder(), predicate).toString()");
        if (string.length() == 0) {
            return null;
        }
        try {
            byte[] bArrDecodeBase64 = decodeBase64(string);
            if (bArrDecodeBase64 == null) {
                return null;
            }
            return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(bArrDecodeBase64));
        } catch (GeneralSecurityException unused) {
            return null;
        }
    }

    /**
     * Reads the whole file as UTF-8 and parses it as a JSON object. A read error, bad JSON or a
     * top-level array gives null.
     */
    public final JSONObject readJson(File file) {
        try {
            return new JSONObject(new String(java.nio.file.Files.readAllBytes(file.toPath()), Charsets.UTF_8));
        } catch (IOException | JSONException unused) {
            return null;
        }
    }

    public final <T> ValidationResult<T> success(T t) {
        return new ValidationResult<>(t, null);
    }

    /**
     * Second stage: checks the content directory against the envelope from validateOuterPackage.
     * The order is: the root listing, then hpmfile.json, then the web assets manifest's miniAppId,
     * version and assetVersion, then a walk of the files under web_assets, and last the declared
     * resources. The resources come last because they can only be matched once the walk has
     * produced the set of origins.
     */
    @NotNull
    public final ValidationResult<OfflinePackageContent> validateContents(@NotNull File contentDirectory, @NotNull OfflinePackageEnvelope envelope) {
        File[] fileArrListFiles = contentDirectory.listFiles();
        List listAsList = fileArrListFiles != null ? ArraysKt.asList(fileArrListFiles) : null;
        // A directory that cannot be listed gives null and is treated as empty, so it fails the
        // root check below.
        if (listAsList == null) {
            listAsList = EmptyList.INSTANCE;
        }
        Iterable iterable = listAsList;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((File) it.next()).getName());
        }
        // The root must hold exactly these two names and nothing else; an extra entry of any kind
        // fails.
        if (!Intrinsics.areEqual(CollectionsKt.toSet(arrayList), SetsKt.setOf(new String[]{HPM_FILE_NAME, WEB_ASSETS_DIR_NAME})) || listAsList.size() != 2) {
            return failure("tar root must contain only hpmfile.json and web_assets");
        }
        File file2 = new File(contentDirectory, HPM_FILE_NAME);
        File file3 = new File(contentDirectory, WEB_ASSETS_DIR_NAME);
        // Names alone are not enough: hpmfile.json must be a regular file and web_assets a
        // directory.
        if (file2.isFile() && file3.isDirectory()) {
            String strValidateHpmFile = validateHpmFile(file2, envelope);
            if (strValidateHpmFile != null) {
                return INSTANCE.failure(strValidateHpmFile);
            }
            File file4 = new File(file3, "eco.dingtalkapps.com/manifest.json");
            if (!file4.isFile()) {
                return failure("missing web assets manifest");
            }
            JSONObject jSONObjectReadJson = readJson(file4);
            if (jSONObjectReadJson == null) {
                return failure("malformed web assets manifest");
            }
            // optString gives an empty string for a missing key, which cannot equal the non-blank
            // uid, so a missing miniAppId fails as a mismatch.
            if (!Intrinsics.areEqual(jSONObjectReadJson.optString("miniAppId"), envelope.packageId)) {
                return failure("web assets manifest app id mismatch");
            }
            // Must equal the manifest's version exactly, compared as plain strings.
            if (!Intrinsics.areEqual(jSONObjectReadJson.optString("version"), envelope.version)) {
                return failure("web assets manifest version mismatch");
            }
            String strOptString = jSONObjectReadJson.optString("assetVersion");
            Intrinsics.checkNotNullExpressionValue(strOptString, "ecoManifest.optString(\"assetVersion\")");
            if (StringUtils6.isBlank(strOptString)) {
                return failure("web assets manifest assetVersion is empty");
            }
            ValidationResult<OfflinePackageContent> validationResultCollectWebAssets = collectWebAssets(file3, file4);
            OfflinePackageContent offlinePackageContent = validationResultCollectWebAssets.value;
            if (offlinePackageContent == null) {
                String message = validationResultCollectWebAssets.message;
                // collectWebAssets sets a message on every result that has no value, so this throw
                // marks a broken result rather than bad input.
                if (message == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                return failure(message);
            }
            // Declared resources are checked against the origins the walk found, so a URL whose
            // host has no directory under web_assets fails.
            String strValidateWebAssetsResources = validateWebAssetsResources(jSONObjectReadJson, file3, offlinePackageContent.origins);
            if (strValidateWebAssetsResources != null) {
                return INSTANCE.failure(strValidateWebAssetsResources);
            }
            return success(offlinePackageContent);
        }
        return failure("hpm metadata or web_assets directory is missing");
    }

    /**
     * Checks the manifest's resources array, which must exist and be non-empty. Each entry must
     * parse as an https URL, be unique by origin plus path, use an origin found under web_assets
     * and name an existing regular file. Files on disk that no entry declares are not checked
     * here. Returns the first failure message, or null when every entry passes.
     */
    public final String validateWebAssetsResources(JSONObject jSONObject, File file, List<String> list) {
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("resources");
        if (jSONArrayOptJSONArray == null) {
            return "web assets resources is missing";
        }
        if (jSONArrayOptJSONArray.length() == 0) {
            return "web assets resources is empty";
        }
        HashSet hashSet = new HashSet();
        int length = jSONArrayOptJSONArray.length();
        for (int i = 0; i < length; i++) {
            // optString turns a non-string entry into its text form and a JSON null into an empty
            // string, so every entry goes through URL parsing.
            String strOptString = jSONArrayOptJSONArray.optString(i);
            Intrinsics.checkNotNullExpressionValue(strOptString, "rawUrl");
            Pair2<String, String> pair2ParseResourceUrl = parseResourceUrl(strOptString);
            if (pair2ParseResourceUrl == null) {
                return "invalid declared resource url";
            }
            // Entries that parse to the same origin and path count as duplicates even when their
            // raw text differs.
            if (!hashSet.add(pair2ParseResourceUrl.first + pair2ParseResourceUrl.second)) {
                return "duplicated declared resource url";
            }
            if (!list.contains(pair2ParseResourceUrl.first)) {
                return "declared resource origin is absent from web_assets";
            }
            if (!new File(file, new StringBuilder(StringsKt.removePrefix(pair2ParseResourceUrl.first, "https://")).append(pair2ParseResourceUrl.second).toString()).isFile()) {
                return "declared resource file is missing";
            }
        }
        return null;
    }

    /**
     * First stage: checks the signed outer package in directory against the PEM RSA key in
     * publicKeyText. The directory must hold exactly three regular files: CERT.json, Manifest.xml
     * and one file with a tar extension in any case. CERT.json must map exactly Manifest.xml and
     * the tar name to base64 signatures, and both signatures must verify. Only after that is the
     * manifest parsed and the tar name checked against uid.tar.
     */
    @NotNull
    public final ValidationResult<OfflinePackageEnvelope> validateOuterPackage(@NotNull File directory, @NotNull String publicKeyText) {
        File[] fileArrListFiles = directory.listFiles();
        List listAsList = fileArrListFiles != null ? ArraysKt.asList(fileArrListFiles) : null;
        if (listAsList == null) {
            listAsList = EmptyList.INSTANCE;
        }
        // Every entry is counted, so a subdirectory or a fourth file fails either here or in the
        // loop below.
        if (listAsList.size() != 3) {
            return failure("outer package must contain exactly three regular files");
        }
        for (Object entry : listAsList) {
            if (!((File) entry).isFile()) {
                return failure("outer package must contain exactly three regular files");
            }
        }
        // Each lookup below needs exactly one match; a second match counts as none.
        File file2 = null;
        boolean certificateFound = false;
        for (Object entry : listAsList) {
            File candidate = (File) entry;
            if (Intrinsics.areEqual(candidate.getName(), CERT_FILE_NAME)) {
                if (certificateFound) {
                    file2 = null;
                    break;
                }
                file2 = candidate;
                certificateFound = true;
            }
        }
        if (file2 == null) {
            return failure("missing CERT.json");
        }
        File file3 = null;
        boolean manifestFound = false;
        for (Object entry : listAsList) {
            File candidate = (File) entry;
            if (Intrinsics.areEqual(candidate.getName(), MANIFEST_FILE_NAME)) {
                if (manifestFound) {
                    file3 = null;
                    break;
                }
                file3 = candidate;
                manifestFound = true;
            }
        }
        if (file3 == null) {
            return failure("missing Manifest.xml");
        }
        File file4 = null;
        boolean tarFound = false;
        for (Object entry : listAsList) {
            File candidate = (File) entry;
            // The extension match ignores case, but the later check against uid.tar is
            // case-sensitive, so X.TAR is found here and then refused.
            if (FilesKt.getExtension(candidate).equalsIgnoreCase("tar")) {
                if (tarFound) {
                    file4 = null;
                    break;
                }
                file4 = candidate;
                tarFound = true;
            }
        }
        if (file4 == null) {
            return failure("outer package must contain exactly one tar");
        }
        PublicKey publicKeyParsePublicKey = parsePublicKey(publicKeyText);
        if (publicKeyParsePublicKey == null) {
            return failure("invalid RSA public key");
        }
        JSONObject jSONObjectReadJson = readJson(file2);
        if (jSONObjectReadJson == null) {
            return failure("malformed CERT.json");
        }
        // CERT.json must list exactly these two names: every package file except CERT.json itself
        // is signed, and no extra entries are allowed.
        if (!Intrinsics.areEqual(SequencesKt.toSet(SequencesKt.asSequence(jSONObjectReadJson.keys())), SetsKt.setOf(new String[]{MANIFEST_FILE_NAME, file4.getName()}))) {
            return failure("certificate entries do not match package files");
        }
        // Manifest.xml is verified before the tar, and both are verified before the manifest is
        // parsed below, so XML without a valid signature never reaches the parser.
        Iterator it2 = CollectionsKt.listOf(new File[]{file3, file4}).iterator();
        while (it2.hasNext()) {
            File file5 = (File) it2.next();
            String strOptString = jSONObjectReadJson.optString(file5.getName());
            Intrinsics.checkNotNullExpressionValue(strOptString, "encodedSignature");
            if (StringUtils6.isBlank(strOptString)) {
                return failure("missing signature for " + file5.getName());
            }
            if (!verifySignature(file5, publicKeyParsePublicKey, strOptString)) {
                return failure("signature verification failed for " + file5.getName());
            }
        }
        OfflinePackageEnvelope offlinePackageEnvelopeParseManifest = parseManifest(file3);
        if (offlinePackageEnvelopeParseManifest == null) {
            return failure("malformed Manifest.xml");
        }
        // Exact string match: uid abc needs a tar named abc.tar.
        if (!Intrinsics.areEqual(file4.getName(), offlinePackageEnvelopeParseManifest.packageId + ".tar")) {
            return failure("tar name does not match manifest uid");
        }
        // copy is given the tar as its only non-null field, so callers get the archive rather than
        // Manifest.xml in the envelope.
        return success(OfflinePackageEnvelope.copy(offlinePackageEnvelopeParseManifest, null, null, null, file4, 7, null));
    }

    public final String validateHpmFile(File file, OfflinePackageEnvelope offlinePackageEnvelope) {
        JSONObject jSONObjectReadJson = readJson(file);
        if (jSONObjectReadJson == null) {
            return "malformed hpmfile.json";
        }
        if (!Intrinsics.areEqual(jSONObjectReadJson.optString("appid"), offlinePackageEnvelope.packageId)) {
            return "hpm app id mismatch";
        }
        FormatVersionChecker formatVersionChecker = FormatVersionChecker.INSTANCE;
        String strOptString = jSONObjectReadJson.optString("version");
        Intrinsics.checkNotNullExpressionValue(strOptString, "hpm.optString(\"version\")");
        // Only the format is checked here; the value is not compared with the manifest's version.
        if (!formatVersionChecker.isValid(strOptString)) {
            return "invalid hpm format version";
        }
        JSONObject jSONObjectOptJSONObject = jSONObjectReadJson.optJSONObject("host");
        String strOptString2 = jSONObjectOptJSONObject != null ? jSONObjectOptJSONObject.optString("online") : null;
        // A missing host object or online key becomes an empty string, which is still normalized
        // and compared like any other value.
        if (strOptString2 == null) {
            strOptString2 = "";
        }
        return !Intrinsics.areEqual(UrlNormalizer.INSTANCE.normalizeOrigin(strOptString2), "https://" + offlinePackageEnvelope.packageId + ".eco.dingtalkapps.com") ? "hpm online host mismatch" : null;
    }

    /**
     * Walks web_assets and counts every regular file except the web assets manifest. Each file
     * must sit at web_assets/host/path, with a host and a path that UrlNormalizer leaves
     * unchanged. The distinct https origins are kept sorted, and the result holds that list and
     * the file count. A file whose real path leaves web_assets, or a tree with no counted files,
     * gives a failure.
     */
    public final ValidationResult<OfflinePackageContent> collectWebAssets(File file, File file2) {
        String canonicalPath;
        TreeSet treeSetSortedSetOf = SetsKt.sortedSetOf(new String[0]);
        int size = 0;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException unused) {
            return failure("cannot resolve web_assets path");
        }
        // The whole listing is collected before any check, and only regular files are kept, so
        // directories never need the host/path shape.
        Iterator it = SequencesKt.toList(SequencesKt.filter(FilesKt.walkTopDown(file), IsFileFunction.INSTANCE)).iterator();
        while (it.hasNext()) {
            File file3 = (File) it.next();
            String canonicalPath2;
            try {
                canonicalPath2 = file3.getCanonicalPath();
            } catch (IOException unused2) {
                return failure("cannot resolve resource path");
            }
            Intrinsics.checkNotNullExpressionValue(canonicalPath2, "canonicalPath");
            // Real paths are compared, so a link that resolves outside web_assets fails. The added
            // separator stops a sibling such as web_assets2 from passing the prefix test.
            if (!StringUtils6.startsWith(canonicalPath2, canonicalPath + File.separator, false)) {
                return failure("resource escapes web_assets");
            }
            String slashPath = FilesKt.getInvariantSeparatorsPath(FilesKt.relativeTo(file3, file));
            // The manifest is skipped only after the escape check above, so it too must stay
            // inside web_assets.
            if (file3.equals(file2)) {
                continue;
            }
            int iIndexOf$default = StringsKt.indexOf(slashPath, '/', 0, false);
            // The first slash must follow at least one character and must not be the last
            // character. For example, a.example.com/js/app.js gives host a.example.com and path
            // /js/app.js, while a file directly in web_assets has no slash and fails.
            if (iIndexOf$default <= 0 || iIndexOf$default == StringsKt.getLastIndex(slashPath)) {
                return failure("resource path must be web_assets/<host>/<path>");
            }
            String strSubstring = slashPath.substring(0, iIndexOf$default);
            Intrinsics.checkNotNullExpressionValue(strSubstring, "this as java.lang.String…ing(startIndex, endIndex)");
            String strParseOrigin = UrlNormalizer.INSTANCE.normalizeOrigin("https://".concat(strSubstring));
            // The host must come back from normalization unchanged, so a host the normalizer would
            // rewrite or refuse is rejected rather than mapped to another origin.
            if (strParseOrigin.length() == 0 || !Intrinsics.areEqual(strParseOrigin, "https://".concat(strSubstring))) {
                return failure("invalid resource host=" + strSubstring);
            }
            String strSubstring2 = slashPath.substring(iIndexOf$default + 1);
            Intrinsics.checkNotNullExpressionValue(strSubstring2, "this as java.lang.String).substring(startIndex)");
            String resourcePath = "/" + strSubstring2;
            // The path, with a leading slash, must also be left unchanged by normalizePath, so the
            // on-disk path matches the normalized URL path that resources are later looked up by.
            if (!UrlNormalizer.INSTANCE.normalizePath(resourcePath).equals(resourcePath)) {
                return failure("ambiguous resource path=" + slashPath);
            }
            // The sorted set drops repeated origins and keeps them in order; size counts files,
            // not origins.
            treeSetSortedSetOf.add(strParseOrigin);
            size++;
        }
        // size and the set always grow together, so either being empty means nothing but the
        // manifest was found.
        if (size == 0 || treeSetSortedSetOf.isEmpty()) {
            return failure("web_assets contains no installable resources");
        }
        return success(new OfflinePackageContent(CollectionsKt.toList(treeSetSortedSetOf), size));
    }

    /**
     * Verifies a base64 SHA1withRSA signature over the raw bytes of file with the given key.
     * Whitespace in the signature is dropped before decoding, so wrapped text is accepted. Bad
     * base64, a signature the verifier cannot read and IO errors all give false rather than an
     * exception.
     */
    public final boolean verifySignature(File file, PublicKey publicKey, String signatureBase64) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < signatureBase64.length(); i++) {
            char cCharAt = signatureBase64.charAt(i);
            if (!CharsKt.isWhitespace(cCharAt)) {
                sb.append(cCharAt);
            }
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "filterNotTo(StringBuilder(), predicate).toString()");
        try {
            byte[] bArrDecodeBase64 = decodeBase64(string);
            if (bArrDecodeBase64 == null) {
                return false;
            }
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(publicKey);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file), 8192);
            try {
                byte[] bArr = new byte[8192];
                while (true) {
                    // Reads until the stream reports end with a negative count; a zero-length read
                    // feeds nothing to the verifier.
                    int bytesRead = bufferedInputStream.read(bArr);
                    if (bytesRead < 0) {
                        break;
                    }
                    if (bytesRead > 0) {
                        signature.update(bArr, 0, bytesRead);
                    }
                }
            } catch (Throwable e) {
                // On a failure while reading, the stream is closed with that error kept as the
                // primary one, and the error is rethrown. An IOException then reaches the outer
                // catch and gives false.
                CloseableKt.closeFinally(bufferedInputStream, e);
                throw e;
            }
            bufferedInputStream.close();
            // On the normal path the stream is closed before verify runs.
            return signature.verify(bArrDecodeBase64);
        } catch (GeneralSecurityException | IOException unused) {
            return false;
        }
    }

    /**
     * Takes an int that the body ignores; INSTANCE is built through it.
     */
    public H5OfflinePackageValidator(int marker) {
    }
}
