/*
 * Lets the user choose and order the home-screen modules, which are kept as one comma-separated
 * line under the "functionflag" preference. initData builds the head bar, parses that line into
 * FunctionItem rows in listData, and hands the list to a RecyclerView with a drag helper attached.
 * The UNSHOW marker row splits the list: rows above it get the delete icon, and the marker and
 * every row after it get the add icon. Drags and taps reorder listData in place, changeAddView
 * reapplies the icon rule, and the save button writes the new order back.
 */
package com.velrivia.hband.activity.account;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity;
import com.velrivia.hband.activity.callback.OnRecycleViewClickCallback;
import com.velrivia.hband.adapter.CustomHomeAdapter;
import com.velrivia.hband.adapter.DividerItemDecoration;
import com.velrivia.hband.modle.BandFunction;
import com.velrivia.hband.modle.FunctionItem;
import com.velrivia.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Row taps come back through OnRecycleViewClickCallback, because the adapter is given this
 * activity as its callback.
 */
public class CustomHomeSettingActivity extends BaseActivity implements OnRecycleViewClickCallback {
    @BindView(R.id.head_layout)
    RelativeLayout mHomeLayout;
    private RecyclerView recyclerView;
    private CustomHomeAdapter adapter;
    /**
     * Shared by the adapter, the touch helper and the click handler; its order is exactly what
     * onClickSave persists.
     */
    private List<FunctionItem> listData;
    private Context mContext;
    @BindString(R.string.ai_module_manager)
    String mStrManager;
    @BindString(R.string.ai_show_function)
    String mStrShowFunction;
    @BindString(R.string.ai_more_function)
    String mStrMoreFunction;
    @BindString(R.string.head_title_history_bp)
    String mStrBP;
    @BindString(R.string.head_title_history_heart)
    String mStrHeart;
    @BindString(R.string.head_title_history_sleep)
    String mStrSleep;
    @BindString(R.string.alalysis_tilte_item_spo2h)
    String mStrSpo2h;
    @BindString(R.string.fgm_women_str)
    String mStrWomen;
    @BindString(R.string.head_title_history_sport)
    String mStrSport;
    @BindString(R.string.ai_save_success)
    String mStrSave;


    @Override
    public View initVew() {
        // mContext is kept for the toast and the local broadcast in onClickSave.
        mContext=getApplicationContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_costom_home, null);
        mContext=getApplicationContext();
        return view;
    }

    @Override
    public void initData() {
        initHeadView();
       // Must run before initAdapter, since the adapter is built around listData.
       initListData();
      initAdapter();
    }

    private void initHeadView() {
        baseHeadTv.setText(mStrManager);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.multi_alarm_save);
        dynamicAddView(mHomeLayout,"background",R.color.app_background);
    }

    private void initAdapter() {
        recyclerView = (RecyclerView) findViewById(R.id.home_coustom_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomHomeAdapter(getApplicationContext(), listData, this);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration decor = new DividerItemDecoration(this, 1, false);
        recyclerView.addItemDecoration(decor);
        // helper is a field initialised when the activity object is created, so it already exists
        // here.
        helper.attachToRecyclerView(recyclerView);
    }

    private void initListData() {
        listData = new ArrayList<>();
        // When nothing has been saved yet, the default line gives four tokens with the marker
        // last.
        String[] functiom = SpUtil.getString(this, "functionflag", "show,sport,sleep,unshow").split(",");
        int drawableId=R.drawable.hband_home_module_delete;
        for (int i = 0; i < functiom.length; i++) {
            // Once the marker token is met, drawableId stays on the add icon for every later
            // token. For "show,sport,sleep,unshow,hrv", show, sport and sleep get delete, while
            // unshow and hrv get add.
            if(functiom[i].equals(BandFunction.UNSHOW.getVlalue())){
                    drawableId=R.drawable.hband_home_module_add;
            }
            FunctionItem functionItem = getFunctionItem(functiom[i],drawableId);
            // Tokens that match no case come back null and are dropped, so they also vanish from
            // the next saved line.
            if(functionItem!=null){
                listData.add(functionItem);
            }
        }
    }

    /**
     * Maps one stored token to a row carrying its label, action icon and module icon. SHOW and
     * UNSHOW pass 0 as the last constructor argument and every module passes 1; HRV and ECG use
     * fixed labels instead of string resources.
     */
    private FunctionItem getFunctionItem(String itemName,int add_id) {
        FunctionItem functionItem=null;
        BandFunction function = BandFunction.getFunction(itemName);
        switch (function) {
            case SHOW:
                functionItem=new FunctionItem(BandFunction.SHOW,mStrShowFunction,add_id,R.drawable.ecg_detail_result_normal,0);
                break;
            case UNSHOW:
                functionItem=new FunctionItem(BandFunction.UNSHOW,mStrMoreFunction,add_id,R.drawable.ecg_detail_result_normal,0);
                break;
            case SLEEP:
                functionItem=new FunctionItem(BandFunction.SLEEP,mStrSleep,add_id, R.drawable.fgm_home_sleep,1);
                break;
            case HEART:
                functionItem=new FunctionItem(BandFunction.HEART,mStrHeart,add_id,R.drawable.fgm_home_rate,1);
                break;
            case BP:
                functionItem=new FunctionItem(BandFunction.BP,mStrBP,add_id,R.drawable.fgm_home_bp,1);
                 break;
            case SPO2H:
                functionItem=new FunctionItem(BandFunction.SPO2H, mStrSpo2h,add_id,R.drawable.fgm_home_spo2h,1);
                break;
            case HRV:
                functionItem=new FunctionItem(BandFunction.HRV,"HRV",add_id,R.drawable.fgm_home_hrv,1);
                break;
            case ECG:
                functionItem=new FunctionItem(BandFunction.ECG,"ECG",add_id,R.drawable.fgm_home_ecg,1);
                break;
            case WOMEN:
                functionItem=new FunctionItem(BandFunction.WOMEN,mStrWomen,add_id,R.drawable.fgm_home_women,1);
                break;
            case SPORT:
                functionItem=new FunctionItem(BandFunction.SPORT, mStrSport,add_id,R.drawable.fgm_home_steps,1);
                break;
            default:
                break;
        }
        return functionItem;
    }

    /**
     * The whole list is redrawn because one move can shift the marker and change the icons of many
     * rows.
     */
    private void updateRecyview() {
        changeAddView();
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.head_img_right)
    public void onClickSave(){
        //save listdata to sp;
        String functionLine = getFunctionLine(listData);
        System.out.println("functionLine:"+functionLine);
        // The broadcast goes out before the new line is stored in preferences.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("CHANGE_FRAGMENT_LAYOUT"));
        SpUtil.saveString(this,"functionflag",functionLine);
        Toast.makeText(mContext,mStrSave,Toast.LENGTH_SHORT).show();
        finish();
    }
    /**
     * Walks the list in order and flips to the add icon at the UNSHOW row, keeping the same split
     * that initListData applies on load.
     */
    private void changeAddView() {
        boolean isChangeIcon=false;
        for (int i = 0; i <listData.size() ; i++) {
            FunctionItem functionItem=listData.get(i);
            BandFunction function = functionItem.getFunction();
            if(function==BandFunction.UNSHOW){
                isChangeIcon=true;
            }
            if(isChangeIcon){
                functionItem.setAdd_id(R.drawable.hband_home_module_add);
            }else{
                functionItem.setAdd_id(R.drawable.hband_home_module_delete);
            }
        }
    }


    /**
     * Joins each row's function value with commas and no trailing separator: three rows give
     * "a,b,c", one row gives "a", and an empty list gives an empty string.
     */
    public String getFunctionLine(List<FunctionItem> list){
        StringBuffer stringBuffer=new StringBuffer();
        int size = list.size();
        for (int i = 0; i <size; i++) {
            FunctionItem functionItem=list.get(i);
            BandFunction function = functionItem.getFunction();
            stringBuffer.append(function.getVlalue());
            if(i!=size-1){
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Rows with view type 0 get no drag flags, so they cannot be picked up; swipe flags
            // are 0 for every row.
            int dragFlags = 0;
            int itemViewType = viewHolder.getItemViewType();
            if (itemViewType==0){
                return makeMovementFlags(dragFlags, 0);
            }else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }
        }
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int itemViewType = viewHolder.getItemViewType();
            if (itemViewType!=0) {
                int fromPosition = viewHolder.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
              // A move onto position 0 is refused, so no dragged row can displace the first row.
              if(targetPosition!=0){
                  Collections.swap(listData, fromPosition, targetPosition);
                  adapter.notifyItemMoved(fromPosition, targetPosition);
              }
            }
            // Returns false even after a swap, because the list and adapter have already been
            // updated here.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            listData.remove(viewHolder.getAdapterPosition());
            adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Icons are recomputed only once the drag ends and the helper goes idle, not on each
            // swap step.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                updateRecyview();
            }
        }
    });

    @Override
    public void OnRecycleViewClick(int clickPosition) {
        int size = listData.size();
        // Stays 0 if no UNSHOW row exists, which makes index 0 act as the marker.
        int unshowPositiomn=0;
        for (int i = 0; i < size; i++) {
            if(listData.get(i).getFunction()== BandFunction.UNSHOW){
                unshowPositiomn=i;
               break;
            }
        }
        System.out.println("size:"+size+",unshowPositiomn:"+unshowPositiomn+",clickPosition:"+clickPosition);
        // A row above the marker moves to the end of the list. For [show, sport, sleep, unshow,
        // heart], tapping 1 rotates [sport, sleep, unshow, heart] left to give [show, sleep,
        // unshow, heart, sport].
        if(clickPosition<unshowPositiomn){
            Collections.rotate(listData.subList(clickPosition, size), -1);
        }
        else if(clickPosition>unshowPositiomn){
            // A row below the marker takes the marker's place and pushes the marker down. For
            // [show, sleep, unshow, heart, sport], tapping 4 rotates [unshow, heart, sport] right
            // to give [show, sleep, sport, unshow, heart]; a tap on the marker itself moves
            // nothing.
            Collections.rotate(listData.subList(unshowPositiomn, clickPosition+1), 1);
        }
        updateRecyview();
    }


}
