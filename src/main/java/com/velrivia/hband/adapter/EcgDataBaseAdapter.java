/*
 * Binds a list of stored ECG results to RecyclerView rows, all of which use one layout.
 * onBindViewHolder fills a row with a time range, a manual or automatic icon and label, and an
 * indicator for detected conditions. It also shows average HRV, QT and heart rate, each with an
 * arrow beside values outside its range. The indicator comes from unpacking each result byte into
 * 2-bit codes (getDiseaseArr, getBitValue) and matching them against the disease table
 * (fliterDisease). Row clicks and long clicks go, with the adapter position, to the callback given
 * to setECGCallback.
 */
package com.velrivia.hband.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivia.hband.R;
import com.evmero.hband.activity.callback.OnECGViewClickCallback;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.modle.TimeBean;

import java.util.List;

public class EcgDataBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    /**
     * 疾病表
     */
    private int[] disease = {11, 12, 13, 14, 21, 22, 23, 33, 34, 42, 52, 63, 64};
    /**
     * Labels are read once in the constructor, so getTextType only picks between stored strings
     * during binding.
     */
    String mStrManual, mStrAutomation;


    /**
     * The row listeners call this with no null check, so setECGCallback must run before any row is
     * tapped.
     */
    OnECGViewClickCallback mECGCallback;
    private int position;

    public EcgDataBaseAdapter(Context context, List<EcgResultSql> itemData) {
        mLayoutInflater = LayoutInflater.from(context);
        this.itemData = itemData;
        mStrManual = context.getResources().getString(R.string.ai_manual_test);
        mStrAutomation = context.getResources().getString(R.string.ai_automation_test);
    }

    /**
     * Assigned in the constructor and read directly by getItemCount and onBindViewHolder, so the
     * list passed in must not be null.
     */
    List<EcgResultSql> itemData = null;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_ECG(mLayoutInflater.inflate(R.layout.item_ecg_content_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EcgResultSql ecgResultSql = itemData.get(position);
        // Entries that are null or have no start time are shown as an empty row. A missing end time
        // only gives an empty string after the dash.
        if (ecgResultSql == null || ecgResultSql.getTimeBean() == null) {
            // Every view is cleared because holders are reused; a view left untouched would still
            // show the previous item bound to this holder.
            ItemViewHolder_ECG emptyHolder = (ItemViewHolder_ECG) holder;
            emptyHolder.timeTv.setText("");
            emptyHolder.ecgListType.setText("");
            emptyHolder.ecgListImg.setImageDrawable(null);
            emptyHolder.ecgDisease.setVisibility(View.INVISIBLE);
            emptyHolder.hrvTv.setText("");
            emptyHolder.hrvUpTv.setText("");
            emptyHolder.qtTv.setText("");
            emptyHolder.qtUpTv.setText("");
            emptyHolder.heartTv.setText("");
            emptyHolder.heartUpTv.setText("");
            return;
        }

        //写入时间信息
        ((ItemViewHolder_ECG) holder).timeTv.setText(getTimeStr(ecgResultSql.getTimeBean()) + "-" + getTimeStr(ecgResultSql.getEndTimeBean()));
        //写入手动自动文本
        int type = ecgResultSql.getType();
        // A null result array hides the indicator; otherwise isViewable decides from the packed
        // codes.
        int[] result8 = ecgResultSql.getResult8();
        if (result8 != null) {
            ((ItemViewHolder_ECG) holder).ecgDisease.setVisibility(isViewable(result8));
        } else
            ((ItemViewHolder_ECG) holder).ecgDisease.setVisibility(View.INVISIBLE);


        ((ItemViewHolder_ECG) holder).ecgListImg.setImageResource(getImgType(type));
        ((ItemViewHolder_ECG) holder).ecgListType.setText(getTextType(type));
        int aveHrv = (ecgResultSql.getAveHrv());
        ((ItemViewHolder_ECG) holder).hrvTv.setText(aveHrv + "");
        // HRV below 0 shows ↓ and above 230 shows ↑; values from 0 to 230 hide the arrow with
        // GONE.
        if (aveHrv < 0) {
            ((ItemViewHolder_ECG) holder).hrvUpTv.setVisibility(View.VISIBLE);
            ((ItemViewHolder_ECG) holder).hrvUpTv.setText("↓");
        } else if (aveHrv > 230) {
            ((ItemViewHolder_ECG) holder).hrvUpTv.setVisibility(View.VISIBLE);
            ((ItemViewHolder_ECG) holder).hrvUpTv.setText("↑");
        } else
            ((ItemViewHolder_ECG) holder).hrvUpTv.setVisibility(View.GONE);
        // This runs after the arrow logic, so -1 and 255 print "--" with an empty arrow; for 255
        // the arrow view stays VISIBLE but shows no text.
        if(aveHrv == -1 || aveHrv == 255){
            ((ItemViewHolder_ECG) holder).hrvTv.setText("--");
            ((ItemViewHolder_ECG) holder).hrvUpTv.setText("");
        }
        int aveQt = (ecgResultSql.getAveQT());
        ((ItemViewHolder_ECG) holder).qtTv.setText(aveQt + "");
        // QT below 300 shows ↓ and above 450 shows ↑; only the arrow's text changes here, never
        // its visibility.
        if (aveQt < 300) {
            ((ItemViewHolder_ECG) holder).qtUpTv.setText("↓");
        } else if (aveQt > 450) {
            ((ItemViewHolder_ECG) holder).qtUpTv.setText("↑");
        } else
            ((ItemViewHolder_ECG) holder).qtUpTv.setText("");
        // Without this override, 0 would also have shown ↓, since it is below 300.
        if(aveQt == -1||aveQt == 0){
            ((ItemViewHolder_ECG) holder).qtTv.setText("--");
            ((ItemViewHolder_ECG) holder).qtUpTv.setText("");
        }
        int averheart = (ecgResultSql.getAveHeart());
        ((ItemViewHolder_ECG) holder).heartTv.setText(averheart + "");
        // Heart rate under 60 shows ↓, over 100 shows ↑, and 60 to 100 inclusive shows nothing; -1
        // and 0 become "--" just below.
        if (averheart < 60) {
            ((ItemViewHolder_ECG) holder).heartUpTv.setText("↓");
        } else if (averheart > 100) {
            ((ItemViewHolder_ECG) holder).heartUpTv.setText("↑");
        } else
            ((ItemViewHolder_ECG) holder).heartUpTv.setText("");
        if(averheart == -1||averheart == 0){
            ((ItemViewHolder_ECG) holder).heartTv.setText("--");
            ((ItemViewHolder_ECG) holder).heartUpTv.setText("");
        }
    }


    /**
     * Returns VISIBLE if any 2-bit code of any byte matches the disease table, and INVISIBLE for
     * an empty array. The break only leaves the inner loop, but once the flag is set the result
     * cannot change.
     */
    private int isViewable(int[] result8) {
        boolean isHaveDisease = false;
        for (int i = 0; i < result8.length; i++) {
            int[] diseaseArray = getDiseaseArr(result8[i], i);
            for (int j = 0; j < diseaseArray.length; j++) {
                if (fliterDisease(diseaseArray[j])) {
                    isHaveDisease = true;
                    break;
                }
            }
        }
        return isHaveDisease ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Splits one result byte into four 2-bit disease codes.
     */
    private int[] getDiseaseArr(int values, int position) {
        // Each code is (position+1)*100 + slot*10 + value, where slot is i+1, or 0 when the 2-bit
        // value is 0. Example: byte 0x40 at position 0 gives 100 + 10 + 1 = 111 for slot 0 and 100
        // for the other three.
        int head = (position + 1) * 100;
        int[] diseaseArr = new int[4];
        for (int i = 0; i < diseaseArr.length; i++) {
            int bit = getBitValue(values, i);
            diseaseArr[i] = head + (bit == 0 ? 0 : (i + 1)) * 10 + (bit);
        }
        return diseaseArr;
    }

    /**
     * Masks one 2-bit field and shifts it down to 0..3; slot 0 holds bits 7-6 and slot 3 bits 1-0.
     * Example: 0x40 in slot 0 is 0x40 & 0xC0 = 0x40, and shifting right by 6 gives 1.
     */
    private int getBitValue(int values, int bitPosition) {
        byte modeByte = 0;
        switch (bitPosition) {
            case 0:
                modeByte = (byte) 0xC0;
                break;
            case 1:
                modeByte = 0x30;
                break;
            case 2:
                modeByte = 0x0C;
                break;
            case 3:
                modeByte = (byte) 0x03;
                break;
            default:
                break;
        }
        int bit = (values & modeByte) >> (6 - bitPosition * 2);
        return bit;
    }


    /**
     * Drops the last digit before the lookup, so 111 becomes 11 and matches; a zero-valued code
     * such as 100 becomes 10, which is not in the table.
     */
    private boolean fliterDisease(int value) {
        value /= 10;
        boolean isContain = false;
        for (int j = 0; j < disease.length; j++) {
            if (disease[j] == value) {
                isContain = true;
            }
        }
        return isContain;

    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    private String getTimeStr(TimeBean timeBean) {
        String preTime = "";
        if (timeBean != null){
             preTime = timeBean.getColckAndSecond();
        }


        return preTime;
    }


    /**
     * Types 2 and 4 get the manual icon; 1, 3 and any other value get the automatic one.
     */
    private int getImgType(int type) {
        int i;
        switch (type) {
            case 1:
                i = R.drawable.ecg_record_auto;
                break;
            case 2:
                i = R.drawable.ecg_record_manual;
                break;
            case 3:
                i = R.drawable.ecg_record_auto;
                break;
            case 4:
                i = R.drawable.ecg_record_manual;
                break;
            default:
                i = R.drawable.ecg_record_auto;
                break;
        }
        return i;
    }

    /**
     * 获取文本类型
     *
     * @param type type
     */
    private String getTextType(int type) {
        // Type 4 becomes "App" followed by the manual label; together with getImgType, types 2 and
        // 4 count as manual and all other types as automatic.
        String i;
        switch (type) {
            case 2:
                i = mStrManual;
                break;
            case 3:
                i = mStrAutomation;
                break;
            case 4:
                i = "App" + mStrManual;
                break;
            default:
                i = mStrAutomation;
                break;
        }
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }


    public void setECGCallback(OnECGViewClickCallback ecgCallback) {
        mECGCallback = ecgCallback;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public class ItemViewHolder_ECG extends RecyclerView.ViewHolder {


        @BindView(R.id.hrv_tv)
        TextView hrvTv;
        @BindView(R.id.ecg_disease)
        ImageView ecgDisease;
        @BindView(R.id.ecg_list_img)
        ImageView ecgListImg;
        @BindView(R.id.ecg_list_type)
        TextView ecgListType;
        @BindView(R.id.hrv_updown)
        TextView hrvUpTv;
        @BindView(R.id.heart_tv)
        TextView heartTv;
        @BindView(R.id.heart_updown)
        TextView heartUpTv;
        @BindView(R.id.qt_tv)
        TextView qtTv;
        @BindView(R.id.qt_updown)
        TextView qtUpTv;
        @BindView(R.id.ecg_list_time)
        TextView timeTv;

        /**
         * Fields are bound before any listener can fire. getAdapterPosition may be
         * RecyclerView.NO_POSITION while an item is being removed. Returning true consumes the
         * long click, so the click callback does not also fire.
         */
        ItemViewHolder_ECG(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mECGCallback.OnEcgClick(getAdapterPosition());
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mECGCallback.onLongClick(getAdapterPosition());
                    return true;
                }
            });

        }

    }


}
