/*
 * Holds the signed-in user in a single process-wide instance. init must run once with the
 * Application before save, logout or any prefs read, because it sets the context those calls use
 * and loads the saved user. save replaces the in-memory model and the stored JSON together. logout
 * first writes the default-community entry and then clears both. The user is read from memory,
 * while the default community is read from prefs on every call.
 */
package com.dalmevik.splife.manager;

import android.app.Application;
import android.content.Context;

import com.dalmevik.library.utils.PrefsUtil;
import com.dalmevik.splife.model.CommunityListModel;
import com.dalmevik.splife.model.StaffListModel;
import com.dalmevik.splife.model.UserModel;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

/**
 * Keeps the signed-in user, stored as JSON in the prefs like KeysManager's keys. When no one is
 * signed in, getUserModel gives an empty model. At logout the user's community stays behind as
 * the default community, which the community lists highlight for a signed-out user.
 */
public class UserManager {
    private static final String SP_USER = "UserModel";
    private static final String SP_DEFAULT_COMMUNITY = "DefaultCommunity";
    private static final String SP_PROFIT_COMMUNITY = "ProfitCommuntity";
    private Context mContext;
    /**
     * Starts as the empty model, so getUserModel and isLogin never see null, even before init.
     */
    private UserModel userModel = noUser();

    /**
     * The holder class delays creating the instance until getInstance is first called. JVM class
     * initialization makes that happen exactly once, even across threads.
     */
    private static class Holder {
        private static UserManager instance = new UserManager();
    }

    public static UserManager getInstance() {
        return Holder.instance;
    }

    public void init(Application app) {
        mContext = app.getApplicationContext();
        String json = PrefsUtil.read(mContext, SP_USER, "");
        // An empty stored string means no one is signed in. Otherwise Gson rebuilds the model from
        // the saved JSON.
        userModel = json.equals("") ? noUser() : new Gson().fromJson(json, UserModel.class);
    }

    /**
     * The model of no one signed in: no id, no community, no staff identity.
     */
    private static UserModel noUser() {
        UserModel model = new UserModel();
        model.setStaffList(new ArrayList<StaffListModel>());
        return model;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public boolean isLogin() {
        // The empty model sets no id, so this is false for it, and any id of zero or less also
        // counts as signed out.
        return userModel.getUserID() > 0;
    }

    public void save(UserModel model) {
        userModel = model;
        PrefsUtil.write(mContext, SP_USER, new Gson().toJson(model));
    }

    public void logout() {
        CommunityListModel community = null;
        // Only a community with a positive id is kept. Otherwise an empty string is written, which
        // also erases a default left by an earlier user.
        if (userModel.getCommunityID() > 0) {
            community = new CommunityListModel();
            community.setCommunityID(userModel.getCommunityID());
            community.setCommunityName(userModel.getCommunityName());
        }
        PrefsUtil.write(mContext, SP_DEFAULT_COMMUNITY, community == null ? "" : new Gson().toJson(community));
        // Memory and prefs are both reset, so a restart of the app also finds no one signed in.
        userModel = noUser();
        PrefsUtil.write(mContext, SP_USER, "");
    }

    /**
     * The community of the last user who signed out, or null.
     */
    public CommunityListModel getDefaultCommunity() {
        String json = PrefsUtil.read(mContext, SP_DEFAULT_COMMUNITY, "");
        return json.equals("") ? null : new Gson().fromJson(json, CommunityListModel.class);
    }

    /**
     * The device token that push messages reach this phone by.
     */
    public String GetToken() {
        // The value is asked of the push SDK on each call and is not cached here.
        return PushAgent.getInstance(mContext).getRegistrationId();
    }

    public void saveProfitCommuntity(String communityJson) {
        // Stores the JSON text exactly as given. Nothing in this class reads it back.
        PrefsUtil.write(mContext, SP_PROFIT_COMMUNITY, communityJson);
    }
}
