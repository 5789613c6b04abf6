/*
 * Stand-in for the app's API server: the state every endpoint group shares (users, sessions, SMS
 * codes sent, registrations begun, IM tokens, the start config), kept in memory for the life of
 * the server.
 */
package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiStore {

    /**
     * One account: its phone and the profile fields saved for it, keyed as the app reads them
     * (profile is guarded by the store's lock).
     */
    public static class User {
        public final String uid;
        public String phone;
        public final JsonObject profile = new JsonObject();
        /** Settings switch id to status (greater than 0 = on); an id not set is on. */
        public final Map<Integer, Integer> switches = new HashMap<>();
        /** Files the user uploaded (avatar, photos), by the name kept; the profile gives their URLs (ApiServer.fileUrl). */
        public final Map<String, byte[]> files = new HashMap<>();

        User(String uid, String phone) {
            this.uid = uid;
            this.phone = phone;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByUid = new HashMap<>();
    private final Map<String, String> uidByPhone = new HashMap<>();
    private final Map<String, String> uidBySession = new HashMap<>();
    private final Map<String, String> smsCodeByPhone = new HashMap<>();
    /** Registration token to {reserved uid, phone}, from a code login of a phone with no account. */
    private final Map<String, String[]> registrations = new HashMap<>();
    private final Map<String, String> imTokenByUid = new HashMap<>();
    private long nextUid = 100001;
    private boolean protocolSelectSwitch;
    /** The release /common/checkUpdate offers (AppUpdateEntity's fields), or null for none. */
    private JsonObject appUpdate;

    // ---- SMS codes

    /** Makes a new four-digit code (the app's code input has four boxes) for the phone, replacing any earlier one, and returns it. */
    public synchronized String sendSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodeByPhone.put(phone, code);
        return code;
    }

    /** The code last sent to the phone and not used yet, or null. */
    public synchronized String smsCodeSentTo(String phone) {
        return smsCodeByPhone.get(phone);
    }

    /** True when the code is the one sent to the phone; a matching code is used up. */
    public synchronized boolean useSmsCode(String phone, String code) {
        String sent = smsCodeByPhone.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodeByPhone.remove(phone);
        return true;
    }

    // ---- users and sessions

    public synchronized User userByUid(String uid) {
        return uid == null ? null : usersByUid.get(uid);
    }

    public synchronized User userByPhone(String phone) {
        return userByUid(uidByPhone.get(phone));
    }

    /** Every account, in the order of their uids. */
    public synchronized List<User> users() {
        List<User> users = new ArrayList<>(usersByUid.values());
        users.sort(java.util.Comparator.comparing(u -> u.uid));
        return users;
    }

    /** Starts a new session for the user and returns its token. */
    public synchronized String newSession(User user) {
        String token = newToken();
        uidBySession.put(token, user.uid);
        return token;
    }

    /** Ends the session of the token; the token is unknown from then on. */
    public synchronized void endSession(String token) {
        if (token != null) {
            uidBySession.remove(token);
        }
    }

    /** The users whose profile names the family (groupInfo's gid). */
    public synchronized List<User> usersInFamily(String gid) {
        List<User> members = new ArrayList<>();
        for (User user : usersByUid.values()) {
            JsonElement info = user.profile.get("groupInfo");
            if (info != null && info.isJsonObject() && info.getAsJsonObject().has("gid")
                    && gid.equals(info.getAsJsonObject().get("gid").getAsString())) {
                members.add(user);
            }
        }
        return members;
    }

    /** True while the user holds a session (signed in). */
    public synchronized boolean hasSession(User user) {
        return uidBySession.containsValue(user.uid);
    }

    /** Removes the account with its sessions and IM token; its phone can register anew. */
    public synchronized void deleteUser(User user) {
        usersByUid.remove(user.uid);
        uidByPhone.remove(user.phone);
        uidBySession.values().removeIf(user.uid::equals);
        imTokenByUid.remove(user.uid);
    }

    /** Gives the user the phone; false when another account has it. */
    public synchronized boolean bindPhone(User user, String phone) {
        String owner = uidByPhone.get(phone);
        if (owner != null && !owner.equals(user.uid)) {
            return false;
        }
        uidByPhone.remove(user.phone);
        user.phone = phone;
        uidByPhone.put(phone, user.uid);
        return true;
    }

    /** The account whose invite code this is, or null. */
    public synchronized User userByInviteCode(String code) {
        for (User user : usersByUid.values()) {
            if (user.profile.has("inviteCode") && user.profile.get("inviteCode").getAsString().equalsIgnoreCase(code)) {
                return user;
            }
        }
        return null;
    }

    /** The user of a session token, or null for an unknown one. */
    public synchronized User userBySession(String token) {
        return token == null ? null : userByUid(uidBySession.get(token));
    }

    /**
     * Reserves a uid for a phone with no account and returns {uid, registration token}; the
     * registration step hands both back to completeRegistration. A phone keeps its reservation.
     */
    public synchronized String[] beginRegistration(String phone) {
        for (Map.Entry<String, String[]> e : registrations.entrySet()) {
            if (e.getValue()[1].equals(phone)) {
                return new String[]{e.getValue()[0], e.getKey()};
            }
        }
        String uid = String.valueOf(nextUid++);
        String token = newToken();
        registrations.put(token, new String[]{uid, phone});
        return new String[]{uid, token};
    }

    /** The error code of a registration completed before (RegisterBaseViewModel's 430025 branch). */
    static final int ALREADY_REGISTERED = 430025;

    /**
     * Creates the account reserved by beginRegistration. Without a token (the old registration
     * screen keeps only the uid) the uid's own reservation is taken.
     */
    public synchronized User completeRegistration(String uid, String registrationToken) throws ApiError {
        if (registrationToken == null) {
            for (Map.Entry<String, String[]> e : registrations.entrySet()) {
                if (e.getValue()[0].equals(uid)) {
                    registrationToken = e.getKey();
                }
            }
        }
        String[] reserved = registrationToken == null ? null : registrations.get(registrationToken);
        if (reserved == null && usersByUid.containsKey(uid)) {
            // Registered already (a repeated /user/register): the registration screens send the user to sign in.
            throw new ApiError(ALREADY_REGISTERED, "该账号已注册");
        }
        if (reserved == null || !reserved[0].equals(uid)) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "注册信息已失效，请重新登录");
        }
        registrations.remove(registrationToken);
        User user = new User(uid, reserved[1]);
        usersByUid.put(uid, user);
        uidByPhone.put(user.phone, uid);
        return user;
    }

    /** The user's IM token, made on first ask and kept. */
    public synchronized String imToken(User user) {
        String token = imTokenByUid.get(user.uid);
        if (token == null) {
            token = newToken();
            imTokenByUid.put(user.uid, token);
        }
        return token;
    }

    // ---- start config

    public synchronized boolean protocolSelectSwitch() {
        return protocolSelectSwitch;
    }

    public synchronized void setProtocolSelectSwitch(boolean on) {
        protocolSelectSwitch = on;
    }

    public synchronized JsonObject appUpdate() {
        return appUpdate == null ? null : appUpdate.deepCopy();
    }

    public synchronized void setAppUpdate(JsonObject update) {
        appUpdate = update;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
