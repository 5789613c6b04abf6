package app.session.account;

import com.talvetra.moremo.account.OwnUser;

/**
 * 帐号持久化
 */
public interface AccountStore {
    /**
     * 获取系统当前已经登录的账号
     *
     * @return 当前登录账号的userId
     */
    String getCurrentUserId();

    /**
     * 获取当前用户的UserToken
     *
     * @param userId 用户ID
     */
    String getUserToken(String userId);


    /**
     * 获取该账户的用户详细信息
     *
     * @param userId 用户ID
     * @return 用户对象
     */
    OwnUser getUser(String userId);

    /**
     * 获取当前用户的IMToken
     *
     * @param userId 用户ID
     */
    String getUserIMToken(String userId);

    /**
     * 保存当前登录的账号
     *
     * @param userId 用户ID
     */
    void saveCurrentUserId(String userId);

    /**
     * 保存该用户Token
     *
     * @param userId    用户ID
     * @param userToken 用户token
     */
    void saveUserToken(String userId, String userToken);

    /**
     * 保存该用户的详细信息
     *
     * @param user 要保存的用户信息
     */
    void saveUser(OwnUser user);


    /**
     * 保存IMToken
     *
     * @param userId  用户ID
     * @param imToken 用户IMToken
     */
    void saveUserIMToken(String userId, String imToken);

    /**
     * 清除系统中当前登陆的账号
     */
    void clearCurrentUserId();

    /**
     * 清除系统中登陆账户的usertoken
     *
     * @param userId 用户ID
     */
    void clearUserToken(String userId);


    /**
     * 清除系统中该用户的IMToken
     *
     * @param userId 用户ID
     */
    void clearUserIMToken(String userId);

    /**
     * 移除该用户信息
     *
     * @param userId 用户ID
     */
    void removeUser(String userId);
}
