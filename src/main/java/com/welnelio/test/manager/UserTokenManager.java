package com.welnelio.test.manager;

/**
 * 用户token管理类
 */
public class UserTokenManager {
    public static UserTokenManager userLoginManager;
    /**
     * Starts as "" rather than null, so callers get an empty string until setTocken is called.
     */
    private String tocken = "";

    public static UserTokenManager getInstance() {
        if (userLoginManager == null) {
            synchronized (UserTokenManager.class) {
                if (userLoginManager == null) {
                    userLoginManager = new UserTokenManager();
                }
            }
        }
        return userLoginManager;
    }

    public String getTocken() {
        return tocken;
    }

    public void setTocken(String tocken) {
        this.tocken = tocken;
    }
}
