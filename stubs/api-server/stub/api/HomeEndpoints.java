/*
 * Stand-in for the app's API server: the home screen's endpoints. /home/config gives the user's
 * home config (newUser until the new-user red packet is drawn); the daily sign-in keeps each
 * user's signed-in days (a streak of up to seven, one sign-in a day, the day's award from the
 * sign-in table); the new-user red packet can be drawn once and credits its coins to the wallet
 * of GiftPayShareEndpoints; /feed/daily recommends users of the asked sex from the accounts held,
 * and /settle/accost records a greeting to one of them. /data/move/force/update gives the
 * migration the server offers (none until offerMigration sets one).
 * The state belongs to the ApiStore of the running server.
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class HomeEndpoints implements EndpointGroup {

    /** A request the user's state refuses (signed in already today, award drawn already). */
    public static final int ALREADY_DONE = 430001;
    /** The award of each day of a seven-day streak, in coins. */
    private static final int[] SIGN_IN_AWARDS = {5, 10, 15, 20, 25, 30, 50};
    private static final int NEW_USER_AWARD = 100;
    private static final int DAILY_RECOMMEND_SIZE = 9;

    /** The home state of one server (guarded by its ApiStore). */
    static class State {
        /** Days of the current sign-in streak and the last day signed in, by uid. */
        final Map<String, LocalDate> lastSignIn = new HashMap<>();
        final Map<String, Integer> streak = new HashMap<>();
        final Set<String> newUserAwardDrawn = new HashSet<>();
        /** Greetings sent: {sender uid, receiver uid, source}. */
        final List<String[]> greetings = new ArrayList<>();
        /** The migration offered (AppMigrateDuiduiResp's fields), or null for none. */
        JsonObject migration;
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
        routes.post("/task/signin/query", this::signInQuery);
        routes.post("/task/signin/done", this::signIn);
        routes.post("/task/award/newUserAward", this::newUserAward);
        routes.post("/feed/daily", this::dailyRecommend);
        routes.post("/settle/accost", this::accost);
        routes.post("/data/move/force/update", this::migration);
    }

    /** Sets the migration the server offers every user (null for none). */
    public static void offerMigration(ApiStore store, JsonObject offer) {
        synchronized (store) {
            state(store).migration = offer;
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
        }
        return data;
    }

    private Object migration(ApiRequest request) throws ApiError {
        request.user();
        synchronized (request.store) {
            JsonObject offer = state(request.store).migration;
            return offer == null ? null : offer.deepCopy();
        }
    }

    // ---- daily sign-in

    /** Days of the streak that still counts today (a missed day ends it). */
    private static int streakToday(State state, String uid, LocalDate today) {
        LocalDate last = state.lastSignIn.get(uid);
        if (last == null || last.isBefore(today.minusDays(1))) {
            return 0;
        }
        return state.streak.getOrDefault(uid, 0);
    }

    private Object signInQuery(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        LocalDate today = LocalDate.now();
        JsonObject data = new JsonObject();
        synchronized (request.store) {
            State state = state(request.store);
            boolean signedToday = today.equals(state.lastSignIn.get(user.uid));
            int days = streakToday(state, user.uid, today) % SIGN_IN_AWARDS.length;
            if (signedToday && days == 0) {
                days = SIGN_IN_AWARDS.length;
            }
            data.addProperty("currentDay", signedToday ? days : days + 1);
            data.addProperty("currentDaySignIn", signedToday);
            JsonArray info = new JsonArray();
            for (int day = 1; day <= SIGN_IN_AWARDS.length; day++) {
                JsonObject entry = new JsonObject();
                entry.addProperty("signInDay", day);
                entry.addProperty("signInStatus", day <= days);
                entry.addProperty("todayIsSignIn", signedToday && day == days);
                entry.addProperty("award", SIGN_IN_AWARDS[day - 1] + "金币");
                info.add(entry);
            }
            data.add("signInInfo", info);
        }
        return data;
    }

    private Object signIn(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        LocalDate today = LocalDate.now();
        int award;
        synchronized (request.store) {
            State state = state(request.store);
            if (today.equals(state.lastSignIn.get(user.uid))) {
                throw new ApiError(ALREADY_DONE, "今天已经签到过了");
            }
            int day = streakToday(state, user.uid, today) % SIGN_IN_AWARDS.length + 1;
            state.lastSignIn.put(user.uid, today);
            state.streak.put(user.uid, day);
            award = SIGN_IN_AWARDS[day - 1];
            GiftPayShareEndpoints.setBalance(request.store, user.uid,
                    GiftPayShareEndpoints.balance(request.store, user.uid) + award);
        }
        JsonObject data = new JsonObject();
        data.addProperty("award", award + "金币");
        data.addProperty("title", "签到成功");
        data.addProperty("desc", "连续签到奖励更多");
        return data;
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
