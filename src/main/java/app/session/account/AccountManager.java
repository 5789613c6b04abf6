/*
 * Keeps the app's current account in memory and in an AccountStore, and reports each account
 * change to local listeners and, when asked, to the app's other processes. Each public action
 * copies the caller's bundle, adds the user id and any payload, and runs handleEvent, which
 * applies the event and writes the store. If isDistributeEvent is true, the action then broadcasts
 * the same bundle. The receiver built in the constructor replays those broadcasts in other
 * processes through applyEvent without writing the store. applyEvent is where the login, online,
 * offline, logout, remove, user-update and IM-login events change currentUser and currentUserId,
 * and it notifies listeners after each event that does not throw.
 */
package app.session.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.account.IUser;
import com.talvetra.moremo.account.OwnUser;

import app.util3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用户账户管理
 */
@SuppressWarnings("WeakerAccess")
public class AccountManager {
    /**
     * May be null; every store access checks for null, so the manager then keeps state in memory
     * only.
     */
    public AccountStore accountStore;
    /**
     * Used for the package name that scopes the broadcast action and permission, and to send
     * broadcasts.
     */
    public Context appContext;

    // 实现传递多进程的事件
    public BroadcastReceiver receiver;

    public AccountManager(Context context, AccountStore accountStore) {
        this.accountStore = accountStore;
        this.appContext = context;

        // The receiver field has no initializer, so it is always null here and each instance
        // registers its own receiver.
        if (receiver == null) {
            // The action string must match the one broadcastEvent sets, or relayed events are
            // never received.
            IntentFilter intentFilter = new IntentFilter(context.getPackageName() + ".ACTION_ACCOUNT_EVENT");
            intentFilter.setPriority(1000);
            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    VdsAgent.onBroadcastReceiver(this, context, intent);
                    //避免重复广播过来
                    if (android.os.Process.myUid() != intent.getIntExtra("KEY_FROM_UID", -999)) {
                        return;
                    }
                    // Drops broadcasts sent by this same process, which already applied the event
                    // through handleEvent before broadcasting it.
                    if (android.os.Process.myPid() == intent.getIntExtra("KEY_FROM_PID", -999)) {
                        return;
                    }

                    // The class loader is set so a serialized OwnUser under ACCOUNT_USER_KEY_USER
                    // can be read back from the extras.
                    intent.setExtrasClassLoader(OwnUser.class.getClassLoader());
                    // A missing event code reads as -999, which hits the default case and only
                    // notifies listeners.
                    int event = intent.getIntExtra("KEY_EVENT", -999);
                    // Passing false means replayed events change memory only, so the store is
                    // written only by the process that started the event.
                    relayEvent(AccountManager.this, event, intent.getExtras(), false);
                }
            };

            // On API 33 and later the receiver is registered as not exported; older versions
            // instead require the sender to hold the package's ACCOUNT_EVENT permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter, context.getPackageName() + ".permission.ACCOUNT_EVENT", null);
            }

        }
    }

    /**
     * The last argument becomes applyEvent's tagPersistence flag, not a broadcast switch.
     */
    public static void relayEvent(AccountManager am, int event, Bundle data, boolean isDistributeEvent) {
        am.applyEvent(event, data, isDistributeEvent);
    }


    // 当前用户信息
    public OwnUser currentUser;
    /**
     * Copy-on-write, so listeners can be added or removed while an event is being delivered.
     */
    public List<AccountEventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Cached id, filled lazily from the store by getCurrentUserId and replaced by login and
     * online.
     */
    public String currentUserId;

    /**
     * 帐号登陆
     *
     * @param userId    用户ID
     * @param userToken 用户登陆TOKEN
     */
    public void login(String userId, String userToken) {
        // The short overloads pass no extra bundle and do not broadcast.
        login(userId, userToken, null, false);
    }

    /**
     * 帐号登陆
     *
     * @param userId    用户ID
     * @param userToken 用户登陆TOKEN
     * @param bundle    传递 event 的同时，传递额外数据
     */
    public void login(String userId, String userToken, Bundle bundle) {
        login(userId, userToken, bundle, false);
    }


    /**
     * 帐号登陆
     *
     * @param userId    用户ID
     * @param userToken 用户登陆TOKEN
     * @param bundle    传递 event 的同时，传递额外数据
     */
    public void login(String userId, String userToken, Bundle bundle, boolean isDistributeEvent) {
        // Extras are copied into a new bundle, so the caller's bundle gets none of the keys added
        // here or by broadcastEvent.
        Bundle realBundle = new Bundle();
        if (bundle != null) {
            realBundle.putAll(bundle);
        }
        realBundle.putString("ACCOUNT_USER_KEY_USER_ID", userId);
        realBundle.putString("ACCOUNT_USER_KEY_USER_SESSION", userToken);
        // The event is applied locally first; if applyEvent throws, nothing is broadcast.
        handleEvent(102, realBundle);

        if (isDistributeEvent) {
            broadcastEvent(102, realBundle);
        }

    }


    /**
     * Needs a prior login: applyEvent throws unless the loaded user for userId exists and has
     * logged in.
     */
    public void loginIM(String userId, String imToken, Bundle bundle, boolean isDistributeEvent) {
        Bundle realBundle = new Bundle();
        if (bundle != null) {
            realBundle.putAll(bundle);
        }
        realBundle.putString("ACCOUNT_USER_KEY_USER_ID", userId);
        realBundle.putString("ACCOUNT_USER_KEY_USER_IMTOKEN", imToken);
        handleEvent(106, realBundle);

        if (isDistributeEvent) {
            broadcastEvent(106, realBundle);
        }
    }

    /**
     * 帐号设置上线状态
     *
     * @param userId 用户ID
     */
    public void online(String userId) {
        online(userId, null, false);
    }

    /**
     * 帐号设置上线状态
     *
     * @param userId 用户ID
     * @param bundle 传递 event 的同时，传递额外数据
     */
    public void online(String userId, Bundle bundle) {
        online(userId, bundle, false);
    }

    /**
     * 帐号设置上线状态
     *
     * @param userId 用户ID
     * @param bundle 传递 event 的同时，传递额外数据
     */
    public void online(String userId, Bundle bundle, boolean isDistributeEvent) {
        Bundle realBundle = new Bundle();
        if (bundle != null) {
            realBundle.putAll(bundle);
        }
        realBundle.putString("ACCOUNT_USER_KEY_USER_ID", userId);
        // Throws unless a user for this id is cached or in the store and has logged in.
        handleEvent(100, realBundle);

        if (isDistributeEvent) {
            broadcastEvent(100, realBundle);
        }
    }

    /**
     * 帐号下线
     *
     * @param userId 用户ID
     */
    public void offline(String userId) {
        offline(userId, null, false);
    }

    /**
     * 帐号下线
     *
     * @param userId 用户ID
     * @param bundle 传递 event 的同时，传递额外数据
     */
    public void offline(String userId, Bundle bundle) {
        offline(userId, bundle, false);
    }

    /**
     * 帐号下线
     *
     * @param userId 用户ID
     * @param bundle 传递 event 的同时，传递额外数据
     */
    public void offline(String userId, Bundle bundle, boolean isDistributeEvent) {
        Bundle realBundle = new Bundle();
        if (bundle != null) {
            realBundle.putAll(bundle);
        }
        realBundle.putString("ACCOUNT_USER_KEY_USER_ID", userId);
        // An unknown user is left unchanged, but listeners are still notified with event 101.
        handleEvent(101, realBundle);

        if (isDistributeEvent) {
            broadcastEvent(101, realBundle);
        }
    }

    /**
     * 帐号退出
     *
     * @param userId 用户ID
     */
    public void logout(String userId) {
        logout(userId, null, false);
    }

    /**
     * 帐号退出
     *
     * @param userId 用户ID
     * @param bundle 传递 event 的同时，传递额外数据
     */
    public void logout(String userId, Bundle bundle) {
        logout(userId, bundle, false);
    }

    /**
     * 帐号退出
     *
     * @param userId 用户ID
     * @param bundle 传递 event 的同时，传递额外数据
     */
    public void logout(String userId, Bundle bundle, boolean isDistributeEvent) {
        Bundle realBundle = new Bundle();
        if (bundle != null) {
            realBundle.putAll(bundle);
        }
        realBundle.putString("ACCOUNT_USER_KEY_USER_ID", userId);
        // If the user is online, listeners receive 101 (offline) before 103 for this call.
        handleEvent(103, realBundle);

        if (isDistributeEvent) {
            broadcastEvent(103, realBundle);
        }
    }

    /**
     * 注销(删除)帐号
     *
     * @param userId 用户ID
     */
    public void removeUser(String userId) {
        removeUser(userId, null, false);
    }

    /**
     * 注销(删除)帐号
     *
     * @param userId 用户ID
     * @param bundle 传递 event 的同时，传递额外数据
     */
    public void removeUser(String userId, Bundle bundle) {
        removeUser(userId, bundle, false);
    }

    /**
     * 注销(删除)帐号
     *
     * @param userId 用户ID
     * @param bundle 传递 event 的同时，传递额外数据
     */
    public void removeUser(String userId, Bundle bundle, boolean isDistributeEvent) {
        Bundle realBundle = new Bundle();
        if (bundle != null) {
            realBundle.putAll(bundle);
        }
        realBundle.putString("ACCOUNT_USER_KEY_USER_ID", userId);
        // Drops the in-memory user but does not clear currentUserId.
        handleEvent(105, realBundle);

        if (isDistributeEvent) {
            broadcastEvent(105, realBundle);
        }
    }

    /**
     * 更新用户信息
     *
     * @param userId 用户ID
     * @param user   用户信息
     */
    public void updateUserInfo(String userId, IUser user) {
        updateUserInfo(userId, user, null, false);
    }

    /**
     * 更新用户信息
     *
     * @param userId 用户ID
     * @param user   用户信息
     * @param bundle 传递 event 的同时，传递额外数据
     */
    public void updateUserInfo(String userId, IUser user, Bundle bundle) {
        updateUserInfo(userId, user, bundle, false);
    }

    /**
     * 更新用户信息
     *
     * @param userId 用户ID
     * @param user   用户信息
     * @param bundle 传递 event 的同时，传递额外数据
     */
    public void updateUserInfo(String userId, IUser user, Bundle bundle, boolean isDistributeEvent) {
        Bundle realBundle = new Bundle();
        if (bundle != null) {
            realBundle.putAll(bundle);
        }
        realBundle.putString("ACCOUNT_USER_KEY_USER_ID", userId);
        // The IUser is stored as a Serializable, both for local handling and for the broadcast.
        realBundle.putSerializable("ACCOUNT_USER_KEY_USER", user);
        // Throws if there is no cached or stored user for userId, or if user is null.
        handleEvent(104, realBundle);

        if (isDistributeEvent) {
            broadcastEvent(104, realBundle);
        }
    }


    /**
     * Marks the update as a guest account; this path never broadcasts.
     */
    public void updateGuestInfo(String userId, IUser user) {
        Bundle realBundle = new Bundle();
        realBundle.putBoolean("ACCOUNT_USER_KEY_GUEST", true);
        updateUserInfo(userId, user, realBundle);
    }

    /**
     * 帐号设置上线状态
     *
     * @param userId 用户ID
     */
    public void online(String userId, boolean isDistributeEvent) {
        online(userId, null, isDistributeEvent);
    }

    /**
     * 帐号登陆
     *
     * @param userId    用户ID
     * @param userToken 用户登陆TOKEN
     */
    public void login(String userId, String userToken, boolean isDistributeEvent) {
        login(userId, userToken, null, isDistributeEvent);
    }

    /**
     * 帐号下线
     *
     * @param userId 用户ID
     */
    public void offline(String userId, boolean isDistributeEvent) {
        offline(userId, null, isDistributeEvent);
    }

    /**
     * 帐号退出
     *
     * @param userId 用户ID
     */
    public void logout(String userId, boolean isDistributeEvent) {
        logout(userId, null, isDistributeEvent);
    }

    /**
     * 更新用户信息
     *
     * @param userId 用户ID
     * @param user   用户信息
     */
    public void updateUserInfo(String userId, IUser user, boolean isDistributeEvent) {
        updateUserInfo(userId, user, null, isDistributeEvent);
    }

    /**
     * 注销(删除)帐号
     *
     * @param userId 用户ID
     */
    public void removeUser(String userId, boolean isDistributeEvent) {
        removeUser(userId, null, isDistributeEvent);
    }

    /**
     * 获取当前账户ID,如果没有则返回null
     */
    public String getCurrentUserId() {
        String userId = currentUserId;
        // Reads the store only while the cache is null; a null from the store keeps the cache
        // null, so the next call reads again.
        if (userId == null && accountStore != null) {
            userId = accountStore.getCurrentUserId();
            currentUserId = userId;
        }
        return userId;
    }

    /**
     * 获取当前用户信息
     */
    public OwnUser getCurrentUser() {
        OwnUser user = null;
        String userId = getCurrentUserId();
        // An empty id is treated like a missing one and goes straight to the fallback user.
        if (!StringUtils.isEmpty(userId)) {
            user = loadUser(userId);
        }

        if (user == null) {
            // The fallback is never null, so getCurrentUser always returns a user.
            user = getTrickUser();
        }

        return user;
    }

    /**
     * 获取当前账户",如果没有则返回一个未登录的用户信息
     */
    public OwnUser getTrickUser() {
        // A new offline user on each call; nothing keeps it, so changes made to it are lost.
        OwnUser user = new OwnUser();
        user.setOnline(false);
        return user;
    }


    /**
     * 判断用户是否已经登陆
     *
     * @return true表示登陆，false表示未登陆
     */
    public boolean isOnline() {
        OwnUser currentUser = getCurrentUser();
        // Needs both a completed login and the online flag; isAPILogin checks only the flag.
        return currentUser != null && currentUser.hasLogin() && currentUser.isOnline();
    }

    /**
     * 获取当前用户的上下线状态
     */
    public boolean isAPILogin() {
        OwnUser currentUser = getCurrentUser();
        return currentUser != null && currentUser.isOnline();
    }

    //load通过userId对应的用户信息
    public final OwnUser loadUser(String userId) {
        // One user is cached. It is reloaded only when the id differs, for example cached "a" then
        // loadUser("b") replaces currentUser with the store's "b", or null if the store has none.
        // A null id returns the cache unchanged.
        if (userId != null && (currentUser == null || !userId.equals(currentUser.getUserId()))) {
            currentUser = accountStore != null ? accountStore.getUser(userId) : null;
        }

        return currentUser;
    }


    /**
     * 注册账户事件监听
     *
     * @param accountEventListener 账户事件回调
     */
    public void registerAccountEventListener(AccountEventListener accountEventListener) {
        // Duplicates are allowed; a listener added twice is called twice, and each unregister
        // removes one entry.
        listeners.add(accountEventListener);
    }


    /**
     * 注销账户事件监听
     */
    public void unregisterAccountEventListener(AccountEventListener accountEventListener) {
        listeners.remove(accountEventListener);
    }


    /**
     * 分发事件消息
     *
     * @param event 事件ID
     * @param data  回调方法的参数
     */
    public final void notifyListeners(int event, Bundle data) {

        // Called from applyEvent, so listeners run on the caller's thread while the manager's lock
        // is held.
        if (listeners.size() > 0) {
            List<AccountEventListener> listenersClone = new ArrayList<>(listeners);
            for (AccountEventListener accountEventListener:listenersClone){
                // An exception from a listener skips the remaining listeners and propagates out of
                // the account action.
                accountEventListener.onAccountEvent(event, data);
            }
        }
    }


    /***
     * 发广播（发事件到其他进程）
     */
    public final void broadcastEvent(int event, Bundle data) {
        Intent i = new Intent();
        // Writes the event code into the given bundle itself, which local listeners already
        // received.
        data.putInt("KEY_EVENT", event);
        i.putExtras(data);
        // Limiting the intent to our package keeps the event inside the app.
        i.setPackage(appContext.getPackageName());
        i.setAction(appContext.getPackageName() + ".ACTION_ACCOUNT_EVENT");
        // The sender's pid and uid let receivers skip the sending process and ignore other apps.
        i.putExtra("KEY_FROM_PID", android.os.Process.myPid());
        i.putExtra("KEY_FROM_UID", android.os.Process.myUid());
        appContext.sendBroadcast(i);
    }

    //处理对应的事件
    public final synchronized void handleEvent(int event, Bundle data) {
        // Local events always persist; only relayed events skip the store.
        applyEvent(event, data, true);
    }

    //处理不同的事件
    public final synchronized void applyEvent(int event, Bundle data, boolean tagPersistence) {
        // With no id, loadUser returns whatever user is cached.
        String userId = data.getString("ACCOUNT_USER_KEY_USER_ID", null);
        OwnUser user = loadUser(userId);

        switch (event) {
            case 102: { // 登录
                String token = data.getString("ACCOUNT_USER_KEY_USER_SESSION");
                // A login with no known user creates one and makes it the cached user.
                if (user == null) {
                    user = new OwnUser();
                    currentUser = user;
                }
                user.setUserId(userId);
                user.setOnline(true);
                user.setToken(token);
                currentUserId = userId;

                // Only the current id and token are persisted; the user object is saved by event
                // 104.
                if (accountStore != null && tagPersistence) {
                    accountStore.saveCurrentUserId(userId);
                    accountStore.saveUserToken(userId, token);
                }
            }
            break;
            case 104: { // 更新用户信息
                IUser userBase = (IUser) data.getSerializable("ACCOUNT_USER_KEY_USER");
                if (userBase == null) {
                    // Both checks run before any change, so a failed update leaves state unchanged
                    // and notifies nobody.
                    throw new IllegalArgumentException("user info is null");
                }
                if (user == null) {
                    throw new IllegalStateException("user not exist");
                }

                // An OwnUser source copies its online flag, token and base user, and replaces the
                // base only when it is non-null. Any other IUser replaces only the base user.
                if (userBase instanceof OwnUser) {
                    user.setUserId(userId);
                    user.setOnline(((OwnUser) userBase).isOnline());
                    user.setToken(((OwnUser) userBase).getToken());
                    IUser subBase = ((OwnUser) userBase).getBase();
                    if (subBase != null) {
                        user.setUser(subBase);
                    }
                } else {
                    user.setUser(userBase);
                }

                // This path can set the guest flag but never clears it.
                if (data != null && data.getBoolean("ACCOUNT_USER_KEY_GUEST", false) == true) {
                    user.setGuestUser(true);
                }
                if (accountStore != null && tagPersistence) {
                    accountStore.saveUser(user);
                }
            }
            break;
            case 100: { // 上线
                if (user == null) {
                    throw new IllegalArgumentException("user not exist");
                }
                // hasLogin must already be true, so online follows a login or a stored logged-in
                // user.
                if (!user.hasLogin()) {
                    throw new IllegalStateException(" user has not logged in");
                }
                // Switching online also makes this id the current one, in memory and in the store.
                currentUserId = userId;
                user.setOnline(true);
                if (accountStore != null && tagPersistence) {
                    accountStore.saveCurrentUserId(userId);
                }

            }
            break;
            case 101: { // 下线
                if (user != null) {
                    // Clears the stored current id but keeps the in-memory currentUserId.
                    user.setOnline(false);

                    if (accountStore != null && tagPersistence) {
                        accountStore.clearCurrentUserId();
                    }
                }
            }
            break;
            case 103: { // 退出

                if (user != null && user.isOnline()) {
                    // The recursive call notifies listeners with 101 before this case's own 103
                    // notification.
                    applyEvent(101, data, tagPersistence);
                }

                // The cached id is cleared only when it matches the user logging out.
                if (currentUserId != null && currentUserId.equals(userId)) {
                    currentUserId = null;
                }

                // The cached user is dropped even when it belongs to a different id.
                currentUser = null;
                if (accountStore != null && tagPersistence) {
                    accountStore.removeUser(userId);
                }
            }
            break;
            case 105: { // 删除帐号
                // currentUserId is kept, so the next getCurrentUser reloads by that id from the
                // store.
                currentUser = null;
                if (accountStore != null && tagPersistence) {
                    accountStore.removeUser(userId);
                }

            }
            break;
            case 106: { // IM登录

                // The IM token is attached only to an existing user who has logged in.
                if (user == null) {
                    throw new IllegalArgumentException("user not exist before im login");
                }

                if (!user.hasLogin()) {
                    throw new IllegalStateException(" user has not logged in before im login");
                }

                String imToken = data.getString("ACCOUNT_USER_KEY_USER_IMTOKEN");

                user.setImToken(imToken);

                if (accountStore != null && tagPersistence) {
                    // Only the IM token is saved here; the rest of the user record is unchanged.
                    accountStore.saveUserIMToken(userId, imToken);
                }

            }
            break;


            // Unknown codes change nothing but still reach the listeners.
            default:
                break;
        }

        // Runs after every case that did not throw, with the same bundle that was passed in.
        notifyListeners(event, data);
    }

    /**
     * Called synchronously while the manager's lock is held, so a listener that waits on another
     * thread calling into the manager will block.
     */
    public interface AccountEventListener {
        /**
         * 账号事件回调方法
         *
         * @param event 事件ID
         * @param data  回调方法的参数
         */
        void onAccountEvent(int event, Bundle data);
    }

}
