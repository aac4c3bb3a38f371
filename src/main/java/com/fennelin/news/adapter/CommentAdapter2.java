/*
 * Backs a comment ListView that mixes comment rows with section-header rows, choosing each row's
 * layout from the CommentBean's item_type. getView inflates or recycles a row, fills the text,
 * avatar and nested reply floors, and decides whether long text is collapsed. It then calls
 * bindViewHolder, which attaches the like, expand and touch listeners. Those listener classes
 * share this adapter's callback and touchPoint fields, and they write vote and expand state back
 * into the CommentBean so a recycled row redraws the same way. The hosting Context must implement
 * CommentCallBack.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.CommentBean;
import com.fennelin.news.util.DateUtils;
import com.fennelin.news.util.DensityUtils;
import com.fennelin.news.util.EmojiHelper;
import com.fennelin.news.widget.FloorsView;
import com.fennelin.news.widget.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CommentAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    CommentCallBack callback;
    private DisplayImageOptions displayOptions;
    private ArrayList<CommentBean> comments;
    /**
     * 文字块可无限向右延伸，需要这个变量来限制不超过一定宽度
     */
    private int itemWidth = NewsApplication.screenWidth - DensityUtils.dpToPx(50.0F);
    /**
     * Coordinates of the latest ACTION_DOWN on any comment row, written by CommentTouchListener
     * and read through getTouchPoint; one instance is shared by all rows.
     */
    Point touchPoint = new Point();
    /**
     * One listener instance serves every row; it records the touch and returns false, so normal
     * click handling still runs.
     */
    private View.OnTouchListener touchListener = new CommentTouchListener(this);

    public CommentAdapter2(Context context, ArrayList<CommentBean> comments) {
        // Fails fast with IllegalStateException when the Context cannot receive onPraise, since
        // VoteClickListener calls callback directly.
        if (!(context instanceof CommentCallBack))
            throw new IllegalStateException("context must implement CommentCallBack");
        this.callback = (CommentCallBack) context;
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
        initDisplayOptions();
    }

    /**
     * Called from getView only for type 0 rows, after the expand view's visibility is set, because
     * the expand listener is attached only when that view is visible.
     */
    private void bindViewHolder(View convertView, CommentViewHolder holder, int position) {
        final CommentBean comment = getComment(position);

        // eval[0] holds the vote state: 1 shows hottest_up, while 0 and 2 both show hottest_uped;
        // VoteClickListener moves 0 to 1 on a tap.
        if (comment.eval[0] == 0) {
            holder.likeIcon.setBackgroundResource(R.drawable.hottest_uped);
        } else if (comment.eval[0] == 1) {
            holder.likeIcon.setBackgroundResource(R.drawable.hottest_up);
        } else if (comment.eval[0] == 2) {
            holder.likeIcon.setBackgroundResource(R.drawable.hottest_uped);
        }

        // A new listener per bind captures the current comment, position and holder, so a recycled
        // row never acts on the comment it showed before.
        holder.likeLayout.setOnClickListener(new VoteClickListener(this, comment, position, holder));

        convertView.setOnTouchListener(touchListener);

        if (holder.expandView.getVisibility() == View.VISIBLE) {
            holder.expandView.setOnClickListener(new ExpandClickListener2(this, holder, comment));
        }
    }

    private void initDisplayOptions() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory at
        // the cost of alpha.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.bg_image_default)
                .showImageOnFail(R.drawable.bg_image_default)
                .showImageOnLoading(R.drawable.bg_image_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .decodingOptions(opts)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public Point getTouchPoint() {
        return touchPoint;
    }

    public CommentBean getComment(int position) {
        return comments != null ? comments.get(position) : null;
    }

    @Override
    public int getCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Must return 0, 1 or 2 to match getViewTypeCount, so the ListView only hands back a
        // recycled view of the same layout.
        return comments != null ? comments.get(position).item_type : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        CommentBean comment = getComment(position);
        int type = getItemViewType(position);
        // Type 0 rows get a holder cached as the view tag; header rows (types 1 and 2) keep holder
        // null and have their label looked up directly below.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.item_comment_list, parent, false);
                    holder = new CommentViewHolder();
                    holder.likeLayout = convertView.findViewById(R.id.like_layout);
                    holder.likeCountView = (TextView) convertView.findViewById(R.id.like_count);
                    holder.likeIcon = (ImageView) convertView.findViewById(R.id.like_icon);
                    holder.likeHint = (TextView) convertView.findViewById(R.id.like_hint);
                    holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.avatar);
                    holder.nickView = (TextView) convertView.findViewById(R.id.nick);
                    holder.timeView = (TextView) convertView.findViewById(R.id.time);
                    holder.floorsView = (FloorsView) convertView.findViewById(R.id.floors_view);
                    holder.floorsContainer = (RelativeLayout) convertView.findViewById(R.id.floors_container);
                    holder.contentView = (TextView) convertView.findViewById(R.id.content);
                    holder.expandView = convertView.findViewById(R.id.expand);
                    convertView.setTag(holder);
                    break;
                case 1:  //热门栏目
                case 2:  //最新栏目
                    convertView = inflater.inflate(R.layout.list_item_comment_mark, parent, false);
                    break;
            }
        } else {
            if (type == 0) {
                holder = (CommentViewHolder) convertView.getTag();
            }
        }
        switch (type) {
            case 0:
                // The nested reply floors are hidden when there are no refs; otherwise a fresh
                // SubCommentAdapter is built on every bind.
                if (comment.commentRefs == null || comment.commentRefs.isEmpty()) {
                    holder.floorsView.setVisibility(View.GONE);
                } else {
                    holder.floorsView.setVisibility(View.VISIBLE);
                    holder.floorsView.setFloorsBean(comment);
                    holder.floorsView.setAdapter(new SubCommentAdapter(parent.getContext(), comment.commentRefs));
                }
                holder.likeCountView.setText(String.valueOf(comment.eval[1]));
                holder.nickView.setText(comment.userNick);
                holder.timeView.setText(DateUtils.getRelativeTime(comment.commentTime));

                TextPaint tp = holder.contentView.getPaint();
                // Estimates wrapped lines by dividing the measured single-line width by itemWidth
                // and truncating. For example, if itemWidth is 930 px and the text measures 4000
                // px, 4000 / 930 is about 4.3, truncated to 4, so the text is cut to 4 lines with
                // the expand view shown unless the bean is already expanded.
                float length = tp.measureText(comment.content);
                int line = (int) (length / itemWidth);
                if (line >= 4) {
                    if (comment.isTxtExpand) {
                        holder.contentView.setMaxLines(Integer.MAX_VALUE);
                        holder.expandView.setVisibility(View.GONE);
                    } else {
                        holder.contentView.setMaxLines(4);
                        holder.expandView.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.expandView.setVisibility(View.GONE);
                }

                EmojiHelper.setEmojiText(holder.contentView, comment.content);
                ImageLoader.getInstance().displayImage(comment.userIcon, holder.avatarView, displayOptions);
                bindViewHolder(convertView, holder, position);
                break;
            case 1:
                ((TextView) convertView.findViewById(R.id.comment_mark)).setText("热门评论");
                break;
            case 2:
                ((TextView) convertView.findViewById(R.id.comment_mark)).setText("最新评论");
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are disabled so they cannot be clicked or selected; with no list, true is
        // returned, though getCount is then 0.
        return comments != null ? comments.get(position).item_type == 0 : true;
    }

}
