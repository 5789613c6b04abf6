/*
 * Stand-in for the app's API server: the home screen's endpoints. /home/config gives the user's
 * home config (newUser until the new-user red packet is drawn); the new-user red packet can be
 * drawn once and credits its coins to the wallet of GiftPayShareEndpoints; /feed/daily recommends users of the asked sex from the accounts held,
 * and /settle/accost records a greeting to one of them. /data/move/force/update gives the
 * migration the server offers (none until offerMigration sets one), with status 1 (open or download
 * the app) for a user who agreed to it (/data/move/agree/forceUpdate). /home/config carries the unread-message
 * reminder config (messageRemindConfig) once setMessageRemindConfig sets one, and the user's developer flag
 * (developer: off unless makeDeveloper turns it on for the account), the report choices (reportTypes) and the gift
 * panel's coin entry switch (systemSwitchMap.panelCoinShow, on).
 * The state belongs to the ApiStore of the running server.
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class HomeEndpoints implements EndpointGroup {

    /** A request the user's state refuses (award drawn already). */
    public static final int ALREADY_DONE = 430001;
    private static final int NEW_USER_AWARD = 100;
    private static final int DAILY_RECOMMEND_SIZE = 9;
    /** The report choices the home config offers (a call's 举报 lists them). */
    private static final String[] REPORT_TYPES = {"色情低俗", "广告骚扰", "诈骗", "其他"};

    /** The home state of one server (guarded by its ApiStore). */
    static class State {
        final Set<String> newUserAwardDrawn = new HashSet<>();
        /** Greetings sent: {sender uid, receiver uid, source}. */
        final List<String[]> greetings = new ArrayList<>();
        /** The migration offered (AppMigrateDuiduiResp's fields), or null for none. */
        JsonObject migration;
        /** The users who agreed to the migration (/data/move/agree/forceUpdate). */
        final Set<String> migrationAgreed = new HashSet<>();
        /** The unread reminder config (UnreadReminderConfigEntity's fields), or null for none. */
        JsonObject messageRemindConfig;
        /** The developer accounts (HomeConfigEntity.isDeveloper). */
        final Set<String> developers = new HashSet<>();
    }

    private static final Map<ApiStore, State> STATES = new WeakHashMap<>();

    static State state(ApiStore store) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(store, s -> new State());
        }
    }

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/home/config", this::homeConfig);
        routes.post("/task/award/newUserAward", this::newUserAward);
        routes.post("/feed/daily", this::dailyRecommend);
        routes.post("/settle/accost", this::accost);
        routes.post("/data/move/force/update", this::migration);
        routes.post("/data/move/agree/forceUpdate", this::agreeMigration);
    }

    /** Sets the migration the server offers every user (null for none). */
    public static void offerMigration(ApiStore store, JsonObject offer) {
        synchronized (store) {
            state(store).migration = offer;
        }
    }

    /** Sets the unread reminder config the home config gives every user (null for none). */
    public static void setMessageRemindConfig(ApiStore store, JsonObject config) {
        synchronized (store) {
            state(store).messageRemindConfig = config;
        }
    }

    /** Makes the account a developer (the home config's developer flag). */
    public static void makeDeveloper(ApiStore store, String uid) {
        synchronized (store) {
            state(store).developers.add(uid);
        }
    }

    /** The greetings sent so far: {sender uid, receiver uid, source}. */
    public static List<String[]> greetings(ApiStore store) {
        synchronized (store) {
            return new ArrayList<>(state(store).greetings);
        }
    }

    private Object homeConfig(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonObject data = new JsonObject();
        synchronized (request.store) {
            data.addProperty("newUser", !state(request.store).newUserAwardDrawn.contains(user.uid));
            data.addProperty("wxExchangeEnable", 1); // the WeChat exchange is on (profile row, chat tool)
            data.addProperty("developer", state(request.store).developers.contains(user.uid));
            JsonArray reportTypes = new JsonArray();
            for (String type : REPORT_TYPES) {
                reportTypes.add(type);
            }
            data.add("reportTypes", reportTypes);
            // The gift panel's balance and 充值 entry (GiftBalancePanel) is on.
            JsonObject switches = new JsonObject();
            switches.addProperty("panelCoinShow", 1);
            data.add("systemSwitchMap", switches);
            JsonObject remind = state(request.store).messageRemindConfig;
            if (remind != null) {
                data.add("messageRemindConfig", remind.deepCopy());
            }
        }
        return data;
    }

    private Object migration(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (request.store) {
            JsonObject offer = state(request.store).migration;
            if (offer == null) {
                return null;
            }
            offer = offer.deepCopy();
            // Once the user agreed, the offer is the app to open or download (status 1).
            if (state(request.store).migrationAgreed.contains(user.uid)) {
                offer.addProperty("status", 1);
            }
            return offer;
        }
    }

    /** The user agrees to the migration offered (the agreement of an offer with status 0 or less). */
    private Object agreeMigration(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (request.store) {
            if (state(request.store).migration == null) {
                throw new ApiError(ApiError.BAD_PARAM, "没有可迁移的应用");
            }
            state(request.store).migrationAgreed.add(user.uid);
        }
        return null;
    }

    // ---- red packets

    private Object newUserAward(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (request.store) {
            if (!state(request.store).newUserAwardDrawn.add(user.uid)) {
                throw new ApiError(ALREADY_DONE, "红包已经领过了");
            }
            GiftPayShareEndpoints.setBalance(request.store, user.uid,
                    GiftPayShareEndpoints.balance(request.store, user.uid) + NEW_USER_AWARD);
        }
        JsonObject data = new JsonObject();
        data.addProperty("goldNumber", NEW_USER_AWARD);
        data.addProperty("unit", "金币");
        return data;
    }

    // ---- daily recommendation

    /** Field filterSex: the sex to recommend; the user never sees themselves. */
    private Object dailyRecommend(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String sex = request.require("filterSex");
        List<JsonObject> picked = new ArrayList<>();
        synchronized (request.store) {
            for (ApiStore.User other : request.store.users()) {
                if (picked.size() == DAILY_RECOMMEND_SIZE) {
                    break;
                }
                JsonObject profile = other.profile;
                if (other != user && profile.has("sex") && sex.equals(profile.get("sex").getAsString())) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("userId", other.uid);
                    entry.addProperty("avatar", profile.has("avatar") ? profile.get("avatar").getAsString() : "");
                    picked.add(entry);
                }
            }
        }
        JsonArray list = new JsonArray();
        picked.forEach(list::add);
        return list;
    }

    /** Fields remoteUid, source. */
    private Object accost(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiStore.User remote = request.store.userByUid(request.require("remoteUid"));
        if (remote == null || remote == user) {
            throw new ApiError(ApiError.UNKNOWN_USER, "用户不存在");
        }
        synchronized (request.store) {
            state(request.store).greetings.add(new String[]{user.uid, remote.uid, request.param("source")});
        }
        return null;
    }
}
