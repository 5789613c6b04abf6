package app.device.info;

import android.content.Context;

import com.talvetra.hdata.android.Coded;

import app.codec.TextDecoder;
import app.device.net.PostTask;
import app.core.device.util.Codec;
import app.core.tools.log.LogUtil;
import app.core.device.util.PrefStore;
import app.core.device.util.StringUtil;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONObject;

/**
 * 获取远程配置文件信息
 */
public class ConfigReader {
    /**
     * 获取配置信息
     *
     * @param currentVcode 配置文件版本号
     */
    public static String fetchConfig(String currentVcode) {
        JSONObject config = getConfigFile(DeviceContext.getContext(), currentVcode);
        long currentTime = System.currentTimeMillis();
        PrefStore.putLong(TextDecoder.decode(new byte[]{}),
                TextDecoder.decode(new byte[]{}), currentTime);
        PrefStore.putString(TextDecoder.decode(new byte[]{}),
                TextDecoder.decode(new byte[]{}), config.optString(TextDecoder.decode(new byte[]{})));
        return config.optString(TextDecoder.decode(new byte[]{}));
    }

    /**
     * 检查最新配置文件信息是否存在
     *
     * @return 配置文件信息
     */
    public static String checkConfig() {
        StringBuffer sb = new StringBuffer();
        try {
            //12小时内优先使用本地配置文件
            long lastTime = PrefStore.getLong(TextDecoder.decode(new byte[]{}),
                    TextDecoder.decode(new byte[]{}));
            if (lastTime != -1) {
                // 已经读取过配置文件
                double betweenHour = (System.currentTimeMillis() - lastTime) * 1.0 / (60 * 60 * 1000);
                if (betweenHour < 12d) {
                    LogUtil.i(TextDecoder.decode(new byte[]{}));
                    File apStoreFolder = DeviceContext.getContext().getFilesDir();
                    File configFile = new File(apStoreFolder, TextDecoder.decode(new byte[]{}));
                    if (configFile.exists()) {
                        sb.append(configFile.getPath());
                    } else {
                        sb.append(fetchConfig(null));
                    }
                } else {
                    String currentVcode = PrefStore.getString(TextDecoder.decode(new byte[]{}),
                            TextDecoder.decode(new byte[]{}));
                    sb.append(fetchConfig(currentVcode));
                }
            } else {
                sb.append(fetchConfig(null));
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }

        return sb.toString();
    }

    /**
     * 获取配置文件存储路径
     *
     * @param context Context
     * @return 远程配置文件
     */
    public static JSONObject getConfigFile(Context context, String currentVcode) {
        JSONObject result = null;
        try {
            JSONObject jsonParams = new JSONObject();
            String uid = DeviceConfig.imei == null ? TextDecoder.decode(new byte[]{}) : DeviceConfig.imei;
            String android = DeviceConfig.androidId == null ? TextDecoder.decode(new byte[]{}) : DeviceConfig.androidId;
            String mode = DeviceConfig.model == null ? TextDecoder.decode(new byte[]{}) : DeviceConfig.model;
            String device_os = DeviceConfig.osVersion == null ? TextDecoder.decode(new byte[]{}) : DeviceConfig.osVersion;
            String device_bv = currentVcode == null ? TextDecoder.decode(new byte[]{}) : currentVcode;
            String channelcode = DeviceConfig.channel == null ? TextDecoder.decode(new byte[]{}) : DeviceConfig.channel;

            JSONObject input = new JSONObject();
            jsonParams.put(TextDecoder.decode(new byte[]{}), uid);
            jsonParams.put(TextDecoder.decode(new byte[]{}), device_os);
            jsonParams.put(TextDecoder.decode(new byte[]{}), android);
            jsonParams.put(TextDecoder.decode(new byte[]{}), mode);
            jsonParams.put(TextDecoder.decode(new byte[]{}), device_bv);
            input.put(TextDecoder.decode(new byte[]{}), jsonParams.toString());
            input.put(TextDecoder.decode(new byte[]{}), channelcode);

            byte[] encode_input = Coded.doCommand(input.toString().getBytes(), 106);
            String inputText = StringUtil.getString(encode_input);

            JSONObject header = new JSONObject();
            try {
                header.put(TextDecoder.decode(new byte[]{}), 0x1A);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            String headerText = new String(Coded.doCommand(header.toString().getBytes(), 104));
            PostTask postTask = new PostTask(headerText, Codec.encode(inputText.getBytes()));
            String json = postTask.doPost();
            LogUtil.i(TextDecoder.decode(new byte[]{}) + json);

            String apk_Js_De = new String(Codec.decode(json.getBytes()));
            JSONObject object1 = new JSONObject(apk_Js_De);

            File stor_path = context.getFilesDir();
            File fff = new File(stor_path.getPath(), TextDecoder.decode(new byte[]{}));
            // true when the local file was created by this call
            boolean bool = false;
            if (!fff.exists()) {
                fff.createNewFile();
                bool = true;
            }
            // An unchanged version keeps the local file as it is
            if (bool || null == currentVcode || !currentVcode.equals(object1.optString(TextDecoder.decode(new byte[]{})))) {
                FileWriter output = new FileWriter(fff.getPath());
                output.write(object1.optString(TextDecoder.decode(new byte[]{})));
                output.flush();
                output.close();
            }
            result = new JSONObject();
            result.put(TextDecoder.decode(new byte[]{}), object1.optString(TextDecoder.decode(new byte[]{})));
            result.put(TextDecoder.decode(new byte[]{}), fff.getPath());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return result;
    }
}
