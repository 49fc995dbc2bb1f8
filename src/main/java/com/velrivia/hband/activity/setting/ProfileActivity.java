/*
 * Shows and edits the user's profile (nickname, sex, birthday, height, weight, skin color, BMI and
 * avatar) and saves it locally, to the server and to a connected band. initData loads the stored
 * UserBean and fills the working string fields (nickNameValue, sexValue, heightValue, weightValue
 * and the rest), which the picker callbacks and dialogs change until the save button runs
 * updatePersonDate. When the imperial option is on, height and weight are held in converted units
 * and turned back into the stored units only at save time. Avatar changes go through camera or
 * gallery, then a crop intent, then updateIcon. Changing sex to female or away from it runs a
 * chain of alert dialogs that also updates the women-status record.
 */
package com.velrivia.hband.activity.setting;

import com.evmero.hband.activity.setting.BMIActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.account.SettingPerWomenActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.velrivia.hband.ble.readmanager.PersonHandle;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.TUserBean;
import com.evmero.hband.modle.PopDataBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.modle.WomenStatus;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.BleInfoUtil;
import com.evmero.hband.util.DateUtil;
import com.velrivia.hband.util.FileUtil;
import com.velrivia.hband.util.FragmentWomanStatusUtil;
import com.velrivia.hband.util.HomeFunctionShowUtil;
import com.velrivia.hband.util.LButil;
import com.evmero.hband.util.SettingUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.SportUtil;
import com.evmero.hband.view.HeadIconCircleImg;
import com.velrivia.hband.view.PopTime1;
import com.velrivia.hband.view.PopTime2;
import com.velrivia.hband.view.PopTime3;
import com.evmero.hband.view.SelectPicPopupWindow;
import com.evmero.hband.view.SkinSettingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class ProfileActivity extends BaseActivity implements View.OnClickListener, OnPopClickCallback {

    /**
     * Log tag used with Logger.t for every log line in this screen.
     */
    private final String TAG = ProfileActivity.class.getSimpleName();
    /**
     * 拍照
     */
    private static final int REQUESTCODE_TAKE = 1;
    /**
     * 修剪
     */
    private static final int REQUESTCODE_CUTTING_WAY_1_NORMAL = 2;
    /**
     * 正常获取
     */
    private static final int REQUESTCODE_PICK = 0;
    /**
     * 小米裁剪图片
     */
    private static final int REQUESTCODE_CUTTING_WAY_2_XIAOMI = 20;
    /**
     * 头像名称
     */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";

    /**
     * Page name passed to the base class onResume and onPause hooks.
     */
    private static final String TAG_UMENT = "个人资料设置界面";
    /**
     * Subfolder under FileUtil.PATH holding the avatar of a tourist account, which never goes to
     * the server.
     */
    public static final String TOURISTFILE = "tourist";
    /**
     * Weight wheel bounds in pounds, used when isOpenInch is on; 50..605 gives 556 entries.
     */
    public static final int WEIGHT_MIN_AN = 50;
    public static final int WEIGHT_MAX_AN = 605;
    /**
     * Weight wheel bounds in kilograms when isOpenInch is off; 25..300 gives 276 entries.
     */
    public static final int WEIGHT_MIN = 25;
    public static final int WEIGHT_MAX = 300;
    /**
     * Height wheel bounds in centimeters for the single-wheel picker.
     */
    private static final int HEIGHT_MIN = 50;
    private static final int HEIGHT_MAX = 250;
    /**
     * Feet wheel for the imperial height picker: 1 to 7.
     */
    private static final int HEIGHT_ONE_MIN_INCH = 1;
    private static final int HEIGHT_ONE_MAX_INCH = 7;
    /**
     * Inches wheel for the imperial height picker: 0 to 11, so one foot rolls over at 12.
     */
    private static final int HEIGHT_TWO_MIN_INCH = 0;
    private static final int HEIGHT_TWO_MAX_INCH = 11;
    /**
     * The activity itself, used as Context for preferences, dialogs and the database helpers.
     */
    private Context mContext = this;
    /**
     * 整数和小数点的分割符
     */
    String formatDot = ".";
    /**
     * The constant RC_CAMERA.
     */
    public final static int RC_CAMERA = 108;
    @BindView(R.id.profile_headicon)
    HeadIconCircleImg mHeadIcon;
    @BindView(R.id.profile_women)
    ImageView mProfileWomenImg;
    @BindView(R.id.profile_nickname_content)
    TextView contentNickname;
    @BindView(R.id.profile_sex_content)
    TextView contentSex;
    @BindView(R.id.profile_birthday_content)
    TextView contentBirthday;
    @BindView(R.id.profile_height_content)
    TextView contentHeight;
    @BindView(R.id.profile_weight_content)
    TextView contentWeight;
    @BindView(R.id.profile_skincolor_content)
    ImageView contentSkin;
    @BindView(R.id.profile_bmi_content)
    TextView contentBmi;
    /**
     * Avatar source popup; created on each avatar tap and dismissed from onClick when one of its
     * buttons is pressed.
     */
    private SelectPicPopupWindow menuWindow;
    /**
     * Shared display options (memory and disk cache, rounded corners) for every avatar load
     * through imageLoader.
     */
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    /**
     * Working copies of the profile values. They start from the UserBean in initTvContent, change
     * with each picker or dialog, and are written into usebean only by updatePersonDate. In
     * imperial mode heightValue and weightValue hold converted numbers, not the stored ones.
     */
    private String nickNameValue;
    private String sexValue;
    private String birthdayValue;
    private String heightValue;
    private String weightValue;
    /**
     * Skin color index 1..6 as used by getSkinImg; changed by the skin dialog and saved with the
     * profile.
     */
    int skinValue;
    /**
     * Picker popups, rebuilt on every tap so each one opens preselected on the current value.
     */
    PopTime1 popTime1;
    PopTime2 popTime2;
    PopTime3 popTime3;
    /**
     * Path returned by FileUtil.saveFile in getImageToView; nothing else in this class reads it.
     */
    private String urlpath;
    /**
     * Tourist accounts keep the avatar and profile on the device only, with no server calls.
     */
    boolean isTourist;

    @BindString(R.string.profile_nickname_dialog_titile)
    String mStrNickName;
    @BindString(R.string.profile_nickname_dialog_yes)
    String mStrProfileyes;
    @BindString(R.string.profile_nickname_dialog_no)
    String mStrProfileno;
    @BindString(R.string.head_title_profile)
    String mStrHeadTitle;
    @BindString(R.string.profile_pop_sex)
    String mStrpopsex;
    @BindString(R.string.profile_pop_birthday)
    String mStrpopbirthday;
    @BindString(R.string.profile_pop_height)
    String mStrpopheight;
    @BindString(R.string.profile_pop_weight)
    String mStrpopweight;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;
    @BindString(R.string.profile_sex_f)
    String mStrsexF;
    @BindString(R.string.profile_sex_m)
    String mStrsexM;
    /**
     * Confirmation dialogs built once in initDialog and reused by showChangeSexDialog; the F
     * dialog follows a switch to female and the M dialog a switch away from it.
     */
    AlertDialog mAlertDialogF;
    AlertDialog mAlertDialogM;

    @BindString(R.string.profile_updateimg_success)
    String updateImgSuccess;
    @BindString(R.string.profile_dialog_contentf)
    String mStringContentF;
    @BindString(R.string.profile_dialog_contentm)
    String mStringContentM;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.first_connect_women_watch)
    String mWomanOpenNotify;

    /**
     * Stored user record, loaded once in initData and written back with save() and
     * SqlHelperUtil.saveUserBean whenever a change is committed.
     */
    UserBean usebean;

    /**
     * Which picker is open; OnPopClickC uses it to read the picked values, because every picker
     * reports through the same callback.
     */
    enum ProfileClick {
        SEX, BIRTHDAY, WEIGHT, HEIGHT
    }

    /**
     * Nickname edit dialog and its views, built once in setEditDialog; yes and no route to
     * onClick.
     */
    private Dialog mDialog;
    private EditText mEdit;
    private TextView yes, no, title;
    @BindString(R.string.profile_update_success)
    String mUpdateSuccess;
    @BindString(R.string.command_network_err)
    String mSettingFail;
    AlertDialog mWomenNotifyDialog;

    /**
     * Set in onClickEvent right before a picker is shown, so OnPopClickC knows how to read
     * pickvalue.
     */
    ProfileClick mProClick;

    /**
     * Last value computed by updateBmi, shown in contentBmi and passed to BMIActivity.
     */
    double bmi;
    @BindString(R.string.womendetail_furture)
    String mCannotOverToday;
    /**
     * Women status read in initWomenPictureAndToggle; stays NONE until a stored record gives a
     * value.
     */
    WomenStatus mWomenStatus = WomenStatus.NONE;
    /**
     * Imperial display flag read once in initData. The height parts hold feet and inches (5 and 10
     * for 5'10"); the weight parts hold the whole and tenth of the last picked pound value, which
     * updatePersonDate keeps in preferences.
     */
    boolean isOpenInch = false;
    int inchHeightOne = 0;
    int inchHeightTwo = 0;
    int inchWeightOne = 0;
    int inchWeightTwo = 0;

    /**
     * Supplies the content view to BaseActivity; the inflated layout holds the views bound by the
     * BindView fields.
     */
    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_profile, null);
        return view;
    }

    /**
     * Order matters: initAvatar creates imageLoader, which initTvContent uses; initTvContent fills
     * contentNickname, which setEditDialog copies into the edit field; initDialog builds the sex
     * dialogs before any picker can use them.
     */
    @Override
    public void initData() {
        isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        isOpenInch = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
        usebean = SqlHelperUtil.getUserbean(mContext);
        initHeadView(mStrHeadTitle);
        creatFile();
        initAvatar();
        initTvContent();
        setEditDialog();
        initDialog();
    }

    /**
     * Init avatar.
     */
    public void initAvatar() {
        mHeadIcon.setBorderColor(getResources().getColor(R.color.white));
        ImageLoaderConfiguration mConfig = ImageLoaderConfiguration.createDefault(mContext);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(5))
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(mConfig);
        if (usebean != null) {
            if (!TextUtils.isEmpty(usebean.getIcon())) {
                imageLoader.displayImage(usebean.getIcon(), mHeadIcon, options);
            }
        }
        if (isTourist) {
            String filePath = FileUtil.PATH + TOURISTFILE + File.separator + "head.jpg";
            File file = new File(filePath);
            if (file.exists()) {
                String decodedImgUri = Uri.fromFile(new File(filePath)).toString();
                imageLoader.displayImage(decodedImgUri, mHeadIcon, options);
            }
        }
    }

    /**
     * Init tv content.
     */
    public void initTvContent() {
        nickNameValue = usebean.getNickname();
        Logger.t(TAG).e("lastVlaue,sexValue=" + usebean.getSex());
        // The stored code "F" or "M" becomes the localized label here; updatePersonDate turns the
        // label back into a code.
        sexValue = FMChangeSex(usebean.getSex());
        birthdayValue = usebean.getBirthDate();
        skinValue = usebean.getSkinColor();
        contentSkin.setImageResource(getSkinImg(skinValue));
        Logger.t(TAG).e("lastVlaue,sexValue=" + sexValue);
        contentNickname.setText(nickNameValue);
        contentSex.setText(sexValue);
        // With no icon URL the avatar falls back to the female or male drawable by the current sex
        // label.
        if (usebean != null) {
            if (TextUtils.isEmpty(usebean.getIcon())) {
                if (sexValue.equals(mStrsexF)) {
                    mHeadIcon.setImageResource(R.drawable.fgm_setting_female);
                } else {
                    mHeadIcon.setImageResource(R.drawable.fgm_setting_male);
                }
            } else {
                imageLoader.displayImage(usebean.getIcon(), mHeadIcon, options);
            }
        }
        // Tourist avatar: the local file wins; without it the same sex-based fallback applies.
        if (isTourist) {
            String filePath = FileUtil.PATH + TOURISTFILE + File.separator + "head.jpg";
            File file = new File(filePath);
            if (file.exists()) {
                String decodedImgUri = Uri.fromFile(new File(filePath)).toString();
                imageLoader.displayImage(decodedImgUri, mHeadIcon, options);
            } else {
                if (sexValue.equals(mStrsexF)) {
                    mHeadIcon.setImageResource(R.drawable.fgm_setting_female);
                } else {
                    mHeadIcon.setImageResource(R.drawable.fgm_setting_male);
                }
            }
        }
        contentBirthday.setText(birthdayValue);
        float floatWeightValue = BaseUtil.getFloatValue(usebean.getWeight());
        float floatHeightValue = BaseUtil.getFloatValue(usebean.getStature());
        // In imperial mode the remembered pound value is shown only while the stored kg weight
        // equals the kg value saved with it. Example: saved 64.9 kg with parts 143 and 3 shows
        // 143.3 Lbs; any other stored weight is converted again with LButil.kgToLBKG.
        if (isOpenInch) {
            float lastVlaue = SpUtil.getFloat(mContext, "laster_inch_weight", 0);
            int lastOne = SpUtil.getInt(mContext, "laster_inch_weight_one", 0);
            int lastTwo = SpUtil.getInt(mContext, "laster_inch_weight_two", 0);
            // Tenths from the saved parts: 143 and 3 give 143 + 0.3 = 143.3.
            float lastFloatValue = lastOne + lastTwo / 10f;
            Logger.t(TAG).e("lastVlaue,身高=" + lastVlaue);
            Logger.t(TAG).e("floatWeightValue,身高=" + floatWeightValue);
            if (lastVlaue == floatWeightValue) {
                if (lastFloatValue > 0) {
                    floatWeightValue = lastFloatValue;
                } else {
                    floatWeightValue = LButil.kgToLBKG(floatWeightValue);
                }
            } else {
                floatWeightValue = LButil.kgToLBKG(floatWeightValue);
            }
            weightValue = "" + floatWeightValue;
            contentWeight.setText(weightValue + "Lbs");
        } else {
            weightValue = "" + floatWeightValue;
            contentWeight.setText(weightValue + "kg");
        }
        //inch
        if (isOpenInch) {
            floatHeightValue = LButil.cmToLBCM(floatHeightValue);
            heightValue = "" + floatHeightValue;
            inchHeightOne = (int) floatHeightValue / 12;
            inchHeightTwo = (int) floatHeightValue % 12;
            contentHeight.setText(inchHeightOne + "'" + inchHeightTwo + "\"");
        } else {
            // Metric height is shown and kept as a whole number, so 175.6 becomes "175".
            heightValue = "" + (int) floatHeightValue;
            contentHeight.setText(heightValue + "cm");
        }
        updateBmi();
    }

    /**
     * Maps a skin index to its drawable: 1 to 6 each have one, and any other value uses the first.
     */
    private int getSkinImg(int skinValue) {
        int i;
        switch (skinValue) {
            case 1:
                i = R.drawable.register_skibn_color_1;
                break;
            case 2:
                i = R.drawable.register_skibn_color_2;
                break;
            case 3:
                i = R.drawable.register_skibn_color_3;
                break;
            case 4:
                i = R.drawable.register_skibn_color_4;
                break;
            case 5:
                i = R.drawable.register_skibn_color_5;
                break;
            case 6:
                i = R.drawable.register_skibn_color_6;
                break;
            default:
                i = R.drawable.register_skibn_color_1;
                break;
        }
        return i;
    }

    /**
     * Builds the three reusable alert dialogs used by the sex-change flow; showChangeSexDialog and
     * the dialog buttons only show them.
     */
    private void initDialog() {
        initDialogSexM();
        initDialogSexF();
        initWomanNotifyDialog();
    }

    /**
     * Init woanman picture.
     */
    private void initWomenPictureAndToggle() {
        boolean isHaveConnectWomenWatch = SpUtil.getBoolean(mContext, "fuction_have_connect_watch_women", false);
        if (!isHaveConnectWomenWatch) {
            mProfileWomenImg.setVisibility(View.GONE);
            return;
        }
        if (sexValue.equals(mStrsexF)) {
            WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
            if (wonmenBean != null) {
                int value = wonmenBean.getWomenstatus();
                mWomenStatus = WomenStatus.getStatusByValue(value);
            } else {
                String accountInfo = SpUtil.getString(mContext, "info_account_name", "");
                WomenBean wonmenBean1 = new WomenBean();
                wonmenBean1.setAccount(accountInfo);
                wonmenBean1.setWomenstatus(0);
                wonmenBean1.save();
            }
            mProfileWomenImg.setVisibility(View.VISIBLE);
            // NONE hides the badge; every other known status picks its own drawable.
            if (mWomenStatus == WomenStatus.NONE) {
                mProfileWomenImg.setVisibility(View.GONE);
                mProfileWomenImg.setImageResource(R.drawable.register_menes);
            } else if (mWomenStatus == WomenStatus.MENES) {
                mProfileWomenImg.setImageResource(R.drawable.register_menes);
            } else if (mWomenStatus == WomenStatus.PREREADY) {
                mProfileWomenImg.setImageResource(R.drawable.register_menes_preready);
            } else if (mWomenStatus == WomenStatus.PREING) {
                mProfileWomenImg.setImageResource(R.drawable.register_preing);
            } else if (mWomenStatus == WomenStatus.MAMAMI) {
                mProfileWomenImg.setImageResource(R.drawable.register_mamami);
            }
            Logger.t(TAG).i("openWomenStatus,initWomenPictureAndToggle");
        } else {
            mProfileWomenImg.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes BMI from the working height and weight strings. In imperial mode both go back to
     * metric first. Any value of 1 or less is replaced by 176 cm or 65 kg, so an empty field still
     * gives a number. Example: "" and "70" use 176 cm and 70 kg.
     */
    private void updateBmi() {
        Logger.t(TAG).e("heightValue=" + heightValue);
        Logger.t(TAG).e("weightValue=" + weightValue);
        float fHeight = BaseUtil.getFloatValue(heightValue);
        float fWeight = BaseUtil.getFloatValue(weightValue);
        if (isOpenInch) {
            fWeight = LButil.lbkgToKG(fWeight);
            fHeight = LButil.lbcmToCM(fHeight);
        }
        if (fHeight <= 1) {
            fHeight = 176;
        }
        if (fWeight <= 1) {
            fWeight = 65;
        }
        bmi = SportUtil.getBMI(fHeight, fWeight);
        contentBmi.setText("" + bmi);
    }

    /**
     * setEditDialog.
     * 初始化(编辑输入名字)对话框
     */
    private void setEditDialog() {
        mDialog = new Dialog(this, R.style.loading_dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_connect_pop, null);
        mEdit = (EditText) dialogView.findViewById(R.id.conect_dialog_edit);
        title = (TextView) dialogView.findViewById(R.id.connect_dialog_txt);
        yes = (TextView) dialogView.findViewById(R.id.connect_dialog_yes);
        no = (TextView) dialogView.findViewById(R.id.connect_dialog_no);
        mDialog.setContentView(dialogView);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        title.setText(mStrNickName);
        mEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        mEdit.setText(contentNickname.getText().toString().trim());
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        yes.setText(mStrProfileyes);
        no.setText(mStrProfileno);
    }

    /**
     * 2 填充性别数据
     *
     * @return *
     */
    private List<PopDataBean> getSexPopData() {
        List<PopDataBean> dataBeen = new ArrayList<>();
        ///////显示的内容
        List<String> days = new ArrayList<>();
        days.add(mStrsexF);
        days.add(mStrsexM);
        PopDataBean hourPop = new PopDataBean(sexValue, days);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    /**
     * 2 填充身高数据
     *
     * @return *
     */
    private List<PopDataBean> getHeightPopDataInch() {
        List<PopDataBean> dataBeen = new ArrayList<>();
        ///////显示的内容
        List<String> heightOneDataList = new ArrayList<>();
        for (int i = HEIGHT_ONE_MIN_INCH; i <= HEIGHT_ONE_MAX_INCH; i++) {
            heightOneDataList.add(i + "");
        }
        PopDataBean hourPop = new PopDataBean(inchHeightOne + "", heightOneDataList);
        dataBeen.add(hourPop);

        List<String> heightTwoDataList = new ArrayList<>();
        for (int i = HEIGHT_TWO_MIN_INCH; i <= HEIGHT_TWO_MAX_INCH; i++) {
            heightTwoDataList.add(i + "");
        }
        PopDataBean minutePop = new PopDataBean(inchHeightTwo + "", heightTwoDataList);
        dataBeen.add(minutePop);
        return dataBeen;
    }

    /**
     * One wheel of 50..250 cm, preselected on the whole-number value of heightValue.
     */
    private List<PopDataBean> getHeightPopData() {
        List<PopDataBean> dataBeen = new ArrayList<>();
        ///////显示的内容
        List<String> heightDataList = new ArrayList<>();
        for (int i = HEIGHT_MIN; i <= HEIGHT_MAX; i++) {
            heightDataList.add(i + "");
        }
        int height = BaseUtil.getInterValue(heightValue);
        PopDataBean hourPop = new PopDataBean(height + "", heightDataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    /**
     * 2 填充体重数据
     *
     * @return *
     */
    private List<PopDataBean> getWeightPopData() {
        List<PopDataBean> dataBeen = new ArrayList<>();
        ///////显示的内容
        List<String> weightDataList = new ArrayList<>();
        if (isOpenInch) {
            for (int i = WEIGHT_MIN_AN; i <= WEIGHT_MAX_AN; i++) {
                weightDataList.add(i + "");
            }
        } else {
            for (int i = WEIGHT_MIN; i <= WEIGHT_MAX; i++) {
                weightDataList.add(i + "");
            }
        }
        float floatValue = BaseUtil.getFloatValue(weightValue);
        PopDataBean hourPop = new PopDataBean(((int) floatValue) + "", weightDataList);

        List<String> weighDotList = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            weighDotList.add(formatDot + i);
        }
        double dot = (floatValue - BaseUtil.getPositionDouble(floatValue, 0));
        int dotvalue = (int) LButil.getPositionDoubleUP(dot * 10, 0);
        PopDataBean dotPop = new PopDataBean(formatDot + dotvalue, weighDotList);

        dataBeen.add(hourPop);
        dataBeen.add(dotPop);
        return dataBeen;
    }

    /**
     * Converts both ways: "F" and "M" become the localized labels, and the labels become "F" and
     * "M". Anything else, including an unknown code, gives "F". A null argument throws, because
     * equals is called on it.
     */
    private String FMChangeSex(String sex) {
        if (sex.equals("F")) {
            return mStrsexF;
        } else if (sex.equals("M")) {
            return mStrsexM;
        } else if (sex.equals(mStrsexF)) {
            return "F";
        } else if (sex.equals(mStrsexM)) {
            return "M";
        }
        return "F";
    }

    /**
     * Handles taps on the profile rows. Each picker case sets mProClick before showing its popup,
     * and OnPopClickC relies on that. Skin and nickname changes stay in the working fields until
     * profile_but runs updatePersonDate.
     */
    @OnClick({R.id.profile_headicon, R.id.profile_women, R.id.profile_nickname, R.id.profile_sex
            , R.id.profile_birthday, R.id.profile_height, R.id.profile_weight, R.id.profile_bmi, R.id.profile_skincolor, R.id.profile_but})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.profile_headicon:
                menuWindow = new SelectPicPopupWindow(mContext, this);
                menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.profile_nickname:
                // Truncates to the edit dialog's 15-character limit and puts the cursor at the
                // end.
                String text = contentNickname.getText().toString().trim();
                if (text.length() > 15) {
                    text = text.substring(0, 15);
                }
                mEdit.setText(text);
                mEdit.setSelection(text.length(), text.length());
                mDialog.show();
                break;
            case R.id.profile_sex:
                mProClick = ProfileClick.SEX;
                popTime1 = new PopTime1(mContext, mStrpopsex, getSexPopData(), this);
                popTime1.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.profile_birthday:
                mProClick = ProfileClick.BIRTHDAY;
                // Splits the shown date into year, month and day for the three wheels. Years are
                // capped two years before the current one.
                String[] birthdays = getBirthdayString(contentBirthday.getText().toString().trim());
                //生日
                popTime3 = new PopTime3(mContext, mStrpopbirthday, birthdays, this);
                popTime3.setMaxYear(TimeBean.getSysYear() - 2);
                popTime3.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.profile_height:
                mProClick = ProfileClick.HEIGHT;
                if (isOpenInch) {
                    //身高
                    popTime2 = new PopTime2(mContext, mStrpopheight, getHeightPopDataInch(), this);
                    popTime2.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                   //身高
                    popTime1 = new PopTime1(mContext, mStrpopheight, getHeightPopData(), this);
                    popTime1.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.profile_weight:
                mProClick = ProfileClick.WEIGHT;
                //体重
                popTime2 = new PopTime2(mContext, mStrpopweight, getWeightPopData(), this);
                popTime2.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.profile_bmi:
                // BMIActivity gets the last value from updateBmi under the "bmivalue" extra.
                Intent intent = new Intent(this, BMIActivity.class);
                intent.putExtra("bmivalue", bmi);
                startActivity(intent);
                break;
            case R.id.profile_skincolor:
                SkinSettingDialog skinSettingDialog = new SkinSettingDialog(mContext);
                // The dialog reports the chosen index, which replaces skinValue at once; it is
                // only persisted on save.
                skinSettingDialog.setOnDialogDismissListener(new OnRecycleViewClickCallback() {
                    @Override
                    public void OnRecycleViewClick(int position) {
                        Logger.t(TAG).i("选择的图片是:" + position);
                        skinValue = position;
                        contentSkin.setImageResource(getSkinImg(position));
                    }
                }, skinValue);
                skinSettingDialog.show();
                break;
            case R.id.profile_women:
                startActivity(new Intent(this, SettingPerWomenActivity.class));
                break;
            case R.id.profile_but:
                updatePersonDate();
                break;
        }
    }

    /**
     * Shared click handler for the nickname dialog buttons and the avatar popup buttons, since
     * both were given this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_dialog_no:
                mDialog.dismiss();
                break;
            case R.id.connect_dialog_yes:
                // An empty entry keeps the current nickname. Other text is taken untrimmed.
                String nickStr = mEdit.getText().toString();
                if (TextUtils.isEmpty(nickStr)) {
                    nickStr = contentNickname.getText().toString().trim();
                }
                contentNickname.setText(nickStr);
                nickNameValue = nickStr;
                mDialog.dismiss();
                break;
            case R.id.takePhotoBtn://拍照
                // Camera path: permission check first, then capture, crop and upload through
                // onActivityResult.
                menuWindow.dismiss();
                checkCamerPermiss();
                break;
            case R.id.pickPhotoBtn://相册选择图片
                menuWindow.dismiss();
                // Gallery path: the picked image URI comes back under REQUESTCODE_PICK and goes on
                // to the crop step.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, REQUESTCODE_PICK);
                break;
            case R.id.cancelBtn:
                menuWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the capture intent. When external storage is mounted the photo goes to
     * DCIM/avatarImage.jpg, the same file onActivityResult reads for cropping. Without it, no
     * output file is set.
     */
    private void startCamera() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 从文件中创建uri
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path, IMAGE_FILE_NAME)));
        }
        startActivityForResult(intentFromCapture, REQUESTCODE_TAKE);
    }

    /**
     * Runtime permissions only apply above API 22, so older devices go straight to the camera. A
     * denied permission goes through requestPermission, which either explains or asks.
     */
    private void checkCamerPermiss() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            //检查是否有相机权限
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                Logger.t(TAG).i("requestPermission,存储权限没有被开启");
                requestPermission();
                return;
            }
        }
        startCamera();
    }

    /**
     * When the system says a rationale should be shown, the settings dialog appears instead of a
     * new request. Otherwise the system prompt is shown and the answer comes back in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                settngCamera();
                Logger.t(TAG).i("requestPermission,权限被永久拒绝过");
            } else {
                Logger.t(TAG).i("requestPermission,请求权限");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, RC_CAMERA);
            }
        } else {
            Logger.t(TAG).i("requestPermission,权限被允许");
            startCamera();
        }

    }

    /**
     * An empty grant array, as when the request is cancelled, counts as a denial and leads to the
     * settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RC_CAMERA: {
                Logger.t(TAG).i("onRequestPermissionsResult,MY_PERMISSIONS_REQUEST_READ_CONTACTS ");
                // If request is cancelled, the result arrays are empty.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    settngCamera();
                } else {
                    startCamera();
                }
                break;
            }
        }
    }

    /**
     * A non-cancelable dialog whose OK button opens the app's system settings through SettingUtil,
     * so the camera permission can be granted there.
     */
    private void settngCamera() {
        String str = getResources().getString(R.string.camera_no_permission);
        new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(str)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        new SettingUtil(ProfileActivity.this).toSettingUI();
                    }
                })
                .create().show();
    }

    /**
     * 结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUESTCODE_PICK://直接从相册获取
                try {
                    startPhotoZoomXiaoMI(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();//用户点击取消操作
                }
                break;
            case REQUESTCODE_TAKE://调用相机拍照
                if (resultCode == RESULT_OK) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File tempFile = new File(path, IMAGE_FILE_NAME);
                        startPhotoZoomXiaoMI(Uri.fromFile(tempFile));
                    } else {
                        Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    return;
                }
                break;
            case REQUESTCODE_CUTTING_WAY_1_NORMAL:
                setImageToHeadView(data);
                break;
            case REQUESTCODE_CUTTING_WAY_2_XIAOMI:
                setImageToHeadView(data);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Output file for the crop step, set in startPhotoZoomXiaoMI before the crop starts;
     * setImageToHeadView reads the cropped image from it.
     */
    Uri mUritempFile;

    /**
     * A non-null result intent is taken as a finished crop. The bitmap is decoded from
     * mUritempFile, not from the intent, and passed to updateIcon. decodeStream returns null for
     * unreadable data, which updateIcon reports with a failure toast.
     */
    private void setImageToHeadView(Intent intent) {
        if (intent != null) {
            try (InputStream in = getContentResolver().openInputStream(mUritempFile)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                updateIcon(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Logger.t(TAG).e("ffl", "onActivityResult: -------------intent为null------------");
        }
    }


    /**
     * Reads a bitmap stored under the "DATA" extra, saves it as head.jpg in the tourist folder or
     * the default folder, and passes it to updateIcon. Returns quietly when any part is missing.
     */
    private void getImageToView(Intent data) {
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("DATA");
                if (photo == null) {
                    return;
                }
                if (isTourist) {
                    Logger.t(TAG).i("getImageToView isTourist");
                    String filePath = FileUtil.PATH + TOURISTFILE + File.separator;
                    urlpath = FileUtil.saveFile(this, filePath, "head.jpg", photo);
                } else {
                    urlpath = FileUtil.saveFile(this, "head.jpg", photo);
                }
                updateIcon(photo);
            }
        }
    }

    /**
     * 创建存储图片的文件
     */
    private void creatFile() {
        String filePath = Environment.getExternalStorageDirectory() + File.separator + "hband";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdir();//创建文件夹
        }

        //創建遊客身份文件夾
        filePath = FileUtil.PATH + TOURISTFILE;
        File file1 = new File(filePath);
        if (!file1.exists()) {
            file1.mkdir();//创建文件夹
        }
    }

    //小米
    public void startPhotoZoomXiaoMI(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-DATA", false);
        if (isTourist) {
            mUritempFile = Uri.parse("file:///" + FileUtil.PATH + TOURISTFILE + File.separator + "head.jpg");
        } else {
            mUritempFile = Uri.parse("file:///" + FileUtil.PATH + "head.jpg");
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUESTCODE_CUTTING_WAY_2_XIAOMI);
    }

    /**
     * Receives the values picked in any popup; mProClick decides how to read them. Weight and
     * height changes update the BMI at once; sex and birthday only change the working fields and
     * labels.
     */
    @Override
    public void OnPopClickC(String[] pickvalue) {
        Logger.t(TAG).d(Arrays.toString(pickvalue));
        switch (mProClick) {
            case SEX:
                contentSex.setText(pickvalue[0]);
                boolean isHaveConnectWomenWatch = SpUtil.getBoolean(mContext, "fuction_have_connect_watch_women", false);
                // The sex change dialogs run only when a women-function band has been connected;
                // otherwise the label is just taken over.
                if (isHaveConnectWomenWatch) {
                    showChangeSexDialog(pickvalue[0]);
                } else {
                    sexValue = pickvalue[0];
                }
                break;
            case BIRTHDAY:
                //只取到天
                contentBirthday.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                birthdayValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;
            case WEIGHT:
                // The tenth wheel gives ".4", parsed to 0.4, so picking 65 and .4 sets
                // inchWeightOne 65, inchWeightTwo 4 and weightValue of about 65.4.
                int interValue = BaseUtil.getInterValue(pickvalue[0]);
                float dot = BaseUtil.getFloatValue(pickvalue[1]);
                inchWeightOne = interValue;
                inchWeightTwo = (int) (dot * 10);
                weightValue = "" + (interValue + dot);
                if (isOpenInch) {
                    contentWeight.setText(weightValue + "Lbs");
                } else {
                    contentWeight.setText(weightValue + "kg");
                }
                updateBmi();
                break;
            case HEIGHT:
                if (isOpenInch) {
                    // Imperial height is stored as total inches: 5 and 10 give heightValue "70",
                    // which updatePersonDate converts back to metric.
                    inchHeightOne= BaseUtil.getInterValue(pickvalue[0]);
                    inchHeightTwo= BaseUtil.getInterValue(pickvalue[1]);
                    heightValue=""+(inchHeightOne*12+inchHeightTwo);
                    contentHeight.setText(inchHeightOne + "'" + inchHeightTwo + "\"");
                }else {
                    heightValue = pickvalue[0];
                    int height = BaseUtil.getInterValue(heightValue);
                    contentHeight.setText(height + "cm");
                }
                updateBmi();
                break;
            default:
                break;
        }
    }


    /**
     * Closes any open sex dialog first, then acts only when the picked label differs from
     * sexValue. When the choice is female and no women record exists, it saves notify flag 1,
     * creates a record with status 0 and shows the F dialog. When a record exists, it returns
     * early if the "fuction_have_women" flag is off, leaving sexValue unchanged. Otherwise it
     * shows the notify dialog if the notify flag was never set, or the F dialog if it was.
     * updatePersonDate rereads contentSex, so the label set in OnPopClickC is what gets saved.
     */
    private void showChangeSexDialog(String sexStr) {
        if (mAlertDialogF.isShowing()) {
            mAlertDialogF.dismiss();
        }
        if (mAlertDialogM.isShowing()) {
            mAlertDialogM.dismiss();
        }
        if (TextUtils.equals(sexStr, mStrsexF) && !TextUtils.equals(sexStr, sexValue)) {
            WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
            if (wonmenBean == null) {
                SpUtil.saveInt(mContext, getNotifyMacString(), 1);
                String accountInfo = SpUtil.getString(mContext, "info_account_name", "");
                WomenBean wonmenBean1 = new WomenBean();
                wonmenBean1.setAccount(accountInfo);
                wonmenBean1.setWomenstatus(0);
                wonmenBean1.save();
                mAlertDialogF.show();
            } else {
                boolean isHaveWomenWatch = SpUtil.getBoolean(mContext, "fuction_have_women", false);
                if (!isHaveWomenWatch) {
                    return;
                }
                int isOpen = SpUtil.getInt(mContext, getNotifyMacString(), -1);
                if (isOpen == -1) {
                    mWomenNotifyDialog.show();
                } else {
                    mAlertDialogF.show();
                }
            }
            sexValue = mStrsexF;
        } else if (TextUtils.equals(sexStr, mStrsexM) && !TextUtils.equals(sexStr, sexValue)) {
            WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
            if (wonmenBean == null) {
                sexValue = mStrsexM;
                mProfileWomenImg.setVisibility(View.GONE);
            } else {
                if (wonmenBean.getWomenstatus() != 0 && wonmenBean.getWomenstatus() != 1) {
                    mAlertDialogM.show();
                    sexValue = mStrsexM;
                } else {
                    sexValue = mStrsexM;
                    mProfileWomenImg.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Female confirmation. OK saves sex F to the user record at once and opens the women settings
     * screen. The other button saves M and hides the badge. Both write the database directly
     * rather than waiting for updatePersonDate.
     */
    private void initDialogSexF() {
        mAlertDialogF = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStringContentF)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        usebean.setSex("F");
                        usebean.save();
                        SqlHelperUtil.saveUserBean(mContext, usebean);
                        startActivity(new Intent(mContext, SettingPerWomenActivity.class));
                    }
                })
                .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        usebean.setSex("M");
                        usebean.save();
                        SqlHelperUtil.saveUserBean(mContext, usebean);
                        mProfileWomenImg.setVisibility(View.GONE);
                    }
                })
                .create();
        mAlertDialogF.setCanceledOnTouchOutside(false);
    }

    /**
     * Male confirmation. OK resets a stored women status to 0, runs openWomenStatus and refreshes
     * the badge. The other button reverts the working sex and its label to female.
     */
    private void initDialogSexM() {
        mAlertDialogM = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStringContentM)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
                        if (wonmenBean != null) {
                            wonmenBean.setWomenstatus(0);
                            wonmenBean.save();
                            Logger.t(TAG).i("openWomenStatus,initDialogSexM");
                            new FragmentWomanStatusUtil(mContext).openWomenStatus();
                        }
                        initWomenPictureAndToggle();
                    }
                })
                .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        sexValue = mStrsexF;
                        contentSex.setText(sexValue);
                    }
                })
                .create();
        mAlertDialogM.setCanceledOnTouchOutside(false);

    }

    /**
     * Asks once per band address about the women notice. OK stores 1 and opens the women status,
     * the other button stores 0 and closes it, and both then go on to the F dialog. The stored
     * value stops this dialog from appearing again, because showChangeSexDialog shows it only
     * while the key reads -1.
     */
    private void initWomanNotifyDialog() {
        mWomenNotifyDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mWomanOpenNotify)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        SpUtil.saveInt(mContext, getNotifyMacString(), 1);
                        new FragmentWomanStatusUtil(mContext).openWomenStatus();
                        mAlertDialogF.show();
                    }
                })
                .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        SpUtil.saveInt(mContext, getNotifyMacString(), 0);
                        new FragmentWomanStatusUtil(mContext).closeWomenStatus();
                        mAlertDialogF.show();
                    }
                })
                .create();
        mWomenNotifyDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Writes the working fields into usebean and commits. Nickname and skin color are set and the
     * skin-detect flag saved before the birthday check, so a rejected birthday stops after them.
     * Imperial height and weight go back to metric, and the weight parts are remembered for
     * initTvContent. Target calories and distance are recomputed from the step target. Tourists
     * save locally and finish at once; others save only after the server accepts getStringMap.
     */
    private void updatePersonDate() {

        Logger.t(TAG).d("usebean=" + usebean.getSex());
        //修改的时间
        usebean.setNickname(nickNameValue);
        Logger.t(TAG).d("nickNameValue=" + nickNameValue);
        Logger.t(TAG).d("sexValue=" + sexValue);
        Logger.t(TAG).d("birthdayValue=" + birthdayValue);
        Logger.t(TAG).d("heightValue=" + heightValue);
        usebean.setSkinColor(skinValue);
        // Skin flag: 1..4 enable detection, 5..6 and any value of 0 or below disable it, and
        // anything above 6 enables it.
        if (skinValue > 0 && skinValue <= 4) {
            SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", true);
        } else if (skinValue <= 6) {
            SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", false);
        } else {
            SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", true);
        }
        String today = DateUtil.getToday();
        // When DateUtil reports a non-negative day difference between today and the new birthday,
        // a toast appears and nothing else is saved.
        int diff = DateUtil.getDiffDaybetweenDate(today, birthdayValue);
        if (diff >= 0) {
            Toast.makeText(mContext, mCannotOverToday, Toast.LENGTH_SHORT).show();
            return;
        }
        usebean.setBirthDate(birthdayValue);
        sexValue = contentSex.getText().toString();
        if (sexValue.equals(mStrsexF)) {
            Logger.t(TAG).i("mStrsexF,f");
            usebean.setSex("F");
        } else {
            Logger.t(TAG).i("mStrsexM,M");
            usebean.setSex("M");
        }
        if (isOpenInch) {
            float lbvalue = BaseUtil.getFloatValue(heightValue);
            // Converts the total-inch height back with LButil.lbcmToCM and overwrites heightValue,
            // so the calorie and distance math below and getStringMap see the metric value.
            heightValue = "" + LButil.lbcmToCM(lbvalue);
            usebean.setStature(heightValue);
        } else {
            usebean.setStature(heightValue);
        }
        if (isOpenInch) {
            float lbvalue = BaseUtil.getFloatValue(weightValue);
            Logger.t(TAG).d("LASTER_INCH_ONE=" + inchWeightOne + ",LASTER_INCH_TWO=" + inchWeightTwo);
            float value = LButil.lbkgToKG(lbvalue);
            weightValue = "" + value;
            usebean.setWeight(weightValue);
            // The kg value and the picked pound parts are saved together; initTvContent shows the
            // parts again only while the stored weight equals this kg value.
            SpUtil.saveFloat(mContext, "laster_inch_weight", value);
            SpUtil.saveInt(mContext, "laster_inch_weight_one", inchWeightOne);
            SpUtil.saveInt(mContext, "laster_inch_weight_two", inchWeightTwo);
        } else {
            usebean.setWeight(weightValue);

        }
        Logger.t(TAG).d("isOpenInch=" + isOpenInch + ",weightValue=" + weightValue);

        //重新计算距离cal,动作
        String targetSport = usebean.getTargetStep();
        int stepCount = BaseUtil.getInterValue(targetSport);
        double tarteKcal = SportUtil.getKcal1(stepCount, BaseUtil.getFloatValue(heightValue), mContext);
        float targetDis = (float) SportUtil.getDistance3(stepCount, BaseUtil.getFloatValue(heightValue));
        usebean.setTargetCal("" + tarteKcal);
        usebean.setTargetDis("" + targetDis);
        if (isTourist) {
            Logger.t(TAG).i("usebean,save");
            usebean.save();
            SqlHelperUtil.saveUserBean(mContext, usebean);
            updateToWatch();
            new HomeFunctionShowUtil().changeSex(usebean, mContext);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("CHANGE_FRAGMENT_LAYOUT"));
            Toast.makeText(mContext, mUpdateSuccess, Toast.LENGTH_SHORT).show();
            Logger.t(TAG).d("usebean=" + SqlHelperUtil.getUserbean(mContext).getSex());
            finish();
        } else {
            // Server update: success saves the user locally, refreshes the home layout through the
            // CHANGE_FRAGMENT_LAYOUT broadcast, syncs the band and finishes. A network error or an
            // unsuccessful response only shows a failure toast, and the screen stays open.
            Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.t(TAG).e("update info FAIL");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onNext(Response<TUserBean> response) {
                    if (response.isSuccessful()) {
                        Logger.t(TAG).d("update info success");
                        usebean.save();
                        SqlHelperUtil.saveUserBean(mContext, usebean);
                        new HomeFunctionShowUtil().changeSex(usebean, mContext);
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
                        Intent intent = new Intent("CHANGE_FRAGMENT_LAYOUT");
                        localBroadcastManager.sendBroadcast(intent);
                        Toast.makeText(mContext, mUpdateSuccess, Toast.LENGTH_SHORT).show();
                        updateToWatch();
                        finish();
                    } else {
                        Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();

                    }
                }
            };
            CHttpUtilCommon.getInstance().updatePersonInfo(getStringMap(), subscriber);
        }
    }

    /**
     * Sends the person data to the band, then 150 ms later the settings command from
     * personWatchSetting, so the two are not sent back to back.
     */
    private void updateToWatch() {
        Logger.t(TAG).i("updateToWatch");
        personInfoWatch();
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.t(TAG).i("personWatchSetting");
                personWatchSetting();
            }
        }, 150);
    }

    /**
     * personInfoWatch.
     * 同步个人信息给手环
     */
    private void personInfoWatch() {
        if (isConnected()) {
            new PersonHandle(mContext).setPerson();
        }
    }

    /**
     * Builds the settings command from BleInfoUtil.getB8Cmd and sets the byte at index 11 from the
     * skin color: 0 when the band has no skin function; otherwise 1 for skin 1..4 or above 6, and
     * 2 for 5..6 or 0 and below. The command goes out as a local broadcast to the
     * "bbc_batter_server" receiver.
     */
    public void personWatchSetting() {
        byte[] pwdSettingCmd = BleInfoUtil.getB8Cmd(mContext);
        boolean isHaveSkin = SpUtil.getBoolean(mContext, "fuction_skin", false);
        if (isHaveSkin) {
            if (skinValue > 0 && skinValue <= 4) {
                pwdSettingCmd[11] = 1;
            } else if (skinValue <= 6) {
                pwdSettingCmd[11] = 2;
            } else {
                pwdSettingCmd[11] = 1;
            }
        } else {
            pwdSettingCmd[11] = 0;
        }
        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", pwdSettingCmd);
        longSeat.putExtra("ble_optinon", "手表个性化设置");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
    }

    /**
     * Connection state as last saved in preferences, not queried from the BLE stack.
     */
    private boolean isConnected() {
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    /**
     * Applies a new avatar. A null bitmap only shows a failure toast. Tourists see the bitmap at
     * once, since the crop already wrote their local file. Other users upload it as Base64 PNG
     * under "Icon", and only a successful response updates the image, clears the loader caches and
     * stores the returned icon URL.
     */
    private void updateIcon(final Bitmap bitmap) {
        if (bitmap == null) {
            Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            if (isTourist) {
                Logger.i("i");
                Drawable drawable = new BitmapDrawable(null, bitmap);
                mHeadIcon.setImageDrawable(drawable);
                // Clears both caches so later loads cannot show the old avatar.
                imageLoader.clearMemoryCache();
                imageLoader.clearDiscCache();
                Toast.makeText(mContext, updateImgSuccess, Toast.LENGTH_SHORT).show();
            } else {
                byte[] byte_arr = baos.toByteArray();
                String imagejson = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onNext(Response<TUserBean> response) {
                        if (response.isSuccessful()) {
                            Logger.t(TAG).d("update icon success");
                            Drawable drawable = new BitmapDrawable(null, bitmap);
                            mHeadIcon.setImageDrawable(drawable);
                            imageLoader.clearMemoryCache();
                            imageLoader.clearDiscCache();
                            usebean.setIcon(response.body().getIcon());
                            usebean.save();
                            SqlHelperUtil.saveUserBean(mContext, usebean);
                            Toast.makeText(mContext, updateImgSuccess, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                Map<String, String> mIconMap = new HashMap<>();
                mIconMap.put("Icon", imagejson);
                CHttpUtilCommon.getInstance().updatePersonInfo(mIconMap, subscriber);
            }
        }
    }

    @NonNull
    private Map<String, String> getStringMap() {
        Map<String, String> mUpdateInfoMap = new HashMap<>();
        mUpdateInfoMap.put("Nickname", usebean.getNickname());
        mUpdateInfoMap.put("Sex", usebean.getSex());
        mUpdateInfoMap.put("BirthDate", usebean.getBirthDate());
        mUpdateInfoMap.put("Stature", usebean.getStature());
        mUpdateInfoMap.put("Weight", usebean.getWeight());
        mUpdateInfoMap.put("SkinColor", "" + usebean.getSkinColor());
        //重新计算距离cal,动作
        String targetSport = usebean.getTargetStep();
        int stepCount = BaseUtil.getInterValue(targetSport);
        double tarteKcal = SportUtil.getKcal1(stepCount, BaseUtil.getFloatValue(heightValue), mContext);
        float targetDis = (float) SportUtil.getDistance3(stepCount, BaseUtil.getFloatValue(heightValue));
        mUpdateInfoMap.put("TargetStep", "" + targetSport);
        mUpdateInfoMap.put("TargetCal", "" + tarteKcal);
        mUpdateInfoMap.put("TargetDis", "" + targetDis);
        return mUpdateInfoMap;
    }


    /**
     * Splits "yyyy-MM-dd" by fixed positions: "1990-03-15" gives 1990, 03, 15. Anything shorter
     * than 10 characters falls back to 1895, 01, 05.
     */
    private String[] getBirthdayString(String birthday) {
        String[] birthdays = {"1895", "01", "05"};
        if (birthday.length() >= 10) {
            birthdays[0] = birthday.substring(0, 4);
            birthdays[1] = birthday.substring(5, 7);
            birthdays[2] = birthday.substring(8, 10);
        }
        return birthdays;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Besides the page hook, refreshes the women badge, whose status may have changed on
        // another screen.
        onResume(this, TAG_UMENT);
        initWomenPictureAndToggle();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Preference key for the women-notice answer, made by prefixing the last connected band
     * address with "notify_", so each band address keeps its own answer.
     */
    @NonNull
    private String getNotifyMacString() {
        String mac = SpUtil.getString(mContext, "ble_last_connect_address_wonmendetail", "");
        return "notify_" + mac;
    }


}
