/*
 * Lets the user choose which features appear on the home page and in what order, then stores that
 * choice. initData reads the saved comma-separated flag list, turns each flag into a FunctionItem
 * in listData, and hands that same list to the adapter. Drags, icon taps and the save button all
 * work on this one list. An UNSHOW entry splits it in two, and the icons are refreshed from its
 * position after each change. Saving joins the entries back into the flag string, broadcasts a
 * layout change and closes the screen.
 */
package com.evmero.hband.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.adapter.CustomHomeAdapter;
import com.evmero.hband.adapter.DividerItemDecoration;
import com.evmero.hband.modle.BandFunction;
import com.evmero.hband.modle.FunctionItem;
import com.evmero.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:自定义首页数据Activity
 * 本设置界面点击保存的时候退出
 * <p>
 */
public class CustomHomeSettingActivity extends BaseActivity implements OnRecycleViewClickCallback {
    @BindView(R.id.head_layout)
    RelativeLayout mHomeLayout;
    //上下文
    private Context mContext;
    private RecyclerView recyclerView;
    /**
     * Entries in display order. The adapter, the drag helper and the tap handler all work on this
     * same list, so it must be built in initListData before initAdapter runs.
     */
    private List<FunctionItem> listData;
    private CustomHomeAdapter adapter;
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
        // The application context is kept for inflating, for the local broadcast and for the
        // toast.
        mContext = getApplicationContext();
        return LayoutInflater.from(mContext).inflate(R.layout.activity_costom_home, null);
    }

    @Override
    public void initData() {
        // Order matters: initAdapter passes listData to the adapter, so the list must be filled
        // first.
        initHeadView();
        initListData();
        initAdapter();
    }

    private void initHeadView() {
        baseHeadTv.setText(mStrManager);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.multi_alarm_save);
        //换肤
        dynamicAddView(mHomeLayout, "background", R.color.app_background);
    }

    private void initAdapter() {
        recyclerView = findViewById(R.id.home_coustom_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new CustomHomeAdapter(getApplicationContext(), listData, this);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(dividerItemDecoration);

        //拖动效果
        final ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Entries whose view type is 0 cannot be dragged. Every other type may move up or
                // down, and no swipe direction is enabled because the second flag set is 0.
                int currentType = viewHolder.getItemViewType();
                switch (currentType) {
                    case 0:
                        return makeMovementFlags(0, 0);                     //不可拖动
                    default:
                        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);  //可拖动
                }
            }

            /**
             * 上下拖动的监听
             *
             * @param recyclerView
             * @param viewHolder
             * @param viewHolder1
             * @return 始终返回false
             */
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
                // Moves the dragged entry in listData and tells the adapter, but refuses any drop
                // onto position 0 so nothing goes above the first entry. It returns false in every
                // case, since the move has already been applied here.
                int typeHolder = viewHolder.getItemViewType();
                if (typeHolder != 0) {
                    int holderPosition = viewHolder.getAdapterPosition();
                    int holderPosition1 = viewHolder1.getAdapterPosition();
                    if (holderPosition1 == 0) {
                        return false;
                    }
                    Collections.swap(listData, holderPosition, holderPosition1);
                    adapter.notifyItemMoved(holderPosition, holderPosition1);
                }
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                listData.remove(viewHolder.getAdapterPosition());
                adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                //拖动结束后刷新
                if (actionState == 0) {
                    updateRecyview();
                }
            }
        });
        helper.attachToRecyclerView(recyclerView);
    }

    /**
     * 初始化界面列表数据，从SP中获取标志字符串
     */
    private void initListData() {
        listData = new ArrayList<>();
        // The default applies when nothing has been saved yet. The stored value has the same
        // comma-separated form that getFunctionLine writes in onClickSave.
        String[] split = SpUtil.getString(this, "functionflag", "show,sport,sleep,unshow").split(",");
        //功能项的图标id，UNSHOW之前为删除图标，之后为增加图标
        int add_id = R.drawable.hband_home_module_delete;
        //根据类别属性生成FunctionItem对象
        for (int i = 0; i < split.length; i++) {
            // The icon switches at UNSHOW and stays switched, so UNSHOW itself and every later
            // entry get the add icon while earlier entries get the delete icon.
            if (split[i].equals(BandFunction.UNSHOW.getVlalue())) {
                add_id = R.drawable.hband_home_module_add;
            }
            FunctionItem functionItem = getFunctionItem(split[i], add_id);
            // Flags that getFunctionItem maps to no item are dropped, so they disappear from the
            // next saved string.
            if (functionItem != null)
                listData.add(functionItem);
        }
    }

    /**
     * Builds the item for one flag with the given icon. SHOW and UNSHOW get a fixed image and a
     * last argument of 0, each feature gets its own home image and 1, and any other function
     * yields null.
     */
    private FunctionItem getFunctionItem(String flagStr, int addId) {
        BandFunction function = BandFunction.getFunction(flagStr);
        FunctionItem item = null;
        switch (function) {
            case SHOW:
                item = new FunctionItem(BandFunction.SHOW, mStrShowFunction, addId, R.drawable.ecg_detail_result_normal, 0);
                break;
            case UNSHOW:
                item = new FunctionItem(BandFunction.UNSHOW, mStrMoreFunction, addId, R.drawable.ecg_detail_result_normal, 0);
                break;
            case SLEEP:
                item = new FunctionItem(BandFunction.SLEEP, mStrSleep, addId, R.drawable.fgm_home_sleep, 1);
                break;
            case HEART:
                item = new FunctionItem(BandFunction.HEART, mStrHeart, addId, R.drawable.fgm_home_rate, 1);
                break;
            case BP:
                item = new FunctionItem(BandFunction.BP, mStrBP, addId, R.drawable.fgm_home_bp, 1);
                break;
            case SPO2H:
                item = new FunctionItem(BandFunction.SPO2H, mStrSpo2h, addId, R.drawable.fgm_home_spo2h, 1);
                break;
            case HRV:
                item = new FunctionItem(BandFunction.HRV, "HRV", addId, R.drawable.fgm_home_hrv, 1);
                break;
            case ECG:
                item = new FunctionItem(BandFunction.ECG, "ECG", addId, R.drawable.fgm_home_ecg, 1);
                break;
            case WOMEN:
                item = new FunctionItem(BandFunction.WOMEN, mStrWomen, addId, R.drawable.fgm_home_women, 1);
                break;
            case SPORT:
                item = new FunctionItem(BandFunction.SPORT, mStrSport, addId, R.drawable.fgm_home_steps, 1);
                break;
            default:
                break;
        }
        return item;
    }

    private void updateRecyview() {
        // Icons are fixed before notifyDataSetChanged so the redraw shows each entry with the icon
        // for its side of UNSHOW.
        changeAddView();
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.head_img_right)
    public void onClickSave() {
        //保存顺序----获取string来区分
        String functionLine = getFunctionLine(listData);
        System.out.println("functionLine:" + functionLine);
        //触发变化
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("CHANGE_FRAGMENT_LAYOUT"));
        //保存相应的数据
        SpUtil.saveString(this, "functionflag", functionLine);
        //退出
        Toast.makeText(mContext, mStrSave, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * 适配器展示之前，根据UNSHOW的位置调整各项的图标
     */
    private void changeAddView() {
        // Applies the same rule as initListData to the current order: entries before UNSHOW get
        // the delete icon, and UNSHOW and everything after it get the add icon. With no UNSHOW,
        // every entry gets delete.
        boolean flagUnshow = false;
        for (int i = 0; i < listData.size(); i++) {
            FunctionItem functionItem = listData.get(i);
            if (functionItem.getFunction() == BandFunction.UNSHOW) {
                flagUnshow = true;
            }
            if (flagUnshow) {
                functionItem.setAdd_id(R.drawable.hband_home_module_add);
            } else {
                functionItem.setAdd_id(R.drawable.hband_home_module_delete);
            }
        }
    }

    /**
     * 获取每个功能的标识字符串，以逗号分隔
     *
     * @param functionList
     * @return
     */
    public String getFunctionLine(List<FunctionItem> functionList) {
        // Commas go only between entries, so three items give three values with two commas, and an
        // empty list gives an empty string.
        StringBuffer strBuffer = new StringBuffer();
        int listSize = functionList.size();
        for (int i = 0; i < listSize; i++) {
            FunctionItem item = functionList.get(i);
            strBuffer.append(item.getFunction().getVlalue());
            if (i != listSize - 1) {
                strBuffer.append(",");
            }
        }
        return strBuffer.toString();
    }

    /**
     * 点击列表中的“增加和删除”符号
     * 将该项移动到UNSHOW分隔项的另一侧
     */
    @Override
    public void OnRecycleViewClick(int position) {
        int listSize = listData.size();
        // Stays 0 when no UNSHOW entry is found.
        int unshowPosition = 0;
        for (int i = 0; i < listSize; i++) {
            FunctionItem item = listData.get(i);
            if (item.getFunction() == BandFunction.UNSHOW) {
                unshowPosition = i;
                break;
            }
        }
        System.out.println("size:" + listSize + ",unshowPositiomn:" + unshowPosition + ",clickPosition:" + position);
        // A tap above UNSHOW moves that entry to the very end by rotating the tail left by one.
        // For example, [SHOW, SPORT, SLEEP, UNSHOW, HEART] tapped at 1 becomes [SHOW, SLEEP,
        // UNSHOW, HEART, SPORT]. subList is a view, so listData itself changes.
        if (position < unshowPosition) {
            List<FunctionItem> subList = listData.subList(position, listSize);
            Collections.rotate(subList, -1);
        } else if (position > unshowPosition) {
            List<FunctionItem> subList = listData.subList(unshowPosition, position + 1);
            Collections.rotate(subList, 1);
        }
        // Icons are recomputed because the moved entry has changed side.
        updateRecyview();
    }
}
