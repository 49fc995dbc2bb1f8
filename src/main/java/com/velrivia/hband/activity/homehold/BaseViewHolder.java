/*
 * Base for home-screen cards. The constructor binds annotated views with ButterKnife, and
 * setContext stores the hosting fragment and activity. updateView records the date and 24-hour
 * flag before calling the subclass's changeTheme, so setContext should come first.
 */
package com.velrivia.hband.activity.homehold;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.velrivia.hband.activity.fragment.HomeFragment;

public abstract  class BaseViewHolder implements View.OnClickListener{
     String mHomeDate;
     boolean mHomeModelIs24;
     HomeFragment mHomeFragment;
    Activity mHomeActivity;
    Context mHomeContext;
    public BaseViewHolder(View view){
        ButterKnife.bind(this,view);
    }
    public void setContext(HomeFragment fragment,Activity activity,Context context){
        this.mHomeFragment = fragment;
        this.mHomeActivity = activity;
        // The activity, not the context argument, becomes mHomeContext.
        this.mHomeContext = activity;
    }
    public void updateView(boolean modelIs24,String homeDate){
        this.mHomeDate = homeDate;
        this.mHomeModelIs24 = modelIs24;
        changeTheme();
    }

    abstract void changeTheme();
}
