/*
 * Shows a list of DrinkBean records in a RecyclerView, one item_drink row each, with the date, the
 * start–wakeup clock span, the level text, the allergy text and the time between start and wakeup.
 * Localized level and allergy strings are loaded once in the constructor, and binding only picks
 * among them. The list belongs to the caller and is read live for count and binding.
 * ItemViewHolder_Drink gets its views through ButterKnife.
 */
package com.velrivia.hband.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivia.hband.R;
import com.velrivia.hband.modle.DrinkBean;
import com.velrivia.hband.util.BaseUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DrinkBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    List<DrinkBean> itemData ;
    String isAllergy;
    String notAllergy;
    String drinkLelel1,drinkLelel2,drinkLelel3,drinkLelel4;
    public DrinkBaseAdapter(Context context, List<DrinkBean> itemData) {
        mLayoutInflater = LayoutInflater.from(context);
        getString(context);
        this.itemData = itemData;
    }

    /**
     * Must run before any binding, because getLevelString and isAllergy return these cached
     * strings.
     */
    private void getString(Context context) {
        isAllergy = context.getString(R.string.drink_allergy_true);
        notAllergy = context.getString(R.string.drink_allergy_false);
        drinkLelel1 = context.getString(R.string.drink_level1);
        drinkLelel2 = context.getString(R.string.drink_level2);
        drinkLelel3 = context.getString(R.string.drink_level3);
        drinkLelel4 = context.getString(R.string.drink_level4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_Drink(mLayoutInflater.inflate(R.layout.item_drink, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        String startColck = itemData.get(position).getDrinkStartTime().getColck();
        String endColck = itemData.get(position).getDrinkWakeupTime().getColck();
        ((ItemViewHolder_Drink)holder).mDate.setText(itemData.get(position).getDrinkStartTime().getDateForDb());
        ((ItemViewHolder_Drink)holder).mLevel.setText(getLevelString(itemData.get(position).getDrinkLevel()));
        ((ItemViewHolder_Drink)holder).mIsAllergy.setText(isAllergy(itemData.get(position).getIsDrinkAllergy()));
        ((ItemViewHolder_Drink)holder).mStartTime.setText(startColck+"-"+endColck);
        // Both times are turned into yyyy-MM-dd-HH:mm text so they can be parsed back into Dates
        // and subtracted; a new format object is made on each bind.
        String startDate = itemData.get(position).getDrinkStartTime().getDateAndClockForDb();
        String endDate = itemData.get(position).getDrinkWakeupTime().getDateAndClockForDb();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
        // Stays 0 when either string fails to parse, so the row then shows 0H0.
        int minute = 0;
        try {
            Date drinkTime = sdf.parse(startDate);
            Date wakeup = sdf.parse(endDate);
            // The result is treated as minutes: 125 shows as 2H5, with no zero padding on the
            // minutes.
            minute = BaseUtil.getDatePoor(wakeup,drinkTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ((ItemViewHolder_Drink)holder).mWakeTime.setText(minute/60+"H"+minute%60);
    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }

    private String isAllergy(boolean flag) {
        return flag?isAllergy:notAllergy;
    }
    /**
     * Maps levels 1 to 4 to their strings; any other value, such as 0 or 5, shows the level 1
     * text.
     */
    private String getLevelString(int level){
        String levelStr;
        switch (level){
            case 1:
                levelStr = drinkLelel1;
                break;
            case 2:
                levelStr = drinkLelel2;
                break;
            case 3:
                levelStr = drinkLelel3;
                break;
            case 4:
                levelStr = drinkLelel4;
                break;
            default:
                levelStr = drinkLelel1;
                break;
        }
        return levelStr;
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
