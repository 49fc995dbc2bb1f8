/*
 * Shows theme previews in a grid. Each cell loads its preview image from a URL through Universal
 * Image Loader, with rounded corners and memory and disk caching. It also shows the theme's
 * progress value in a progress bar and a check mark when the theme is checked. Cells reuse a
 * GridHold stored as the view tag.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.evmero.hband.R;
import com.evmero.hband.httputil.bean.TUiTheme;

import java.util.List;

public class ThemePreViewAdatper extends BaseAdapter {

    private List<TUiTheme> mUiThemeList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public ThemePreViewAdatper(Context context, List<TUiTheme> uiThemeList) {
        super();
        this.mContext = context;
        mUiThemeList = uiThemeList;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return mUiThemeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUiThemeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHold mGridHold = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_gridview_pretheme,
                    null);
            mGridHold = new GridHold();
            mGridHold.preView = (ImageView) convertView
                    .findViewById(R.id.item_gridview_src);
            mGridHold.progress = (ProgressBar) convertView.findViewById(R.id.item_gridview_progress);
            mGridHold.check = (ImageView) convertView.findViewById(R.id.item_gridview_check);
            convertView.setTag(mGridHold);
        } else {
            mGridHold = (GridHold) convertView.getTag();
        }

        TUiTheme mUiTheme = mUiThemeList.get(position);
        String src = mUiTheme.getPreviewUrl();
        int progress = mUiTheme.getProgress();
        // The bar is made determinate so that setProgress is drawn. With the default maximum of
        // 100, a progress of 40 fills 40 percent.
        mGridHold.progress.setIndeterminate(false);
        mGridHold.progress.setProgress(progress);
        setUiImg(mGridHold.preView, src);
        boolean isCheck = mUiTheme.isCheck();
        // Visibility is set on both branches, because a recycled cell may still show the check
        // mark from another theme.
        if (isCheck) {
            mGridHold.check.setVisibility(View.VISIBLE);
        } else {
            mGridHold.check.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Builds a default configuration and display options on each call. ImageLoader.getInstance
     * returns the library's shared loader, which must be initialized before displayImage can run.
     */
    private void setUiImg(ImageView mIV, String url) {
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration
                .createDefault(mContext);
        // Results are cached in memory and on disk, and RoundedBitmapDisplayer(5) rounds the image
        // corners with a radius of 5.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(5)).build();
        ImageLoader mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(configuration);
        mImageLoader.displayImage(url, mIV, options);
    }

    /**
     * Caches the preview image, the progress bar and the check mark for reuse by recycled grid
     * cells.
     */
    static class GridHold {
        ImageView preView;
        ProgressBar progress;
        ImageView check;
    }
}
