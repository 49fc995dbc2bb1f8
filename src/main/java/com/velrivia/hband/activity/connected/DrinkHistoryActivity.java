/*
 * Shows drink records from SqlHelperUtil in a RecyclerView. initVew supplies the inflated layout,
 * and initData sets the header title, loads the list and then builds the adapter around it. The
 * load has to come before the adapter is built, because the adapter is given whatever list the
 * field holds at that moment. onResume and onPause also pass a fixed page tag to the base class's
 * two-argument overloads.
 */
package com.velrivia.hband.activity.connected;

import android.content.Context;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.adapter.DividerItemDecoration;
import com.evmero.hband.adapter.DrinkBaseAdapter;
import com.evmero.hband.adapter.LinearLayoutManager;
import com.evmero.hband.modle.DrinkBean;
import com.evmero.hband.sql.SqlHelperUtil;

import java.util.ArrayList;
import java.util.List;

public class DrinkHistoryActivity extends BaseActivity {
    private  static  final  String TAG_UMENT = "饮酒界面" ;
    private static final String TAG = DrinkHistoryActivity.class.getSimpleName();
    private Context mContext = this;
    DrinkBaseAdapter drinkAdaper;
    @BindView(R.id.drink_list)
    RecyclerView mDrinkRecycleView;
    @BindString(R.string.head_title_drink)
    String mStrHeadTitle;
    /**
     * Starts as an empty list with capacity 16. initDrinkData replaces it with the list from
     * SqlHelperUtil, so when initData runs in order, the adapter receives the loaded list and not
     * this one.
     */
    private List<DrinkBean> mDrinkDataList = new ArrayList<>(16);

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_drink, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // Must run before initRecyleView, which hands the current mDrinkDataList reference to the
        // adapter. Loading afterwards would leave the adapter holding the empty initial list.
        initDrinkData();
        initRecyleView();
    }

    private void initDrinkData() {
        mDrinkDataList = SqlHelperUtil.getInstance(mContext).getDrinkList();


    }

    private void initRecyleView() {

        // The layout manager is set before the adapter so the RecyclerView can lay out rows as
        // soon as it has data.
        mDrinkRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        drinkAdaper = new DrinkBaseAdapter(mContext, mDrinkDataList);
        mDrinkRecycleView.setAdapter(drinkAdaper);
        mDrinkRecycleView.setItemAnimator(new DefaultItemAnimator());
        mDrinkRecycleView.addItemDecoration(new DividerItemDecoration(mContext, 1, true));
    }




    @Override
    public void onResume() {
        super.onResume();
        // Runs after the standard lifecycle call and passes this screen's tag. onPause does the
        // same, so the two calls pair up.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
