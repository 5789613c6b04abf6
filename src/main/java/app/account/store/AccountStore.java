/*
 * Declares the storage operations for account data: the current user id, the list and single
 * records of AccountUser, per-user sessions, one guest account with its own session and user
 * record, and single per-user fields such as login type, unread count, phone number, area code,
 * name and receipt notification.
 */
package app.account.store;

import com.talvetra.moarch.account.AccountUser;

import java.util.List;

/**
 * 账户存储
 */
public interface AccountStore {

    void saveCurrentUserId(String userId);

    String getCurrentUserId();

    void saveAccounts(List<AccountUser> list);

    void saveAccountUser(AccountUser user);

    void saveAccountReceiptNotification(String userId, boolean notify);

    AccountUser getAccountUser(String userId);

    List<AccountUser> getAccountUserList();

    void saveAccountSession(String userId, String session);

    /**
     * The guest account is handled apart from the per-user methods: clearGuestAccountSession drops
     * only its session, and removeGuestAccount takes no id.
     */
    void saveGuestAccount(String guestId, String session);

    void clearGuestAccountSession();

    void clearAccountSession(String userId);

    void saveGuestAccountUser(AccountUser user);

    AccountUser getGuestAccountUser();

    void removeGuestAccount();

    void removeAccount(String userId);

    void saveLoginType(String userId, int loginType);

    void saveAccountUnreadMessage(String userId, int unreadCount);

    void saveAccountPhoneNumber(String userId, String phoneNumber);

    void saveAreaCode(String userId, String areaCode);

    void saveAccountName(String userId, String name);
}
