/*
 * Holds the current user's token string in one lazily created shared instance; the token is empty
 * rather than null until setTocken is called.
 */
package com.welnelio.test.manager;

/**
 * 用户token管理类
 */
public class UserTokenManager {
    public static UserTokenManager userTokenManager;
    private String tocken = "";

    public static UserTokenManager getInstance() {
        if (userTokenManager == null) {
            synchronized (UserTokenManager.class) {
                if (userTokenManager == null) {
                    userTokenManager = new UserTokenManager();
                }
            }
        }
        return userTokenManager;
    }

    public String getTocken() {
        return tocken;
    }

    public void setTocken(String tocken) {
        this.tocken = tocken;
    }
}
