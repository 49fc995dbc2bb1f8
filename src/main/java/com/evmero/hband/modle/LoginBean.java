/*
 * Persists one login session with ActiveAndroid in the Login table: account, password, user ID,
 * two token strings and an expiry value, all stored as given. The boolean onlyOne column is the
 * unique key that lets a new save replace the earlier row.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Login")
public class LoginBean extends Model {
    /**
     * Column names differ from the field names by a trailing s, and the table uses the column
     * name, so renaming one stops rows saved earlier from being read into that field.
     */
    @Column(name = "pwds")
    private String pwd;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Column(name = "Accounts")
    private String Account;
    @Column(name = "UserIds")
    private String UserId;
    /**
     * Kept as text; nothing here turns it into a time or checks it.
     */
    @Column(name = "ExpiresIns")
    private String ExpiresIn;
    @Column(name = "AccessTokens")
    private String AccessToken;

    @Column(name = "RefreshTokens")
    private String RefreshToken;

    // unique column with REPLACE on conflict, so only a single login row is kept
    @Column(name = "onlyOnes", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    private boolean onlyOne;

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getExpiresIn() {
        return ExpiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        ExpiresIn = expiresIn;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        RefreshToken = refreshToken;
    }

    public boolean isOnlyOne() {
        return onlyOne;
    }

    /**
     * Because the unique key is a boolean, a true row and a false row can both exist; keeping a
     * single row relies on every save setting the same value.
     */
    public void setOnlyOne(boolean onlyOne) {
        this.onlyOne = onlyOne;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
                "onlyOne=" + onlyOne +
                ", Account='" + Account + '\'' +
                ", UserId='" + UserId + '\'' +
                ", ExpiresIn='" + ExpiresIn + '\'' +
                ", AccessToken='" + AccessToken + '\'' +
                ", RefreshToken='" + RefreshToken + '\'' +
                ", pwd='" + pwd + '\'' +
                '}';
    }
}
