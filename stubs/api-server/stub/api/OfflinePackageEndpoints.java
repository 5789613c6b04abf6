/*
 * Stand-in for the offline-package host (the version check and package downloads of the app's
 * app/offline UpdateChecker), which can't be had. It holds the packages published to it, answers a
 * version check with the newest package of a bid, and serves that package's zip, signed as the app
 * verifies it: config.json (its version), verify.json (the SHA-1 of each file) and verify.sign
 * (the SHA-1 of verify.json, AES-encrypted with the host's package key). The app gets that key from
 * the system property moremo.offline.packageKey, which registering this group sets.
 */
package stub.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class OfflinePackageEndpoints implements EndpointGroup {

    public static final String PACKAGE_KEY_PROPERTY = "moremo.offline.packageKey";
    private static final String PACKAGE_KEY = "offline-package-host-stand-in";
    private static final String DOWNLOAD_PATH = "/v1/mk/package.zip";

    /** One published package: its version and zip. */
    private static final class Package {
        final long version;
        final byte[] zip;

        Package(long version, byte[] zip) {
            this.version = version;
            this.zip = zip;
        }
    }

    private static final Map<ApiStore, Map<String, Package>> PACKAGES = new WeakHashMap<>();

    private static Map<String, Package> packages(ApiStore store) {
        synchronized (PACKAGES) {
            return PACKAGES.computeIfAbsent(store, s -> new HashMap<>());
        }
    }

    @Override
    public void register(ApiServer.Routes routes) {
        System.setProperty(PACKAGE_KEY_PROPERTY, PACKAGE_KEY);
        routes.post("/v1/mk/version/checkupdate", this::checkUpdate);
        routes.post("/v1/mk/version/getupdatelist", this::updateList);
        routes.get(DOWNLOAD_PATH, this::download);
    }

    /** Publishes a version of a bid's package: its files by path, signed when zipped. */
    public static void publish(ApiStore store, String bid, long version, Map<String, byte[]> files) throws Exception {
        JsonObject verify = new JsonObject();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            verify.addProperty(file.getKey(), hex(MessageDigest.getInstance("SHA-1").digest(file.getValue())));
        }
        byte[] verifyJson = verify.toString().getBytes(StandardCharsets.UTF_8);
        JsonObject config = new JsonObject();
        config.addProperty("version", version);
        config.addProperty("versionStr", String.valueOf(version));
        Map<String, byte[]> entries = new HashMap<>(files);
        entries.put("config.json", config.toString().getBytes(StandardCharsets.UTF_8));
        entries.put("verify.json", verifyJson);
        entries.put("verify.sign", sign(hex(MessageDigest.getInstance("SHA-1").digest(verifyJson))));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                out.putNextEntry(new ZipEntry(entry.getKey()));
                out.write(entry.getValue());
                out.closeEntry();
            }
        }
        synchronized (store) {
            packages(store).put(bid, new Package(version, zip.toByteArray()));
        }
    }

    /** UpdateResult's data for a bid: its newest version, and where to get it when newer than the app's. */
    private static JsonObject update(ApiRequest request, String bid, long localVersion) {
        JsonObject data = new JsonObject();
        data.addProperty("bid", bid);
        synchronized (request.store) {
            Package p = packages(request.store).get(bid);
            data.addProperty("version", p == null ? localVersion : p.version);
            if (p != null && p.version > localVersion) {
                data.addProperty("url", System.getProperty(ApiServer.BASE_URL_PROPERTY) + DOWNLOAD_PATH + "?bid=" + bid + "&version=" + p.version);
            }
        }
        return data;
    }

    /** Fields bid and version (the app's). */
    private Object checkUpdate(ApiRequest request) throws ApiError {
        String bid = request.require("bid");
        return update(request, bid, request.intParam("version", 0));
    }

    /** Field bids: the app's packages as {bid: {version, visited}}; the answer holds those with a newer version. */
    private Object updateList(ApiRequest request) throws ApiError {
        JsonObject local = JsonParser.parseString(request.require("bids")).getAsJsonObject();
        JsonObject data = new JsonObject();
        for (String bid : local.keySet()) {
            JsonObject update = update(request, bid, local.getAsJsonObject(bid).get("version").getAsLong());
            if (update.has("url")) {
                data.add(bid, update);
            }
        }
        return data;
    }

    /** The zip of a bid's version (query bid and version). */
    private Object download(ApiRequest request) throws ApiError {
        String bid = request.require("bid");
        int version = request.intParam("version", 0);
        synchronized (request.store) {
            Package p = packages(request.store).get(bid);
            if (p == null || p.version != version) {
                throw new ApiError(ApiError.BAD_PARAM, "离线包不存在");
            }
            return p.zip;
        }
    }

    /** verify.sign: AES/CBC with key and iv from the SHA-384 of the package key (PKCS5 is PKCS7 for AES). */
    private static byte[] sign(String text) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-384").digest(PACKAGE_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(hash, 0, 32), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(hash, 32, 48)));
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
