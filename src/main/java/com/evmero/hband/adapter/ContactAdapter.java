/*
 * Shows a list of contacts, one row per entry, with a name, a phone number and a delete icon.
 * RecyclerView calls onCreateViewHolder to inflate a row and then onBindViewHolder to fill it from
 * the list at that index. Tapping the delete icon passes the row's current adapter position to the
 * callback given at construction, and that callback decides what happens next.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.modle.Contact;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnRecycleViewClickCallback onDragItemClick;


    /**
     * Held as given, not copied, so getItemCount and onBindViewHolder read the caller's list
     * directly, and the adapter must be notified after the caller changes it.
     */
    private List<Contact> list;

    public ContactAdapter(Context mContext, List<Contact> list, OnRecycleViewClickCallback onDragItemClick) {
        this.onDragItemClick=onDragItemClick;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Contact contact = list.get(position);
        MyViewHolder myViewHolder=(MyViewHolder)holder;
        myViewHolder.contactName.setText(contact.getNickname());
        myViewHolder.contactPhone.setText(contact.getTel());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Every row uses the same layout, so the single view type 0 lets any holder be reused at any
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView contactName;
        private TextView contactPhone;
        private ImageView contactDelete;

        public MyViewHolder(View view) {
            super(view);
            contactName = (TextView) view.findViewById(R.id.iv_contact_name);
            contactPhone = (TextView) view.findViewById(R.id.iv_contact_phone);
                        contactDelete=(ImageView)view.findViewById(R.id.iv_contact_delte);
                        // getAdapterPosition is read at click time rather than captured when the
                        // holder is built, because one holder is reused for different rows.
                        contactDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onDragItemClick.OnRecycleViewClick(getAdapterPosition());
                            }
                        });
        }
    }


}
