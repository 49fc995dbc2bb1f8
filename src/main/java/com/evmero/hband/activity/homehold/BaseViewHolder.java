/*
 * Base for the home-screen card holders. The constructor binds the annotated views with
 * ButterKnife, and setContext supplies the fragment and activity. updateView stores the date and
 * the 24-hour flag, then calls the subclass's changeTheme. The fields are package-private so
 * subclasses read them directly, and setContext must run before any update that uses the activity
 * or context.
 */
package com.evmero.hband.activity.homehold;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.evmero.hband.activity.fragment.HomeFragment;

public abstract class BaseViewHolder implements View.OnClickListener {

    boolean mHomeModelIs24;
    HomeFragment mHomeFragment;
    Activity mHomeActivity;
    Context mHomeContext;
    String mHomeDate;


    public BaseViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }


    public void setContext(HomeFragment fragment, Activity activity) {
        mHomeFragment = fragment;
        mHomeActivity = activity;
        // Dereferences activity, so setContext needs a non-null activity.
        mHomeContext = mHomeActivity.getApplicationContext();
    }

    public void updateView(boolean modelIs24, String date) {
        this.mHomeDate = date;
        this.mHomeModelIs24 = modelIs24;
        // Runs after both fields are set, so changeTheme can read them.
        changeTheme();
    }

    abstract void changeTheme();

    public abstract void onFragmentResume();

    public abstract void onFragmentPause();
}
