/*
 * Holds a login result as five strings: account, user id, expiry, access token and refresh token.
 * The constructor sets all five at once, and each setter replaces a single value afterward.
 */
package com.evmero.hband.httputil.bean;

public class TLoginBean {

    private String Account;
    private String UserId;
    private String ExpiresIn;
    private String AccessToken;
    private String RefreshToken;

    /**
     * This is the only constructor, so Java supplies no no-argument one. Arguments are stored in
     * the order account, user id, expiry, access token, refresh token, and swapping two of them
     * still compiles.
     */
    public TLoginBean(String account, String userId, String expiresIn, String accessToken, String refreshToken) {
        this.Account = account;
        this.UserId = userId;
        this.ExpiresIn = expiresIn;
        this.AccessToken = accessToken;
        this.RefreshToken = refreshToken;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    /**
     * The expiry is kept as a string; nothing here parses it or compares it with the current time.
     */
    public String getExpiresIn() {
        return ExpiresIn;
    }

    public void setExpiresIn(String ExpiresIn) {
        this.ExpiresIn = ExpiresIn;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public void setRefreshToken(String RefreshToken) {
        this.RefreshToken = RefreshToken;
    }

    @Override
    public String toString() {
        return "TokenInfo [UserId=" + UserId + ", ExpiresIn=" + ExpiresIn + ", AccessToken=" + AccessToken + ", RefreshToken=" + RefreshToken + "]";
    }
}
