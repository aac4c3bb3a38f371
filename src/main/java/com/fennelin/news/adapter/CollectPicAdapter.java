/*
 * Lists picture collections, and each row shows a collection's title with its image count and a
 * thumbnail that Universal Image Loader loads from imageIcon.url. The display options are built
 * once in the constructor and every row shares them. Decoded bitmaps skip the memory cache but use
 * the disk cache. The default news image stands in while loading, on failure and for an empty URL.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.bean.CollectPicListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 图集列表 Adapter
 */
public class CollectPicAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * The list is held by reference, not copied, and a null list makes the adapter report zero
     * rows.
     */
    private ArrayList<CollectPicListBean.CollectPicBean> collectPics;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public CollectPicAdapter(Context context, ArrayList<CollectPicListBean.CollectPicBean> collectPics) {
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
        this.collectPics = collectPics;
        // cacheInMemory(false) means a thumbnail shown again is decoded again from the disk cache
        // rather than kept in RAM.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.news_default_image)
                .showImageOnFail(R.drawable.news_default_image)
                .showImageOnLoading(R.drawable.news_default_image)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .decodingOptions(createDecodeOptions())
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    private BitmapFactory.Options createDecodeOptions(){
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, so a 200×100 thumbnail takes 40,000 bytes
        // rather than 80,000, at the cost of alpha.
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        return decodeOptions;
    }

    public CollectPicListBean.CollectPicBean getCollectPic(int index) {
        return collectPics != null ? collectPics.get(index) : null;
    }

    @Override
    public int getCount() {
        return collectPics != null ? collectPics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getCollectPic(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectPicListBean.CollectPicBean collectPic = getCollectPic(position);

        CollectPicHolder collectPicHolder;
        if (convertView == null) {
            collectPicHolder = new CollectPicHolder();
            convertView = inflater.inflate(R.layout.list_text_only_collectpic, parent, false);
            collectPicHolder.title = (TextView) convertView.findViewById(R.id.list_body_title);
            collectPicHolder.thumb = (ImageView) convertView.findViewById(R.id.singleThumb);
            convertView.setTag(collectPicHolder);
        } else {
            collectPicHolder = (CollectPicHolder) convertView.getTag();
        }

        // For example, title "Spring" with 3 imageUrls renders as "Spring（3张）", using full-width
        // parentheses.
        collectPicHolder.title.setText(collectPic.title+"（"+collectPic.imageUrls.size()+"张）");
        // This runs on every bind, so a recycled row's thumbnail is reassigned to this item's URL.
        imageLoader.displayImage(collectPic.imageIcon.url, collectPicHolder.thumb, displayOptions);
        return convertView;
    }

}
