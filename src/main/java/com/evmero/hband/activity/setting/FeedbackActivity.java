/*
 * Collects feedback text, an optional contact and up to MAX_IMG_COUNT pictures, then posts them as
 * one JSON body. mImgList is the shared state: updateImgView renders it into the five slots,
 * addImgClick either previews a picked picture or opens the gallery, onActivityResult decodes and
 * appends the result, and the preview popup removes entries. postFeedback turns the list into
 * Base64 JPEG strings and sends it with HttpUtil. The progress bar marks a request in flight, and
 * onDestroy cancels the subscriber and closes any open popup.
 */
package com.evmero.hband.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.view.ShowPicPopupWindow;
import com.velrivia.hband.util.BaseUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import rx.Subscriber;

/**
 * 意见反馈：反馈内容（必填）、联系方式和最多 5 张图片，提交到服务器。
 * 视图、点击和文字由 FeedbackActivity_ViewBinding 绑定。
 */
public class FeedbackActivity extends BaseActivity {
    private static final String TAG = FeedbackActivity.class.getSimpleName();
    private static final String TAG_UMENT = "意见反馈界面";

    /** 图片最多张数 */
    public static final int MAX_IMG_COUNT = 5;
    /** 反馈内容最多字数 */
    public static final int MAX_CONTENT_LENGTH = 500;
    /** 图片最长边，超过时按 2 的倍数缩小 */
    private static final int MAX_IMG_SIDE = 1080;
    private static final int REQUESTCODE_PICK = 0;

    private Context mContext = this;

    EditText mFeedbackContent;
    EditText mFeedbackContact;
    ImageView feedbackImg1;
    ImageView feedbackImg2;
    ImageView feedbackImg3;
    ImageView feedbackImg4;
    ImageView feedbackImg5;
    LinearLayout feedbackImglayout;
    TextView feedbackImgCount;
    TextView feedbackContentCount;
    ProgressBar progressBar;

    String mStrHeadTitle;
    String mNetworkErr;
    String mNetworkOvertimeErr;
    String mFeedbackSuccess;
    String mFeedbackContentNotnull;

    /** 已选的图片，按位置对应 feedbackImg1..5 */
    private final List<Bitmap> mImgList = new ArrayList<Bitmap>(MAX_IMG_COUNT);
    /**
     * Built in initData from the bound slot views, so the order here is the order in which images
     * are shown and removed.
     */
    private ImageView[] mImgViews;
    private ShowPicPopupWindow mPicWindow;
    /**
     * Kept so onDestroy can unsubscribe a request that is still running when the screen closes.
     */
    private Subscriber<Response<String>> mSubscriber;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_feedback, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // The bound ImageView fields must already be set when this runs, or the array holds nulls
        // and updateImgView fails.
        mImgViews = new ImageView[]{feedbackImg1, feedbackImg2, feedbackImg3, feedbackImg4, feedbackImg5};
        progressBar.setVisibility(View.GONE);
        // The length filter caps input at MAX_CONTENT_LENGTH, so the counter never goes past
        // 500/500.
        mFeedbackContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        mFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateContentCount();
            }
        });
        // Sets the counter and slots once for the empty starting state, since the watcher only
        // fires on later edits.
        updateContentCount();
        updateImgView();
    }

    private void updateContentCount() {
        feedbackContentCount.setText(mFeedbackContent.length() + "/" + MAX_CONTENT_LENGTH);
    }

    /**
     * 已选的图片依次显示，后面一格显示“添加”，其余隐藏
     */
    private void updateImgView() {
        // Example: with 2 images, slots 0 and 1 show them, slot 2 shows the add icon, slots 3 and
        // 4 are hidden, and the counter reads 2/5. With 5 images no slot index equals count, so no
        // add icon appears.
        int count = mImgList.size();
        for (int i = 0; i < mImgViews.length; i++) {
            ImageView imageView = mImgViews[i];
            if (i < count) {
                imageView.setImageBitmap(mImgList.get(i));
                imageView.setVisibility(View.VISIBLE);
            } else if (i == count) {
                imageView.setImageResource(R.drawable.feedback_add_img);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        feedbackImgCount.setText(count + "/" + MAX_IMG_COUNT);
    }

    /**
     * 点已有的图片：大图显示，可删除；点“添加”：从相册选图
     */
    public void addImgClick(View view) {
        // Finds the tapped view by identity among the slots, and a view outside the array is
        // ignored.
        int index = -1;
        for (int i = 0; i < mImgViews.length; i++) {
            if (mImgViews[i] == view) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        // A tap on a filled slot previews that image. Any later visible slot can only be the add
        // slot, and the size check keeps a full list from opening the picker.
        if (index < mImgList.size()) {
            showPic(index);
        } else if (mImgList.size() < MAX_IMG_COUNT) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pickIntent, REQUESTCODE_PICK);
        }
    }

    private void showPic(final int index) {
        // The index is captured when the popup opens. Removing it shifts later images left, and
        // updateImgView redraws all slots to match. Any click other than the remove button only
        // dismisses the popup.
        mPicWindow = new ShowPicPopupWindow(mContext, mImgList.get(index), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.feedback_remove) {
                    mImgList.remove(index);
                    updateImgView();
                }
                mPicWindow.dismiss();
            }
        });
        mPicWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a URI.
        if (requestCode != REQUESTCODE_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = decodeImage(data.getData());
        if (bitmap == null) {
            Logger.t(TAG).e("decode image fail:" + data.getData());
            return;
        }
        // Checked again here as well as before the picker was opened.
        if (mImgList.size() < MAX_IMG_COUNT) {
            mImgList.add(bitmap);
            updateImgView();
        }
    }

    /**
     * 读取选中的图片，最长边大于 MAX_IMG_SIDE 时缩小；读不到返回 null
     */
    private Bitmap decodeImage(Uri uri) {
        try {
            // The first pass reads only the size, without allocating pixels, so the sample factor
            // is known before the real decode.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample until the longer side divided by it is at most MAX_IMG_SIDE.
            // Example: 4000x3000 gives 4000, then 2000, then 1000, so the sample is 4 and the
            // bitmap decodes at about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_IMG_SIDE) {
                sample *= 2;
            }
            // The stream is opened again because the first decode consumed it, and fresh options
            // drop inJustDecodeBounds.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | SecurityException e) {
            // A missing file or a denied URI permission both end as null, which onActivityResult
            // logs and skips.
            Logger.t(TAG).e("decodeImage:" + e);
            return null;
        }
    }

    /**
     * 提交：内容不能为空，需要网络；成功后提示并关闭界面
     */
    public void postFeedback() {
        // Trimmed, so content made only of spaces counts as empty and is rejected.
        String content = mFeedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, mFeedbackContentNotnull, Toast.LENGTH_SHORT).show();
            return;
        }
        // A visible progress bar means a request is in flight, so a second tap does nothing.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!BaseUtil.isNetworkConnected(mContext.getApplicationContext())) {
            Toast.makeText(mContext, mNetworkErr, Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        body.addProperty("contact", mFeedbackContact.getText().toString().trim());
        JsonArray images = new JsonArray();
        for (Bitmap bitmap : mImgList) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Each image is re-encoded as JPEG at quality 80 and Base64 without line breaks, so
            // every entry is a single JSON string.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            images.add(Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP));
        }
        body.add("images", images);

        progressBar.setVisibility(View.VISIBLE);
        // onNext and onError both hide the progress bar, and that is what lets the user submit
        // again.
        mSubscriber = new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).d("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("onError:" + e);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, mNetworkOvertimeErr, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<String> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    Logger.t(TAG).d("onNext,success");
                    Toast.makeText(mContext, mFeedbackSuccess, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // A non-success status keeps the screen open with the typed content, so the
                    // user can send it again.
                    Logger.t(TAG).e("onNext,code=" + response.code());
                    Toast.makeText(mContext, mNetworkErr, Toast.LENGTH_SHORT).show();
                }
            }
        };
        HttpUtil.getInstance().postFeedback(body, mSubscriber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the callbacks from touching views or calling finish after the screen
        // is gone.
        if (mSubscriber != null) {
            mSubscriber.unsubscribe();
        }
        // An open popup is dismissed so its window does not outlive the activity.
        if (mPicWindow != null && mPicWindow.isShowing()) {
            mPicWindow.dismiss();
        }
    }
}
