/*
 * Feeds a waterfall-style grid of WaterfallBean cards, each showing a title, an image count in
 * parentheses and a thumbnail sized by the bean's width and height. Items live in a LinkedList
 * that setItems replaces and appendItems or prependItems extend, stamping each bean with the given
 * base URL. None of these calls notifyDataSetChanged, so the caller must. Theme colours are
 * applied once per inflated row, and images load through Universal Image Loader with options from
 * ImageOptionsFactory.noMemoryCacheOptions.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.WaterfallBean;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.widget.ScaleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;

public class WaterfallAdapter extends BaseAdapter {

    private final int pageSize = 10;

    private LayoutInflater inflater;
    private Context context;
    /**
     * This list is public and mutable, and getItem and getView index straight into it, so
     * positions follow the order built by the append and prepend calls.
     */
    public LinkedList<WaterfallBean> items;
    public ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public WaterfallAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptionsFactory.noMemoryCacheOptions();
        items = new LinkedList<>();
    }

    /**
     * Colours depend on NewsApplication.isNightMode. This runs only when a row is first
     * inflated, so a recycled row keeps the colours it had then.
     */
    private void applyTheme(View convertView) {
        Resources res = context.getResources();
        RelativeLayout waterfall_container = (RelativeLayout) convertView.findViewById(R.id.waterfall_container);
        TextView title = (TextView) convertView.findViewById(R.id.waterfall_ttile);
        if (NewsApplication.isNightMode) {
            waterfall_container.setBackgroundColor(res.getColor(R.color.list_item_bg_on));
            title.setTextColor(res.getColor(R.color.text_secondary_color_on));
        } else {
            waterfall_container.setBackgroundColor(res.getColor(R.color.list_item_bg));
            title.setTextColor(res.getColor(R.color.list_body_title_color));
        }
    }

    /**
     * Writes iAddedBaseUrl into the caller's beans themselves before adding them, so the passed
     * objects change too. A null list adds nothing.
     */
    public void appendItems(LinkedList<WaterfallBean> items, String iAddedBaseUrl) {
        if (this.items == null) {
            this.items = new LinkedList<>();
        }
        if (this.items != null && items != null) {
            for (int i = 0; i < items.size(); i++) {
                WaterfallBean e = items.get(i);
                e.iAddedBaseUrl = iAddedBaseUrl;
                this.items.addLast(e);
            }
        }
    }

    /** Replaces the items with the given ones, each with iAddedBaseUrl set as appendItems does. */
    public void setItems(LinkedList<WaterfallBean> items, String iAddedBaseUrl) {
        this.items = new LinkedList<>();
        appendItems(items, iAddedBaseUrl);
    }

    /**
     * Walks the input backwards with addFirst so it keeps its order: current [C] plus [A, B] gives
     * [B, C], then [A, B, C].
     */
    public void prependItems(LinkedList<WaterfallBean> items, String iAddedBaseUrl) {
        if (this.items == null) {
            this.items = new LinkedList<>();
        }
        if (this.items != null && items != null) {
            for (int i = items.size() - 1; i >= 0; i--) {
                WaterfallBean e = items.get(i);
                e.iAddedBaseUrl = iAddedBaseUrl;
                this.items.addFirst(e);
            }
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WaterfallViewHolder holder;
        if (convertView == null) {
            holder = new WaterfallViewHolder();
            convertView = inflater.inflate(R.layout.waterfall_item, null);
            applyTheme(convertView);
            holder.image = (ScaleImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.waterfall_ttile);
            holder.count = (TextView) convertView.findViewById(R.id.singlimg_count);
            convertView.setTag(holder);
        } else {
            holder = (WaterfallViewHolder) convertView.getTag();
        }

        WaterfallBean item = items.get(position);
        // Title, count and image size are bound only when the bean and its title are non-null.
        if (null != item && null != item.title) {
            holder.title.setText(item.title);

            if (null != item.singleImg) {
                // For example, a bean with 4 singleImg entries shows "( 4 )"; when singleImg is
                // null the count text is left untouched.
                holder.count.setText("( " + item.singleImg.size() + " )");
            }

            // Width and height reach the ScaleImageView before displayImage starts the load.
            holder.image.setImageWidth(item.width);
            holder.image.setImageHeight(item.height);
        }
        imageLoader.displayImage(item.thumb, holder.image, displayOptions);

        return convertView;
    }
}
