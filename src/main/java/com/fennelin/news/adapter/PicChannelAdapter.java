/*
 * Binds a picture channel's rows, each a PicChannelBean whose layoutType picks the row: 0 and 1
 * are mirrored large layouts with three images, and 2 is a pair of images. getView inflates the
 * layout once per recycled view and caches its children in a PicChannelLargeHolder or
 * PicChannelRowHolder. It then sizes the row from the screen width and loads each image from
 * baseUrl plus imgUrl. In large and pair rows each image view is tagged with imgTagEn;imgTag;nid,
 * which onClick splits back into three parts for the ImageTagListener. getCount reports 0 until
 * setData supplies a response.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.ChannelImgBean;
import com.fennelin.news.bean.PicChannelBean;
import com.fennelin.news.bean.PicChannelResponseBean;
import com.fennelin.news.util.DensityUtils;
import com.fennelin.news.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PicChannelAdapter extends BaseAdapter implements View.OnClickListener{
	private ImageLoader imageLoader;
	/**
	 * The whole response: iconImgs gives the rows, and baseUrl is the prefix joined to each image
	 * path.
	 */
	private PicChannelResponseBean data;
	private LayoutInflater inflater;
	private DisplayImageOptions imageOptions;
	/**
	 * Receives the three tag parts of a tapped image; the adapter itself is the click handler for
	 * the image views it builds.
	 */
	private ImageTagListener listener;
	 /**
	  * Type ids equal the server's layoutType values and serve directly as view types, so each
	  * must lie in 0 to TYPE_COUNT-1.
	  */
	 private final  int TYPE_COUNT = 3;//类型数目
	 public final  int TYPE_SMALL_PAIR = 2;
	 public final  int TYPE_LARGE_LEFT = 0;
	 public final  int TYPE_LARGE_RIGHT = 1;
	 /**
	  * Horizontal margin in dp, taken off the screen width before the row height is computed.
	  */
	 private final  int MARGIN_DP = 20;//左右边距
	 /**
	  * Aspect ratio of the first large row's first image; setData sets it only while it is still
	  * 0.
	  */
	 private float ratio;
	 
	 public PicChannelAdapter(Context context, ImageTagListener listener) {
			this.listener = listener;
			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance();
			imageOptions = ImageOptionsFactory.memoryAndDiskOptions();
			
		}
	 
	 /**
	  * Sets a large row's height to 1.4 times half the usable width. Example: screenWidth 1080
	  * with dpToPx(20) returning 60 gives (1080-60)/2 = 510, and 510 times 1.4 = 714 px. A null
	  * container is skipped.
	  */
	 private  void setLargeHeight(float ratio, LinearLayout v){
		 if(v == null) return;
		 int h = (int) ((NewsApplication.screenWidth - DensityUtils.dpToPx(MARGIN_DP)) /2 * 1.4f);
		 Log.i("ss", "big h :"+h);
		 // The container's params must be AbsListView.LayoutParams, as a view placed directly in
		 // the list has; otherwise the cast throws ClassCastException.
		 AbsListView.LayoutParams lp = (AbsListView.LayoutParams) v.getLayoutParams();
		 lp.height = h;
		 v.setLayoutParams(lp);
	 }
	
	 /**
	  * Half the large height, so two pair rows together come to about one large row. The int cast
	  * applies before the division: 714 gives 357, and 715 also gives 357.
	  */
	 private void setSmallHeight(float ratio, LinearLayout v){
		 if(v == null) return;
		 int h = (int) ((NewsApplication.screenWidth - DensityUtils.dpToPx(MARGIN_DP)) /2 * 1.4f)/2 ;
		 Log.i("ss", "small h :"+h);
		 AbsListView.LayoutParams lp = (AbsListView.LayoutParams) v.getLayoutParams();
		 lp.height = h;
		 v.setLayoutParams(lp);
	 }
	 
	 /**
	  * Reads only the first row. If that row is a large layout and its first image has non-zero
	  * width and height, it returns height/width, for example 420/300 = 1.4. It returns 0 when
	  * data or its rows are missing or empty, when the first row is a pair, or when either size is
	  * 0. A large first row must have at least one image in singleImg.
	  */
	 public float computeRatio(){
		 if(data != null){
			 ArrayList<PicChannelBean> l = data.iconImgs;
			 if(l != null && l.size() > 0){
				 if(0 < l.size()){
					 PicChannelBean b = l.get(0);
					 switch (b.layoutType) {
						case TYPE_LARGE_LEFT:
						case TYPE_LARGE_RIGHT:
							ArrayList<ChannelImgBean> d = b.singleImg;
							ChannelImgBean small = d.get(0);
							float width = small.width;
							float height = small.height;
							if(width != 0 & height != 0){
								float r = height/width;
								return r;
							}
							break;
						default:
							break;
						}
						
				 }
			 }
				
		 
		 }
		return 0.0f;
	 }
	 
	 /**
	  * Stores the response and computes ratio only while it is still 0, so later responses keep
	  * the first non-zero value; then it rebinds.
	  */
	 public void setData(PicChannelResponseBean data) {
		 this.data = data;
		 if(ratio == 0.0f) ratio = computeRatio();
		 notifyDataSetChanged();
	 }

	@Override
	public int getCount() {
		// Returns 0 before setData; once data is set, iconImgs must be non-null.
		return data == null ? 0 : data.iconImgs.size();
	}

	@Override
	public Object getItem(int position) {
		return data.iconImgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public int getItemViewType(int position) {
		// Returns layoutType unchanged. ListView needs it in 0 to getViewTypeCount()-1 and
		// recycles only views of the same value, which keeps the holder casts below consistent.
		return data.iconImgs.get(position).layoutType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 PicChannelLargeHolder holder1 = null;
	     PicChannelRowHolder holder2 = null;
	     int type = getItemViewType(position);
	     
	     if (convertView == null) {
				// Layout type 0 inflates pic_channel_item_large_right and type 1 inflates
				// pic_channel_item_large_left. Each binds three images with this adapter as their
				// click listener and keeps the holder in the view's tag.
				switch (type) {
				case TYPE_LARGE_LEFT:
					 convertView =  inflater.inflate(R.layout.pic_channel_item_large_right, parent, false);
			    	 holder1 = new PicChannelLargeHolder();
			    	 holder1.secondImage = (ImageView) convertView.findViewById(R.id.iv_pic_route1);
			    	 holder1.thirdImage = (ImageView) convertView.findViewById(R.id.iv_pic_route2);
			    	 holder1.secondTitle = (TextView) convertView.findViewById(R.id.tv_name_route1);
			    	 holder1.thirdTitle = (TextView) convertView.findViewById(R.id.tv_name_route2);
			    	 holder1.firstImage = (ImageView) convertView.findViewById(R.id.iv_pic_route0);
			    	 holder1.firstTitle = (TextView) convertView.findViewById(R.id.tv_name_route0);
			    	 holder1.secondImage.setOnClickListener(this);
			    	 holder1.thirdImage.setOnClickListener(this);
			    	 holder1.firstImage.setOnClickListener(this);
			    	 holder1.container = (LinearLayout) convertView.findViewById(R.id.right_container);
					 convertView.setTag(holder1);
					break;
				case TYPE_LARGE_RIGHT:
					 convertView =  inflater.inflate(R.layout.pic_channel_item_large_left, parent, false);
			    	 holder1 = new PicChannelLargeHolder();
			    	 holder1.secondImage = (ImageView) convertView.findViewById(R.id.iv_pic_route0);
			    	 holder1.thirdImage = (ImageView) convertView.findViewById(R.id.iv_left_pic_route2);
			    	 holder1.secondTitle = (TextView) convertView.findViewById(R.id.tv_left_name_route1);
			    	 holder1.thirdTitle = (TextView) convertView.findViewById(R.id.tv_left_name_route2);
			    	 holder1.firstImage = (ImageView) convertView.findViewById(R.id.iv_left_pic_route0);
			    	 holder1.firstTitle = (TextView) convertView.findViewById(R.id.tv_left_name_route0);
			    	 holder1.secondImage.setOnClickListener(this);
			    	 holder1.thirdImage.setOnClickListener(this);
			    	 holder1.firstImage.setOnClickListener(this);
			    	 holder1.container = (LinearLayout) convertView.findViewById(R.id.left_container);
					 convertView.setTag(holder1);
					break;
				case TYPE_SMALL_PAIR:
					 convertView =  inflater.inflate(R.layout.pic_channel_item_small_pair, parent, false);
			    	 holder2 = new PicChannelRowHolder();
			    	 holder2.firstImage = (ImageView) convertView.findViewById(R.id.iv_pair_pic_route0);
			    	 holder2.secondImage = (ImageView) convertView.findViewById(R.id.iv_pair_pic_route1);
			    	 holder2.firstTitle = (TextView) convertView.findViewById(R.id.tv_name_route0);
			    	 holder2.secondTitle = (TextView) convertView.findViewById(R.id.tv_left_name_route0);
			    	 holder2.container = (LinearLayout) convertView.findViewById(R.id.pair_container);
			    	 holder2.firstImage.setOnClickListener(this);
			    	 holder2.secondImage.setOnClickListener(this);
					 convertView.setTag(holder2);
					break;
				// Fallback for other layoutType values: the pair layout, without a container
				// lookup.
				default:
					 convertView =  inflater.inflate(R.layout.pic_channel_item_small_pair, parent, false);
			    	 holder2 = new PicChannelRowHolder();
			    	 holder2.firstImage = (ImageView) convertView.findViewById(R.id.iv_pair_pic_route0);
			    	 holder2.secondImage = (ImageView) convertView.findViewById(R.id.iv_pair_pic_route1);
			    	 holder2.firstTitle = (TextView) convertView.findViewById(R.id.tv_name_route0);
			    	 holder2.secondTitle = (TextView) convertView.findViewById(R.id.tv_left_name_route0);
			    	 holder2.firstImage.setOnClickListener(this);
			    	 holder2.secondImage.setOnClickListener(this);
					 convertView.setTag(holder2);
					break;
				}
	    	
			} else {
				// A recycled view comes from the same view type, so its tag holds the matching
				// holder class.
				switch (type) {
				case TYPE_LARGE_LEFT:
					 holder1 = (PicChannelLargeHolder) convertView.getTag();
					break;
				case TYPE_LARGE_RIGHT:
					 holder1 = (PicChannelLargeHolder) convertView.getTag();
					break;
				case TYPE_SMALL_PAIR:
					 holder2 = (PicChannelRowHolder) convertView.getTag();
					break;
				default:
					 holder2 = (PicChannelRowHolder) convertView.getTag();
					break;
				}
			}
         
            
   	     // Large rows are bound only when the row has at least three images, and pair rows at
   	     // least two. Otherwise nothing is rebound, and a recycled view keeps what it showed
   	     // before.
   	     ArrayList<PicChannelBean> data1 = data.iconImgs;
         switch (type) {
         case TYPE_LARGE_LEFT:
				if(data1 != null && data1.size()>position && data1.get(position).singleImg.size()>2){
					 ChannelImgBean img = data1.get(position).singleImg.get(0);
					 setLargeHeight(img.height/img.width, holder1.container);
					 imageLoader.displayImage(data.baseUrl + img.imgUrl, holder1.firstImage, imageOptions);
					 holder1.firstTitle.setText(img.imgTag);
					 // onClick splits this imgTagEn;imgTag;nid format; a null nid is joined as the
					 // text null.
					 holder1.firstImage.setTag(img.imgTagEn + ";"+ img.imgTag + ";"+img.nid);
					 
					 img = data1.get(position).singleImg.get(1);
					 imageLoader.displayImage(data.baseUrl + img.imgUrl, holder1.secondImage, imageOptions);
					 holder1.secondTitle.setText(img.imgTag);
					 holder1.secondImage.setTag(img.imgTagEn + ";"+ img.imgTag + ";"+img.nid);
					 
					 img = data1.get(position).singleImg.get(2);
					 imageLoader.displayImage(data.baseUrl + img.imgUrl, holder1.thirdImage, imageOptions);
					 holder1.thirdImage.setTag(img.imgTagEn + ";"+ img.imgTag + ";"+img.nid);
					 holder1.thirdTitle.setText(img.imgTag);
				}
			break;
		case TYPE_LARGE_RIGHT:
			if(data1 != null && data1.size()>position && data1.get(position).singleImg.size()>2){
				ChannelImgBean img = data1.get(position).singleImg.get(0);
				setLargeHeight(img.height/img.width, holder1.container);
				holder1.firstImage.setTag(img.imgTagEn + ";"+ img.imgTag + ";"+img.nid);
				holder1.firstTitle.setText(img.imgTag);
				
				imageLoader.displayImage(data.baseUrl + img.imgUrl, holder1.firstImage, imageOptions);
				
				img = data1.get(position).singleImg.get(1);
				imageLoader.displayImage(data.baseUrl + img.imgUrl, holder1.secondImage, imageOptions);
				holder1.secondImage.setTag(img.imgTagEn + ";"+ img.imgTag + ";"+img.nid);
				holder1.secondTitle.setText(img.imgTag);
				
				
				img = data1.get(position).singleImg.get(2);
				imageLoader.displayImage(data.baseUrl + img.imgUrl, holder1.thirdImage, imageOptions);
				holder1.thirdImage.setTag(img.imgTagEn + ";"+ img.imgTag + ";"+img.nid);
				holder1.thirdTitle.setText(img.imgTag);
				
			}
			break;
		case TYPE_SMALL_PAIR:
			if(data1 != null && data1.size()>position && data1.get(position).singleImg.size()>1){
				ChannelImgBean img = data1.get(position).singleImg.get(0);
				setSmallHeight(img.height/img.width, holder2.container);
				imageLoader.displayImage(data.baseUrl + img.imgUrl, holder2.firstImage, imageOptions);
				holder2.firstTitle.setText(img.imgTag);
				holder2.firstImage.setTag(img.imgTagEn + ";"+ img.imgTag + ";"+img.nid);
				
				img = data1.get(position).singleImg.get(1);
				imageLoader.displayImage(data.baseUrl + img.imgUrl, holder2.secondImage, imageOptions);
				holder2.secondImage.setTag(img.imgTagEn + ";"+ img.imgTag + ";"+img.nid);
				holder2.secondTitle.setText(img.imgTag);
				
			}
			break;
		default:
			if(data1 != null && data1.size()>position && data1.get(position).singleImg.size()>1){
				ChannelImgBean img = data1.get(position).singleImg.get(0);
				imageLoader.displayImage(data.baseUrl + img.imgUrl, holder2.firstImage, imageOptions);
				holder2.firstTitle.setText(img.imgTag);
				holder2.firstTitle.setTag(img.imgTagEn + ";"+ img.imgTag + ";"+img.nid);
				
				img = data1.get(position).singleImg.get(1);
				imageLoader.displayImage(data.baseUrl + img.imgUrl, holder2.secondImage, imageOptions);
				holder2.secondTitle.setText(img.imgTag);
				holder2.secondTitle.setTag(img.imgTagEn + ";"+ img.imgTag + ";"+img.nid);
			}
			break;
		}
         
         return convertView;
	}
	
	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public void onClick(View v) {
		// Logs the tag, then forwards it only when it splits into exactly three parts. Example:
		// cat;Cat;42 calls onTagClick(cat, Cat, 42). cat;Cat; splits into two parts, since
		// String.split drops trailing empty strings, and a tag text containing ; gives more than
		// three; both are ignored.
		Log.i("dd", "点击" + v.getTag());
		if(v.getTag() != null){
			String str = v.getTag().toString();
			if(!TextUtils.isEmpty(str)){
				String[] c = str.split(";");
				if(c.length == 3){
					listener.onTagClick(c[0], c[1], c[2]);
				}
			}
			Log.i("qq", "点击："+v.getTag());
		}
	}
}
