/*
 * Lists drinking records, one row per DrinkBean, showing the date, the start-to-wake clock range,
 * a level label, an allergy label and how long sobering took. The localized labels are loaded once
 * in the constructor, and getLevelString and isAllergy pick among them for each row. The sobering
 * time is worked out on every bind by parsing the start and wake timestamps and passing them to
 * BaseUtil for their difference. ButterKnife binds each row's views to the holder fields.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmero.hband.R;
import com.evmero.hband.modle.DrinkBean;
import com.velrivia.hband.util.BaseUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DrinkBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    List<DrinkBean> itemData;

    String isAllergy;
    String notAllergy;
    String drinkLelel1;
    String drinkLelel2;
    String drinkLelel3;
    String drinkLelel4;

    public DrinkBaseAdapter(Context mContext, List<DrinkBean> itemData) {
        mLayoutInflater = LayoutInflater.from(mContext);
        // The labels must be loaded before any bind, because onBindViewHolder only chooses among
        // these fields.
        getString(mContext);
        this.itemData = itemData;
    }

    private void getString(Context mContext) {

        isAllergy = mContext.getString(R.string.drink_allergy_true);
        notAllergy = mContext.getString(R.string.drink_allergy_false);

        drinkLelel1 = mContext.getString(R.string.drink_level1);
        drinkLelel2 = mContext.getString(R.string.drink_level2);
        drinkLelel3 = mContext.getString(R.string.drink_level3);
        drinkLelel4 = mContext.getString(R.string.drink_level4);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_Drink(mLayoutInflater.inflate(R.layout.item_drink, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String drinkStart = itemData.get(position).getDrinkStartTime().getColck();
        String drinkWake = itemData.get(position).getDrinkWakeupTime().getColck();

        ItemViewHolder_Drink mHolder = (ItemViewHolder_Drink) holder;
        mHolder.mDate.setText(itemData.get(position).getDrinkStartTime().getDateForDb());
        mHolder.mLevel.setText(getLevelString(itemData.get(position).getDrinkLevel()));
        mHolder.mIsAllergy.setText(isAllergy(itemData.get(position).getIsDrinkAllergy()));
        // This cell shows the start and wake clock strings joined by a dash.
        mHolder.mStartTime.setText(drinkStart + "-" + drinkWake);
        String dateDrinkStart = itemData.get(position).getDrinkStartTime().getDateAndClockForDb();
        String dateDrinkWake = itemData.get(position).getDrinkWakeupTime().getDateAndClockForDb();

        // The pattern must match what getDateAndClockForDb returns. If either string fails to
        // parse, the exception is printed, poor stays 0 and the row reads 0H0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
        int poor = 0;
        try {
            Date drinkStartTime = simpleDateFormat.parse(dateDrinkStart);
            Date drinkWakeTime = simpleDateFormat.parse(dateDrinkWake);
            poor = BaseUtil.getDatePoor(drinkWakeTime, drinkStartTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // poor is split as minutes into hours and a remainder with no zero padding, so 125 shows
        // as 2H5 and 60 as 1H0.
        mHolder.mWakeTime.setText(poor / 60 + "H" + poor % 60);//醒酒时间 = 清醒时间 - 开始饮酒时间


    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }

    private String isAllergy(boolean isAller) {
        return isAller ? isAllergy : notAllergy;
    }

    /**
     * Levels 1 to 4 map to their own labels; any other value, including 0 or a negative, falls
     * back to the level 1 label.
     */
    private String getLevelString(int level) {

        String levelString;
        switch (level) {

            case 1:
                levelString = drinkLelel1;
                break;
            case 2:
                levelString = drinkLelel2;
                break;
            case 3:
                levelString = drinkLelel3;
                break;
            case 4:
                levelString = drinkLelel4;
                break;
            default:
                levelString = drinkLelel1;


        }
        return levelString;
    }

    public static class ItemViewHolder_Drink extends RecyclerView.ViewHolder {
        @BindView(R.id.drink_date)
        TextView mDate;
        @BindView(R.id.drink_startttime_content)
        TextView mStartTime;
        @BindView(R.id.drink_wakeuptime_content)
        TextView mWakeTime;
        @BindView(R.id.drink_drinklevel_content)
        TextView mLevel;
        @BindView(R.id.drink_isdrinkallergy_content)
        TextView mIsAllergy;

        ItemViewHolder_Drink(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
