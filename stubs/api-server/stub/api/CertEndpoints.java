/*
 * Stand-in for the app's API server: the verification endpoints. Real-name check: /certification/start/verify
 * opens a check for the name and ID number (the profile's certificationAuthStatus goes to 1, pending) and gives the
 * bizId and verifyToken the identity SDK is started with; /certification/end/verify closes that check (status 3,
 * verified). Real-person check (AuthApi): /realman/upload/auth keeps the face personId, /realman/compare/result the
 * comparison's outcome, both in the profile's realman object (UserRealManEntity); /realman/upload/photo keeps a new
 * avatar as a photo pending review (auditStatus 0).
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CertEndpoints implements EndpointGroup {

    /** UserEntity.certificationAuthStatus: 1 pending, 3 verified. */
    private static final int CERT_PENDING = 1;
    private static final int CERT_VERIFIED = 3;

    /** Open real-name checks: bizId to the uid that opened it. */
    private final Map<String, String> uidByBizId = new HashMap<>();

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/certification/start/verify", this::startVerify);
        routes.post("/certification/end/verify", this::endVerify);
        routes.post("/realman/upload/auth", this::uploadPersonId);
        routes.post("/realman/compare/result", this::compareResult);
        routes.post("/realman/upload/photo", this::uploadPhoto);
    }

    /** Fields realName and idNumber (15 or 18 characters). */
    private Object startVerify(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String name = request.require("realName");
        String idNumber = request.require("idNumber");
        if (!idNumber.matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw new ApiError(ApiError.BAD_PARAM, "身份证号格式错误");
        }
        String bizId = UUID.randomUUID().toString();
        synchronized (request.store) {
            uidByBizId.put(bizId, user.uid);
            user.profile.addProperty("realName", name);
            user.profile.addProperty("certificationAuthStatus", CERT_PENDING);
        }
        JsonObject data = new JsonObject();
        data.addProperty("bizId", bizId);
        data.addProperty("verifyToken", UUID.randomUUID().toString());
        return data;
    }

    /** Field bizId: a check this user opened. */
    private Object endVerify(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String bizId = request.require("bizId");
        synchronized (request.store) {
            if (!user.uid.equals(uidByBizId.get(bizId))) {
                throw new ApiError(ApiError.BAD_PARAM, "认证信息不存在");
            }
            uidByBizId.remove(bizId);
            user.profile.addProperty("certificationAuthStatus", CERT_VERIFIED);
        }
        return new JsonObject();
    }

    /** Field personId: the face check's person. */
    private Object uploadPersonId(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String personId = request.require("personId");
        synchronized (request.store) {
            realman(user).addProperty("personId", personId);
        }
        return null;
    }

    /** Fields authStatus (0 failed, 1 passed), guid (the avatar compared) and personId (the one kept). */
    private Object compareResult(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        int status = request.intParam("authStatus", -1);
        if (status != 0 && status != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误authStatus");
        }
        String guid = request.require("guid");
        String personId = request.require("personId");
        synchronized (request.store) {
            JsonObject realman = realman(user);
            if (!realman.has("personId") || !personId.equals(realman.get("personId").getAsString())) {
                throw new ApiError(ApiError.BAD_PARAM, "未完成人脸采集");
            }
            realman.addProperty("guid", guid);
            realman.addProperty("authStatus", status);
        }
        return null;
    }

    /** File part photo: added to the profile's photos, pending review. */
    private Object uploadPhoto(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiRequest.FilePart photo = request.file("photo");
        if (photo == null) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数photo");
        }
        String name = "realman-" + user.uid + "-" + UUID.randomUUID();
        synchronized (request.store) {
            user.files.put(name, photo.bytes);
            if (!user.profile.has("photos") || !user.profile.get("photos").isJsonArray()) {
                user.profile.add("photos", new JsonArray());
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("path", name);
            entry.addProperty("auditStatus", 0);
            user.profile.getAsJsonArray("photos").add(entry);
        }
        return null;
    }

    private static JsonObject realman(ApiStore.User user) {
        if (!user.profile.has("realman") || !user.profile.get("realman").isJsonObject()) {
            user.profile.add("realman", new JsonObject());
        }
        return user.profile.getAsJsonObject("realman");
    }
}
