/*
 * Gallery screen. initData reads the photo paths once from FileUtil.addImageUrl, shows the empty
 * text when there are none, and sets a grid adapter whose cells decode thumbnails through the
 * shared ImageLoader. Tapping a cell puts that path's bitmap into the large ImageView and shows
 * it; tapping the large view hides it. Photos added later appear only when the screen is created
 * again.
 */
package com.evmero.hband.activity.connected.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.velrivia.hband.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：手表遥控拍的照片（新的在前），点缩略图看大图，点大图返回。
 */
public class ShowPictureActivity extends BaseActivity {
    private static final String TAG = ShowPictureActivity.class.getSimpleName();
    private Context mContext = this;

    private GridView mGridView;
    private ImageView mBigImage;
    private TextView mEmptyView;
    private List<String> mImgUrlList = new ArrayList<>();

    @Override
    public View initVew() {
        return View.inflate(mContext, R.layout.activity_show_picture, null);
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.title_camera));
        mGridView = (GridView) findViewById(R.id.picture_grid);
        mBigImage = (ImageView) findViewById(R.id.picture_big);
        mEmptyView = (TextView) findViewById(R.id.picture_empty);

        // The list is loaded before the adapter is set, and the adapter reads this field on every
        // call, so the grid and the click handler both use this list.
        mImgUrlList = FileUtil.addImageUrl();
        mEmptyView.setVisibility(mImgUrlList.isEmpty() ? View.VISIBLE : View.GONE);
        mGridView.setAdapter(new PictureAdapter());
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path key is the same one the grid cell used, so this can return the cached
                // downsampled bitmap instead of decoding the file again.
                mBigImage.setImageBitmap(ImageLoader.getInstance().decodeSampledBitmapFromResource(mImgUrlList.get(position)));
                mBigImage.setVisibility(View.VISIBLE);
            }
        });
        mBigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBigImage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResume(this, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG);
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImgUrlList.size();
        }

        @Override
        public Object getItem(int position) {
            return mImgUrlList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because this adapter only ever returns ImageViews; size and scale
            // type are set once, when a cell is first created.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(mContext);
                // Cells are 110 dp squares; CENTER_CROP fills the square and trims the longer side
                // of the thumbnail.
                int size = DisplayUtil.dip2px(mContext, 110);
                imageView.setLayoutParams(new GridView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imageView.setImageBitmap(ImageLoader.getInstance().decodeSampledBitmapFromResource(mImgUrlList.get(position)));
            return imageView;
        }
    }
}
