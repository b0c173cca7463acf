/*
 * The backend stand-in's offline web packages (served at /pages/offline/<uid>.zip).
 * Each is what the app's offline package installer takes: a zip of Manifest.xml (uid, name,
 * version), <uid>.tar (hpmfile.json and web_assets/<host>/<path> files, with the web assets
 * manifest listing them) and CERT.json (each of the two signed with SHA1withRSA by the stand-in's
 * key, whose public half the app is given as a setting).
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class OfflinePackages {
    public static final String PREFIX = "/pages/offline/";
    private final Map<String, byte[]> packages = new ConcurrentHashMap<>();
    private KeyPair keys;

    private synchronized KeyPair keys() {
        if (keys == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keys = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return keys;
    }

    /** The key the packages are signed with, as the app's setting takes it (PEM). */
    public String publicKeyPem() {
        return "-----BEGIN PUBLIC KEY-----\n" + Base64.getMimeEncoder().encodeToString(keys().getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----\n";
    }

    /** The zip served for uid, or null. */
    public byte[] get(String name) {
        return name.endsWith(".zip") ? packages.get(name.substring(0, name.length() - 4)) : null;
    }

    /** Builds and signs a package of the files (path under host to text) and serves it; returns its path. */
    public String publish(String uid, String version, String host, Map<String, String> files) {
        try {
            Map<String, byte[]> tar = new LinkedHashMap<>();
            JSONObject hpm = new JSONObject(true);
            hpm.put("appid", uid);
            hpm.put("version", version);
            JSONObject online = new JSONObject();
            online.put("online", "https://" + uid + ".eco.dingtalkapps.com");
            hpm.put("host", online);
            tar.put("hpmfile.json", hpm.toJSONString().getBytes(StandardCharsets.UTF_8));
            JSONArray resources = new JSONArray();
            for (Map.Entry<String, String> file : files.entrySet()) {
                String path = file.getKey().startsWith("/") ? file.getKey().substring(1) : file.getKey();
                tar.put("web_assets/" + host + "/" + path, file.getValue().getBytes(StandardCharsets.UTF_8));
                resources.add("https://" + host + "/" + path);
            }
            JSONObject manifest = new JSONObject(true);
            manifest.put("miniAppId", uid);
            manifest.put("version", version);
            manifest.put("assetVersion", "1");
            manifest.put("resources", resources);
            tar.put("web_assets/eco.dingtalkapps.com/manifest.json", manifest.toJSONString().getBytes(StandardCharsets.UTF_8));
            byte[] tarBytes = tar(tar);
            byte[] manifestXml = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><package><uid>" + uid + "</uid><name>" + uid
                    + "</name><version>" + version + "</version></package>").getBytes(StandardCharsets.UTF_8);
            JSONObject cert = new JSONObject(true);
            cert.put("Manifest.xml", sign(manifestXml));
            cert.put(uid + ".tar", sign(tarBytes));
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                put(out, "Manifest.xml", manifestXml);
                put(out, uid + ".tar", tarBytes);
                put(out, "CERT.json", cert.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            packages.put(uid, zip.toByteArray());
            return PREFIX + uid + ".zip";
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String sign(byte[] data) throws GeneralSecurityException {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys().getPrivate());
        signature.update(data);
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    private static void put(ZipOutputStream out, String name, byte[] data) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        out.write(data);
        out.closeEntry();
    }

    /** A ustar archive of regular files (names under 100 bytes). */
    static byte[] tar(Map<String, byte[]> files) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            byte[] header = new byte[512];
            byte[] name = file.getKey().getBytes(StandardCharsets.UTF_8);
            System.arraycopy(name, 0, header, 0, name.length);
            octal(header, 100, 8, 0644);
            octal(header, 108, 8, 0);
            octal(header, 116, 8, 0);
            octal(header, 124, 12, file.getValue().length);
            octal(header, 136, 12, System.currentTimeMillis() / 1000);
            header[156] = '0';
            System.arraycopy("ustar\0".getBytes(StandardCharsets.US_ASCII), 0, header, 257, 6);
            header[263] = '0';
            header[264] = '0';
            for (int i = 148; i < 156; i++) {
                header[i] = ' ';
            }
            long sum = 0;
            for (byte b : header) {
                sum += b & 0xFF;
            }
            octal(header, 148, 7, sum);
            out.write(header, 0, 512);
            out.write(file.getValue(), 0, file.getValue().length);
            out.write(new byte[(512 - file.getValue().length % 512) % 512], 0, (512 - file.getValue().length % 512) % 512);
        }
        out.write(new byte[1024], 0, 1024);
        return out.toByteArray();
    }

    /** Writes value as zero-padded octal in length-1 digits and a NUL. */
    private static void octal(byte[] header, int offset, int length, long value) {
        String digits = String.format("%0" + (length - 1) + "o", value);
        System.arraycopy(digits.getBytes(StandardCharsets.US_ASCII), 0, header, offset, length - 1);
        header[offset + length - 1] = 0;
    }
}
