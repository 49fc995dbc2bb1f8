/*
 * Puts one account in place for the sport tests. signIn registers a password, profile and token
 * with the stub server, then stores a LoginBean carrying that token. It also saves the SpUtil
 * flags of a signed-in, non-tourist returning user with a bound watch at ADDRESS, plus a complete
 * UserBean. Tests call it in setUp after starting the server and before building any screen.
 */
package com.evmero.hband.sport;

import android.content.Context;
import android.util.Base64;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.TestApp;
import com.evmero.hband.modle.LoginBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.util.SpUtil;
import com.google.gson.JsonObject;

/**
 * A signed-in account, as LoginActivity leaves it: the server knows the account and its token, the app
 * holds the LoginBean, the account settings and a complete profile; the watch at ADDRESS is bound.
 */
final class SportAccount {
    /**
     * Account name that the tests also give to trips and sport-mode records they store.
     */
    static final String NAME = "runner@example.com";
    /**
     * Address of the bound watch; ThirdPartyTest expects it sent to the server in lowercase
     * without colons.
     */
    static final String ADDRESS = "F0:0B:A1:00:00:01";

    private SportAccount() {
    }

    static void signIn(StubServer server) {
        JsonObject profile = new JsonObject();
        profile.addProperty("Account", NAME);
        profile.addProperty("UserId", "1");
        JsonObject entry = new JsonObject();
        entry.addProperty("password", "123456");
        entry.add("profile", profile);
        server.accounts.put(NAME, entry);
        // Token tok1 maps to the account; the LoginBean below carries the same token.
        server.tokens.put("tok1", NAME);

        Context app = TestApp.app();
        LoginBean login = new LoginBean();
        login.setOnlyOne(true);
        login.setAccount(NAME);
        // The value is "token " followed by the Base64 of tok1; NO_WRAP keeps the encoding free of
        // line breaks.
        login.setAccessToken("token " + Base64.encodeToString("tok1".getBytes(), Base64.NO_WRAP));
        login.save();
        SpUtil.saveString(app, "info_account_name", NAME);
        SpUtil.saveBoolean(app, "account_is_tourist", false);
        SpUtil.saveBoolean(app, "is_firstime_use", false);
        SpUtil.saveBoolean(app, "never_login_in", false);
        // The last connected address and the bound flag together describe a bound watch at
        // ADDRESS.
        SpUtil.saveString(app, "ble_last_connect_address", ADDRESS);
        SpUtil.saveBoolean(app, "ble_is_binder", true);
        UserBean user = new UserBean();
        user.setAccount(NAME);
        user.setSex("0");
        user.setBirthDate("1990-01-01");
        user.setStature("175");
        user.setWeight("70");
        user.setSkinColor(1);
        user.save();
        // The profile is kept both through the bean's own save and through SqlHelperUtil.
        SqlHelperUtil.saveUserBean(app, user);
        SqlHelperUtil.updateAccount(app);
    }
}
