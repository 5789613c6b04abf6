/*
 * Describes one locally installed offline package, identified by bid, whose metadata is read from
 * files in its directory. loadFromDirectory reads config.json for version, update frequency,
 * expiry, url and type, and reads time.info for the last visit and last update-check times only if
 * that succeeds. flush writes those two times back. initialized and errorInfo record whether
 * config.json was read. getVerifyJsonString separately checks verify.json against the decrypted
 * verify.sign and records why in verifyErrorInfo when it fails. Equality and hashing use bid
 * alone.
 */
package app.offline;

import android.text.TextUtils;

import offline.util.Assertions;
import offline.util.CryptoUtils;
import offline.util.FileUtils;
import offline.util.HexUtils;
import offline.util.Logs;
import app.util3.StringUtils;

import com.talvetra.offlinepackage.utils.Keys;

import java.io.File;

import org.json.JSONObject;

public class OfflinePackage {
    public final String bid;
    public long localVersion;
    public int frequency;//更新校验频率
    public long expired;//离线包数据过期时间
    public String url;

    public String directory;//文件真实目录
    public String localVersionString;

    public boolean initialized = false;
    public String errorInfo;

    public long lastVisitTime;//上一次访问时间
    public long lastCheckUpdateTime;//上一次检查更新时间

    public long lastVerifyTime;
    public String verifyErrorInfo;

    public String offlineType = "";

    /**
     * Loads from the directory PackagePathManager gives for this bid, if it exists.
     */
    public OfflinePackage(String bid)
    {
        this(bid, PackagePathManager.getInstance().getOfflineDirBy(bid));
    }

    public OfflinePackage(String bid, File dir)
    {
        Assertions.assertNull(bid);
        this.bid = bid;
        // A missing directory leaves the package uninitialized with directory still null.
        if (dir != null && dir.exists()) {
            //说明当前目录存在，尝试加载
            loadFromDirectory(dir);
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OfflinePackage that = (OfflinePackage) o;
        return bid.equals(that.bid);
    }

    @Override
    public int hashCode()
    {
        return bid.hashCode();
    }

    public void init(File dir)
    {
        if (dir == null) {
            return;
        }
        // Reloads when never initialized or when given a different directory; short-circuiting
        // keeps directory from being read while it may still be null.
        if (!initialized || !directory.equals(dir.getAbsolutePath())) {
            loadFromDirectory(dir);
        }
    }

    public boolean initSuccess()
    {
        return this.initialized;
    }

    public void clearLocalVersion()
    {
        this.localVersion = 0;
    }

    private File getJsonFile()
    {
        return new File(this.directory, "config.json");
    }

    public final void loadConfig()
    {
        File configFile = getJsonFile();
        if (!configFile.exists()) {
            this.errorInfo = "config file not found! " + configFile;
            this.initialized = false;
            return;
        }

        try {
            byte[] bytes = FileUtils.fastReadBytes(configFile);
            String verifyJsonString = new String(bytes);
            JSONObject json = new JSONObject(verifyJsonString);

            // Missing keys give empty strings or zero, so a config.json holding only braces still
            // marks the package initialized.
            this.localVersionString = json.optString("versionStr");
            this.localVersion = json.optLong("version");
            this.frequency = json.optInt("frequency");
            this.expired = json.optLong("expired");
            this.url = json.optString("url");
            this.offlineType = json.optString("offlineType", "");
            this.initialized = true;
        } catch (Throwable t) {
            this.errorInfo = t.getMessage();
            Logs.e(t);
            this.initialized = false;
        }
    }


    public final File getTimeInfoFile() {
        return new File(this.directory, "time.info");
    }

    public final void loadTimeInfo() {
        File timeInfoFile = getTimeInfoFile();
        if (!timeInfoFile.exists()) {
            return;
        }

        try {
            byte[] bytes = FileUtils.fastReadBytes(timeInfoFile);
            String timeinfo = new String(bytes);
            // Entries use the format flush writes, e.g. lvt:1000;lcut:2000 sets lastVisitTime 1000
            // and lastCheckUpdateTime 2000; unknown keys are skipped, and an entry with no colon
            // or a non-numeric value stops parsing silently, keeping values set before it.
            String[] entities = timeinfo.split(";");
            for(String e : entities) {
                String[] kValuePair = e.split(":");
                if ("lvt".equals(kValuePair[0])) {
                    this.lastVisitTime = Long.parseLong(kValuePair[1]);
                } else if ("lcut".equals(kValuePair[0])) {
                    this.lastCheckUpdateTime = Long.parseLong(kValuePair[1]);
                }
            }
        } catch (Exception ignored) {}
    }

    public boolean flush() {
        StringBuilder builder = new StringBuilder().append("lvt:").append(lastVisitTime)
                .append(";").append("lcut:").append(lastCheckUpdateTime);
        try {
            // Overwrites the file with both times; a throw is logged and reported as false.
            FileUtils.fastSave(getTimeInfoFile(), builder.toString().getBytes(), false);
            return true;
        } catch (Exception ignored) {
            Logs.e(ignored);
            return false;
        }
    }

    public final void loadFromDirectory(File dir) {
        // Initialized and errorInfo are reset first so a failed load doesn't keep them from an
        // earlier directory.
        this.errorInfo = null;
        this.initialized = false;
        this.directory = dir.getAbsolutePath();
        this.loadConfig();
        if (this.initialized) {
            loadTimeInfo();
        }
    }

    public String getBid() {
        return bid;
    }

    public String getDirectory() {
        return directory;
    }

    public String getLocalVersionString() {
        return localVersionString;
    }

    public long getLocalVersion() {
        return localVersion;
    }

    public long getExpired() {
        return expired;
    }

    public String getUrl() {
        return url;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getFrequency() {
        return frequency;
    }

    public long getLastVisitTime() {
        return lastVisitTime;
    }

    public long getLastCheckUpdateTime() {
        return lastCheckUpdateTime;
    }

    public void refreshLastVisitTime() {
        this.lastVisitTime = System.currentTimeMillis();
    }

    public void refreshLastCheckUpdateTime() {
        this.lastCheckUpdateTime = System.currentTimeMillis();
    }

    public void refreshLastVerifyTime()
    {
        this.lastVerifyTime = System.currentTimeMillis();
    }

    public boolean needCheckUpdate() {
        // frequency is in minutes: 30 gives 30*60*1000 = 1,800,000 ms, so a check is due once more
        // than that has passed since lastCheckUpdateTime; with frequency 0 any elapsed time
        // counts.
        return System.currentTimeMillis() - lastCheckUpdateTime > frequency * 60 * 1000;
    }

    public boolean needVerify()
    {
        // A verify is due once more than two minutes (120,000 ms) have passed; lastVerifyTime
        // starts at 0, so the first call returns true.
        return System.currentTimeMillis() - lastVerifyTime > 120000L;
    }

    public boolean isOutOfData()
    {
        // expired is compared as epoch milliseconds; a config without it reads as 0, so the
        // package counts as out of date.
        return System.currentTimeMillis() > this.expired;
    }

    public String getOfflineType() {
        return offlineType;
    }

    public boolean isSandbox() {
        return TextUtils.equals("sandbox", offlineType);
    }

    public final File getVerifyJsonFile()
    {
        return new File(this.directory, "verify.json");
    }

    public final File getVerifySignFile()
    {
        return new File(this.directory, "verify.sign");
    }

    public byte[] getVerifyJsonData()
    {
        // Clears the previous error so it reflects only this attempt; a missing or empty file
        // yields null with the path recorded.
        verifyErrorInfo = null;
        File verifyJsonFile = getVerifyJsonFile();
        if (!verifyJsonFile.isFile() || verifyJsonFile.length() <= 0) {
            verifyErrorInfo = "json file not found " + verifyJsonFile.getAbsolutePath();
            return null;
        }
        try {
            return FileUtils.fastReadBytes(verifyJsonFile);
        } catch (Exception e) {
            Logs.e(e);
            verifyErrorInfo = e.getMessage();
        }
        return null;
    }

    public String getVerifyJsonString()
    {
        byte[] verifyData = getVerifyJsonData();
        if (verifyData == null) {
            return null;
        }
        String verifyJsonString;
        File verifySignFile = getVerifySignFile();
        if (!verifySignFile.isFile() || verifySignFile.length() <= 0) {
            verifyErrorInfo = "verify file not found " + verifySignFile.getAbsolutePath();
            return null;
        }
        // verify.sign holds an encrypted string; aesDecrypt with Keys.getPkk must give exactly the
        // string HexUtils.getVerifyJsonEncryptString derives from verify.json's bytes, or null is
        // returned.
        try {
            //获取encryptString
            verifyJsonString = CryptoUtils.aesDecrypt(FileUtils.fastReadBytes(verifySignFile), Keys.getPkk());
        } catch (Exception e) {
            Logs.e(e);
            verifyErrorInfo = e.getMessage();
            return null;
        }

        if (StringUtils.isEmpty(verifyJsonString)) {
            verifyErrorInfo = "read or decrypt signature file failed";
            return null;
        }
        //验证encryptString是否匹配
        try {
            String encryptString = HexUtils.getVerifyJsonEncryptString(verifyData);
            if (!verifyJsonString.equals(encryptString)) {
                verifyErrorInfo = "signature not match!";
                return null;
            }
            // Only a match returns the JSON text, decoded with the platform default charset.
            return new String(verifyData);
        } catch (Exception e) {
            Logs.e(e);
            verifyErrorInfo = e.getMessage();
            return null;
        }
    }

    public String getVerifyErrorInfo() {
        return verifyErrorInfo;
    }
}
