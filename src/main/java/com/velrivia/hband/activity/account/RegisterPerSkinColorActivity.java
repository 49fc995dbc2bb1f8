/*
 * Registration screen where the user picks one of six skin colour swatches before continuing.
 * Tapping a swatch records its index in position and enlarges that swatch while shrinking the
 * rest. Tapping next turns the index into a colour value from 1 to 6 and chooses one of three
 * paths. If the stored user has no birth date or height, the value is passed on to the personal
 * info screen. Otherwise it is saved: a non-tourist account first sends it to the server and saves
 * only on success, while a tourist account saves it locally straight away. Saving stores the user,
 * sets the wear skin-detect flag, updates the account and opens the main screen.
 */
package com.velrivia.hband.activity.account;

import com.evmero.hband.activity.account.RegisterPerInfoActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.TUserBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class RegisterPerSkinColorActivity extends BaseActivity {
    /**
     * Analytics page name passed to the BaseActivity onResume/onPause overloads.
     */
    private static final String TAG_UMENT = "注册个人信息设置界面[0.皮肤]";
    private static final String TAG = RegisterPerSkinColorActivity.class.getSimpleName();

    private Context mContext = this;

    @BindString(R.string.register_skin_title)
    String mStrHeadTitle;
    //请选择肤色，为您测试最适合您的运动模式
    @BindString(R.string.register_skin_mustselect)
    String mustSelectStr;
    @BindView(R.id.register_skin_color_1)
    ImageView skinColor1;
    @BindView(R.id.register_skin_color_2)
    ImageView skinColor2;
    @BindView(R.id.register_skin_color_3)
    ImageView skinColor3;
    @BindView(R.id.register_skin_color_4)
    ImageView skinColor4;
    @BindView(R.id.register_skin_color_5)
    ImageView skinColor5;
    @BindView(R.id.register_skin_color_6)
    ImageView skinColor6;

    /**
     * The order matches skinColor1..skinColor6, so a list index equals the position value set in
     * onSelectImg.
     */
    private List<ImageView> imageList = new ArrayList<>(6);

    //当前选中哪个色块
    private int position = -1;

    @Override
    public View initVew() {
        // Inflated with no parent; BaseActivity places the returned view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_register_perskin, null);
        return view;
    }

    @Override
    public void initData() {
        // addImageView must run before any swatch click, because makeImaScalx walks imageList and
        // an empty list would leave every swatch unscaled.
        initHeadView();
        addImageView();

    }

    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
    }

    /**
     * 把全部6个ImageView加到集合中
     */
    private void addImageView() {
        imageList.add(skinColor1);
        imageList.add(skinColor2);
        imageList.add(skinColor3);
        imageList.add(skinColor4);
        imageList.add(skinColor5);
        imageList.add(skinColor6);
        for (ImageView imageView : imageList) {
            // Every swatch starts at scale 0.6, the unselected size also used by makeImaScalx.
            imageView.setScaleX(0.5f + 0.1f);
            imageView.setScaleY(0.5f + 0.1f);
        }

    }


    @OnClick(R.id.registerskin_img_next)
    public void onClickNext() {
        // -1 means no swatch has been tapped yet, so the user only sees a toast and stays on the
        // screen.
        if (position == -1) {
            Toast.makeText(mContext, mustSelectStr, Toast.LENGTH_SHORT).show();
        } else {
            // Maps the index 0..5 to a colour value 1..6; for example, the third swatch gives
            // position 2 and skinColor 3.
            int skinColor = position + 1;
            Logger.t(TAG).i("skinColor=" + skinColor);
            UserBean user = SqlHelperUtil.getUserbean(mContext);
            // With no stored user nothing is saved and no screen opens; the event is only logged.
            if (user == null) {
                Logger.t(TAG).i("user null");
            } else {
                // A parsed height below 1 is treated as not filled in, the same as an empty birth
                // date.
                float floatHeightValue = BaseUtil.getFloatValue(user.getStature());
                //如果用户没有填写年龄，身高信息，就跳转页面，如果填写了就直接保存
                if (TextUtils.isEmpty(user.getBirthDate()) || floatHeightValue < 1) {
                    // The colour is only forwarded as an extra here; it is not saved on this path.
                    Intent nextInent = new Intent(this, RegisterPerInfoActivity.class);
                    nextInent.putExtra("registerinfo_person_skincolor", skinColor);
                    startActivity(nextInent);
                } else {
                    // The flag defaults to false, so an account with no stored flag takes the
                    // server update path.
                    boolean isTouristeRegister = SpUtil.getBoolean(mContext,"register_by_tourist",false);
                    if (!isTouristeRegister){
                        updateSkinColor(user, skinColor);
                    }else {
                        saveSkin(user,skinColor);
                    }
                }
            }
        }
    }


    /**
     * 选中某个图片之后，让其放大
     *
     * @param view
     */
    @OnClick({R.id.register_skin_color_1, R.id.register_skin_color_2, R.id.register_skin_color_3, R.id.register_skin_color_4, R.id.register_skin_color_5, R.id.register_skin_color_6})
    public void onSelectImg(View view) {
        //获取到选中的是哪个图片
        switch (view.getId()) {
            // Ids outside the six swatches leave position unchanged, so the rescale below keeps
            // the previous selection.
            case R.id.register_skin_color_1:
                position = 0;
                break;
            case R.id.register_skin_color_2:
                position = 1;
                break;
            case R.id.register_skin_color_3:
                position = 2;
                break;
            case R.id.register_skin_color_4:
                position = 3;
                break;
            case R.id.register_skin_color_5:
                position = 4;
                break;
            case R.id.register_skin_color_6:
                position = 5;
                break;
        }
        makeImaScalx(position);
    }

    /**
     * The parameter shadows the field. The matching index is scaled to 0.8 and all others to 0.6,
     * so exactly one swatch looks selected; with -1 none is enlarged.
     */
    private void makeImaScalx(int position) {
        for (int i = 0; i < imageList.size(); i++) {
            ImageView imageView = imageList.get(i);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (i == position) {
                imageView.setScaleX(0.5f + 0.3f);
                imageView.setScaleY(0.5f + 0.3f);
            } else {
                imageView.setScaleX(0.5f + 0.1f);
                imageView.setScaleY(0.5f + 0.1f);
            }
        }
    }

    /**
     * 更新皮肤的颜色
     * @param user
     * @param skinColor
     */
    private void updateSkinColor(final UserBean user,final int skinColor){
        // Only a successful response leads to saveSkin. An error or a non-2xx reply saves nothing
        // locally and opens no screen.
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).d("update info onError");
            }

            @Override
            public void onNext(Response<TUserBean> response) {
                if (response.isSuccessful()){
                    Logger.t(TAG).d("update info success");
                    saveSkin(user,skinColor);
                }else {
                    if (response.code() == 401){
                        //TODO 跳转到登录页面
                    }
                }
            }
        };
        Map<String,String> macMap = new HashMap<>();
        // The server takes the colour as a string; for example, skinColor 3 is sent as "3".
        macMap.put("SkinColor",skinColor+"");
        CHttpUtilCommon.getInstance().updatePersonInfo(macMap,subscriber);

    }

    /**
     * Writes the colour to the user record and to SqlHelperUtil, then sets the wear skin-detect
     * flag, updates the current account and opens MainActivity.
     */
    private void saveSkin(UserBean usebean, int skinValue) {
        //保存皮肤数据到数据库
        usebean.setSkinColor(skinValue);
        usebean.save();
        //更新用户数据
        SqlHelperUtil.saveUserBean(mContext, usebean);
        //设置是否开启皮肤检测
        if (skinValue > 0 && skinValue <= 4) {
            SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", true);
        } else if (skinValue <= 6) {
            SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", false);
        } else {
            SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", true);
        }
        Logger.t(TAG).i("save,use=" + usebean.toString());

        //更新当前登陆用户
        SqlHelperUtil.updateAccount(mContext);

        //跳转到主界面
        Intent nextInent = new Intent(this, MainActivity.class);
        // This activity is not finished, so it stays on the back stack under MainActivity.
        startActivity(nextInent);
    }




    @Override
    public void onResume() {
        super.onResume();
        // Reports the page to analytics after the base lifecycle call; onPause reports leaving it
        // the same way.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

}
