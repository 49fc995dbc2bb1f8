/*
 * Shows each BLEDevice's name, address and signal strength in an item_connect_device row, and
 * reports taps by adapter position to the callback set through setBleItemOnclick. The adapter
 * keeps the caller's list by reference, so changes to that list appear once the adapter is
 * notified.
 */
package com.velrivia.hband.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivia.hband.R;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.modle.BLEDevice;

import java.util.List;

public class BleScanViewAdapter extends RecyclerView.Adapter<BleScanViewAdapter.NormalTextViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    List<BLEDevice> itemData;
    private final LayoutInflater mLayoutInflater;
    OnRecycleViewClickCallback mBleCallback;

    public BleScanViewAdapter(Context context, List<BLEDevice> data) {

        this.itemData = data;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.item_connect_device, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalTextViewHolder holder, int position) {
        holder.mBleName.setText(itemData.get(position).getName());
        holder.mBleAddress.setText(itemData.get(position).getAddress());
        // An RSSI of exactly 0 is shown as empty text, while any other value prints as a number,
        // so -67 shows as '-67'.
        if(itemData.get(position).getRssi()==0){
            holder.mBleRssi.setText("");
        }else{
            holder.mBleRssi.setText(itemData.get(position).getRssi() + "");
        }

    }

    @Override
    public int getItemCount() {
        return itemData == null ? 0 : itemData.size();
    }

    /**
     * Must be set before any row is tapped, because the row listener calls mBleCallback directly.
     */
    public void setBleItemOnclick(OnRecycleViewClickCallback callback) {
        this.mBleCallback = callback;

    }

    /**
     * A non-static inner class, so its click listener can reach the adapter's mBleCallback.
     */
    public class NormalTextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ble_list_name)
        TextView mBleName;
        @BindView(R.id.ble_list_address)
        TextView mBleAddress;
        @BindView(R.id.ble_list_rssi)
        TextView mBleRssi;

        NormalTextViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields before the click listener is attached.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBleCallback.OnRecycleViewClick(getPosition());
                    Log.d("NormalTextViewHolder", "onClick--> position = " + getPosition());
                }
            });

        }
    }


}
