/*
 * Add-friend screen with name, phone and nickname inputs that can be filled from a contact picked
 * in the phone's contact list. Tapping the header's right image goes through selectPhone. On API
 * 23 and later it checks READ_CONTACTS and either opens the picker, requests the permission, or
 * shows a dialog leading to settings. On older versions it opens the picker directly. The picker
 * result comes back through onActivityResult with REQUEST_CODE_CONTACT, and getPhoneName copies
 * the contact's number and display name into the inputs. The submit button only stores the trimmed
 * input text in fields.
 */
package com.velrivia.hband.activity.connected;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.util.SettingUtil;

/**
 * 添加好友界面，从通讯录选取联系人时需要处理读取通讯录的权限。
 */
public class DrinkFriendActivity extends BaseActivity {

    private static final String TAG_UMENT = "重置密码界面";
    private Context mContext = this;
    private static final String TAG = DrinkFriendActivity.class.getSimpleName();
    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CONTACT = 102;
    /**
     * 请求读取通讯录的权限Code
     */
    private static final int RC_READ_CONTACTS = 111;
    String mStrHeadTitle = "添加好友";

    @BindView(R.id.drink_addfriend_name)
    EditText mEdFriendName;
    @BindView(R.id.drink_addfriend_phone)
    EditText mEdFriendPhone;
    @BindView(R.id.drink_addfriend_nickname)
    EditText mEdFriendNickName;

    String mFriendName;
    String mFriendPhone;
    String mFriendNickName;


    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;


    @BindString(R.string.profile_dialog_contentf)
    String mStringContentF;


    @BindString(R.string.profile_dialog_contentm)
    String mStringContentM;


    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_drink_addfriend, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // Shows the header right image, which the binding wires to selectPhone.
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.womendetail_back_to_today);
    }

    @OnClick(value = {R.id.drink_addfriend_but})
    public void onClick(View v) {
        // Stores the trimmed text of the three inputs. Leading and trailing spaces are dropped,
        // and an empty input gives an empty string.
        mFriendName = mEdFriendName.getText().toString().trim();
        mFriendPhone = mEdFriendPhone.getText().toString().trim();
        mFriendNickName = mEdFriendNickName.getText().toString().trim();
    }


    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @OnClick(R.id.head_img_right)
    public void selectPhone() {
        // Runtime permissions apply above API 22, that is, from Android 6.0. On older versions the
        // picker opens without a check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_DENIED) {
                Logger.t(TAG).i("requestPermission,存储权限没有被开启");
                requestPermission();
            } else {
                toContactListView();
            }
        } else {
            toContactListView();
        }
    }

    /**
     * 进入联系人界面
     */
    private void toContactListView() {
        // Picks from phone entries, so the returned URI points to a single phone row for
        // getPhoneName to read.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, REQUEST_CODE_CONTACT);
    }


    /**
     * 请求权限
     */
    private void requestPermission() {
        // If the permission is not granted and the platform says a rationale should be shown,
        // which happens after an earlier denial, the settings dialog is shown. Otherwise the
        // system permission dialog is requested with RC_READ_CONTACTS. If the permission is
        // granted, the picker opens.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS)) {
                settingReadContact();
                Logger.t(TAG).i("requestPermission,权限被永久拒绝过");
            } else {
                Logger.t(TAG).i("requestPermission,请求权限");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        RC_READ_CONTACTS);
            }
        } else {
            Logger.t(TAG).i("requestPermission,权限被允许");
            toContactListView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * resultCode:RESULT_OK -1
         * requestCode REQUEST_CODE_CONTACT
         */
        Logger.t(TAG).i("resultCode：" + resultCode + "requestCode=" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a contact pick that returns RESULT_OK is handled. A cancelled pick or any other
        // request code leaves the inputs unchanged.
        if (requestCode == REQUEST_CODE_CONTACT && resultCode == RESULT_OK) {
            getPhoneName(data);
        }
    }

    /**
     * Reads the first row of the picked phone entry. NUMBER goes into the phone input and
     * DISPLAY_NAME into the nickname input.
     */
    private void getPhoneName(Intent data) {
        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            ContentResolver contentResolver = getContentResolver();
            cursor = contentResolver.query(uri, null, null, null, null);
            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            String phoneNo = cursor.getString(phoneIndex);
            String name = cursor.getString(nameIndex);
            mEdFriendNickName.setText(name);
            mEdFriendPhone.setText(phoneNo);

        } catch (Exception e) {
            // Any failure, such as null result data or a null cursor, is printed and leaves the
            // inputs unchanged. The cursor is still closed in finally.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * 设置手机权限
     */
    private void settingReadContact() {
        //展示对话框进去设置手机权限
        getResources().getString(R.string.camera_no_permission);
        // The dialog cannot be cancelled and has only a positive button, which hands off to
        // SettingUtil.toSettingUI.
        new AlertDialog.Builder(mContext)
                .setTitle("通讯录受限")
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage("请打开通讯录权限！ ")
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new SettingUtil(DrinkFriendActivity.this).toSettingUI();
                    }
                })
                .create().show();
    }
}
