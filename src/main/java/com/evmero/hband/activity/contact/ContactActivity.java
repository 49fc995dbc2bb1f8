/*
 * Keeps a list of contacts (nickname and phone number) on the phone and on the band. The list is
 * stored as JSON in SpUtil under "contact_list", with a CRC of ids, names and numbers under
 * "contact_crc_form_app". initData loads the saved list and attaches it to a RecyclerView with a
 * drag helper. Adding opens the system phone picker; onActivityResult checks the picked name and
 * number, appends the contact, sends it through ContactHandler and saves. Deleting and
 * drag-reordering update mListData in place, send a delete or a move with 1-based positions, and
 * save. saveContact renumbers ids to 1..n on every save.
 */
package com.evmero.hband.activity.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.adapter.ContactAdapter;
import com.evmero.hband.adapter.DividerItemDecoration;
import com.evmero.hband.handler.ContactHandler;
import com.evmero.hband.modle.Contact;
import com.evmero.hband.util.AlarmCrcUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class ContactActivity extends BaseActivity implements OnRecycleViewClickCallback {
    private RecyclerView recyclerView;
    private ContactAdapter mAdapter;
    private List<Contact> mListData;
    private String TAG = ContactActivity.class.getSimpleName();
    @BindView(R.id.contact_add_person)
    ImageView mAddPersonImg;
    private Context mContext;
    private ContactHandler mContactHandler;
    @BindString(R.string.please_contact)
    String mContact;
    @BindString(R.string.multialarm_over_count)
    String mLimitStr;
    @BindView(R.id.home_contact_head)
    RelativeLayout mHomeLayout;
    @BindString(R.string.ai_nick_null_tip)
    String mStrNameNull;
    @BindString(R.string.ai_phone_number_null_tip)
    String mStrPhoneNull;
    @BindString(R.string.ai_phone_number_long_tip)
    String mStrPhoneLengthLimit;
    /**
     * -1 means no drag is in progress. mFirstAdapterPosition holds where a drag started;
     * mLastAdapterPosition holds its latest target.
     */
    int mFirstAdapterPosition = -1;
    int mLastAdapterPosition = -1;

    @Override
    public View initVew() {
        // The application context is used for toasts, SpUtil and inflation.
        mContext = getApplicationContext();
        return LayoutInflater.from(mContext).inflate(R.layout.activity_contact, null);
    }

    @Override
    public void initData() {
        // initListData must run before initAdapter, because the adapter is handed the mListData
        // list itself and shows whatever it holds.
        initHeadView();
        initListData();
        initAdapter();
    }

    private void initHeadView() {
        mContactHandler = new ContactHandler(this);
        baseHeadTv.setText(mContact);
        // The right header image is hidden, though it is still given the save drawable.
        baseImgRight.setVisibility(View.GONE);
        baseImgRight.setImageResource(R.drawable.multi_alarm_save);
        dynamicAddView(mHomeLayout, "background", R.color.app_background);
        Drawable drawable = SkinResourcesUtils.getDrawable(R.drawable.cotact_add);
        // When the skin supplies no drawable, the layout's own image stays.
        if (drawable != null) {
            mAddPersonImg.setImageDrawable(drawable);
        }
    }

    private void initAdapter() {
        recyclerView = (RecyclerView) findViewById(R.id.home_coustom_contact);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAdapter(getApplicationContext(), mListData, this);
        recyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1, false);
        recyclerView.addItemDecoration(dividerItemDecoration);
        helper.attachToRecyclerView(recyclerView);
    }

    /**
     * Gson returns null for the empty default string, so on first use the list simply starts
     * empty.
     */
    private void initListData() {
        mListData = new ArrayList<>();
        List<Contact> contactList = getContactList();
        if (contactList != null) {
            mListData.addAll(contactList);
        }
    }


    @Nullable
    private List<Contact> getContactList() {
        String contact = SpUtil.getString(mContext, "contact_list", "");
        Gson gson = new Gson();
        return gson.fromJson(contact, new TypeToken<List<Contact>>() {
        }.getType());
    }

    /**
     * Renumbers ids to match list order, then builds the CRC input by concatenation. For example,
     * (1,"Ann","123") and (2,"Bob","456") give "1Ann1232Bob456", which is encoded with the
     * platform charset before AlarmCrcUtil.getAlarmCrc16.
     */
    private void saveContact() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mListData.size(); i++) {
            Contact contact = mListData.get(i);
            contact.setContactId(i + 1);
            stringBuffer.append(contact.getContactId());
            stringBuffer.append(contact.getNickname());
            stringBuffer.append(contact.getTel());
        }

        Gson gson = new Gson();
        String s = gson.toJson(mListData);
        SpUtil.saveString(mContext, "contact_list", s);
        int crc16 = AlarmCrcUtil.getAlarmCrc16(stringBuffer.toString().getBytes());
        SpUtil.saveInt(mContext, "contact_crc_form_app", crc16);
    }


    @Override
    public void OnRecycleViewClick(int position) {
        Logger.t(TAG).i("OnRecycleViewClick position delete=" + position);
        mListData.remove(position);
        saveContact();
        mAdapter.notifyDataSetChanged();
        mContactHandler.deleteContactList(position + 1);
    }


    @OnClick(R.id.contact_add_person)
    public void onAddPerson() {
        // The list holds at most 10 contacts; at 10, the add is refused with a toast.
        if (mListData != null && mListData.size() >= 10) {
            Toast.makeText(mContext, mLimitStr, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        // This MIME type makes the picker return one phone-number row, which onActivityResult then
        // queries.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick delivers null data, and nothing is changed.
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        ContentResolver reContentResolverol = getContentResolver();
        Logger.t(TAG).i("onActivityResult");
        // The projection order fixes the indexes: 0 is the number and 1 is the display name.
        Cursor cursor = reContentResolverol.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
        if (cursor.moveToFirst()) {
            String ident = cursor.getString(1);
            if (TextUtils.isEmpty(ident)) {
                Toast.makeText(mContext, mStrNameNull, Toast.LENGTH_SHORT).show();
                cursor.close();
                return;
            }
            // The name is passed through ConvertHelper.getNickString with a limit of 20.
            ident = ConvertHelper.getNickString(ident, 20);
            String trim = cursor.getString(0);
            if (TextUtils.isEmpty(trim)) {
                Toast.makeText(mContext, mStrPhoneNull, Toast.LENGTH_SHORT).show();
                cursor.close();
                return;
            }
            // Strips everything except digits, '+', '*' and '#'; for example "+1 (555) 010-2030"
            // becomes "+15550102030". A number with none of these, like "abc", ends up empty and
            // is rejected below.
            trim = changePhone(trim);
            if (TextUtils.isEmpty(trim)) {
                Toast.makeText(mContext, mStrPhoneNull, Toast.LENGTH_SHORT).show();
                cursor.close();
                return;
            }
            // The 22-character limit applies after filtering, and 22 is also formatted into the
            // message.
            if (trim.length() > 22) {
                Toast.makeText(mContext, String.format(mStrPhoneLengthLimit, 22), Toast.LENGTH_SHORT).show();
                cursor.close();
                return;
            }
            // The new id is the contact's 1-based slot after the append.
            int contactId = mListData.size() + 1;
            Contact contact = new Contact(contactId, ident, trim);

            mListData.add(contact);
            // The band gets the contact first; saveContact then persists it and updates the CRC.
            mContactHandler.settingSingleContect(contact);
            mAdapter.notifyDataSetChanged();
            Logger.t(TAG).i("phone:" + trim + ",name=" + ident);
        }
        // This also runs when the cursor is empty, re-saving the unchanged list.
        saveContact();
        cursor.close();
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Keeps the characters accepted by isBeyondPhoneKeyBoard, in their original order.
     */
    private String changePhone(String trim) {
        char[] chars = trim.toCharArray();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            if (isBeyondPhoneKeyBoard(chars[i])) {
                stringBuffer.append(chars[i]);
            }
        }

        return stringBuffer.toString();
    }

    /**
     * Returns true only for 0-9, '+', '*' and '#'.
     */
    private boolean isBeyondPhoneKeyBoard(char achar) {
        if (achar == '0' || achar == '1' || achar == '2' || achar == '3' || achar == '4' || achar == '5' || achar == '6' || achar == '7' || achar == '8' || achar == '9' || achar == '+' || achar == '*' || achar == '#') {
            return true;
        } else return false;

    }


    /**
     * Drag is limited to up and down, and the swipe flags are 0.
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            Logger.t(TAG).i("getMovementFlags");
            //只允许上下拖动
            int swipeFlags = 0;
            int dragFlags2 = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

            return makeMovementFlags(dragFlags2, swipeFlags);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            Logger.t(TAG).i("onSwiped");
            mListData.remove(viewHolder.getAdapterPosition());
            mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
            int adapterPosition = viewHolder.getAdapterPosition();
            int targetAdapterPosition = viewHolder1.getAdapterPosition();
            if (mFirstAdapterPosition == -1) {
                //记录初始值
                mFirstAdapterPosition = adapterPosition;
            }
            mLastAdapterPosition = targetAdapterPosition;
            Logger.t(TAG).i("onMove:adapterPosition=" + adapterPosition + ",targetAdapterPosition=" + targetAdapterPosition);
            Collections.swap(mListData, adapterPosition, targetAdapterPosition);
            mAdapter.notifyItemMoved(adapterPosition, targetAdapterPosition);
            return false;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            Logger.t(TAG).i("onSelectedChanged:" + actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && mFirstAdapterPosition != -1) {

                Logger.t(TAG).i("onSelectedChanged:" + actionState + ",mFirstAdapterPosition=" + mFirstAdapterPosition + ",mLastAdapterPosition=" + mLastAdapterPosition);
                //移动结束直接刷新手环数据
                mContactHandler.moveContactList(mFirstAdapterPosition + 1, mLastAdapterPosition + 1);
                saveContact();
                mFirstAdapterPosition = -1;
                mLastAdapterPosition = -1;
            }

        }

    });


}
