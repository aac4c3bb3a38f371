/*
 * Shows one picture, either a zoomable PhotoView for a static image (imgType 1) loaded through
 * Universal Image Loader or a GifImageView for a gif (imgType 2) downloaded to external storage
 * with xUtils. onCreateView inflates the matching view stub and starts loading.
 * ImageLoadingCallback and GifDownloadCallback report back by toggling the progress bar, percent
 * text and retry placeholder and by setting progressLoadState (1 image shown, 2 image failed, 3
 * gif failed; downloadGif sets 4 when storage is unavailable). Downloaded gifs go into a static
 * cache keyed by URL so other instances reuse the file. Taps on the picture toggle the host's
 * toolbar through a PicToolbarToggler.
 */
package com.fennelin.news.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.PicToolbarToggler;
import com.fennelin.news.bean.DownloadGifBean;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.util.ToastUtils;
import com.fennelin.news.widget.photoview.PhotoView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

// 展示单个图片或者gif的fragment
public class ImageFragment extends BaseFragment implements
        View.OnClickListener {

    private Context context;
    private int position;
    private String channel;

    /**
     * A null url makes onCreateView return no view at all.
     */
    String url;// 图片url or gif(oos)

    private boolean created = true;

    private int imgType;// 图片类型 1static 2gif
    /**
     * Starts at 0; onCreateView and both retry handlers branch on it to decide what to load again.
     */
    int progressLoadState;// 记录ProgressBar加载状态

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Stores url, position and imgType in the arguments Bundle, which onCreate reads back, so the
     * values are kept when the system recreates the fragment.
     */
    public static ImageFragment newInstance(String url, int position, int imgType) {
        final ImageFragment f = new ImageFragment();

        final Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("position", position);
        args.putInt("imgType", imgType);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        position = args.getInt("position");
        channel = args.getString("channel");
        url = args.getString("url");
        // url and currentUrl start out equal; currentUrl is the key for the gif cache, the
        // download handler map and the retry handlers.
        currentUrl = args.getString("url");
        imgType = args.getInt("imgType");

        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptionsFactory.noMemoryDiskOptions();

        created = false;
    }

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = null;
        // Without a url nothing is inflated and null is returned, so no load is ever started.
        if (null != url) {
            view = inflater.inflate(R.layout.fragment_image, container, false);

            // 默认显示
            ViewStub placeholderStub = (ViewStub) view
                    .findViewById(R.id.fragment_image_vs_photoview_placeholder);
            // The placeholder is inflated for every image type because it is the retry target for
            // static and gif failures alike.
            placeholderView = placeholderStub.inflate();

            // 不同类型imgType 加载不同子视图
            if (imgType == 1) {

                // photoview
                ViewStub minute_isotope_StaticGallery = (ViewStub) view
                        .findViewById(R.id.fragment_image_vs_photoview);
                View photoviewLayout = minute_isotope_StaticGallery.inflate();

                photoView = (PhotoView) photoviewLayout
                        .findViewById(R.id.fragment_image_imageview);
                // 监听photoview
                photoView.setOnClickListener(this);
                photoView
                        .setOnPhotoTapListener(new PhotoTapDismissListener(this));

            } else if (imgType == 2) {

                // gifview
                ViewStub minute_isotope_GifGallery = (ViewStub) view
                        .findViewById(R.id.fragment_image_vs_gifview);
                View gifViewLayout = minute_isotope_GifGallery.inflate();
                // gifView is set only for imgType 2; loadGif draws into it directly when it finds
                // a cached file.
                gifView = (GifImageView) gifViewLayout
                        .findViewById(R.id.fragment_image_giftview);
                gifView.setOnClickListener(this);

                statusText = (TextView) view
                        .findViewById(R.id.fragment_image_status);
                // Only gifs get the percent text; for static images statusText stays null.
                statusText.setVisibility(View.VISIBLE);

            }

            progressBar = (ProgressBar) view
                    .findViewById(R.id.fragment_image_progress);
            // A new listener is made each time the view is created; showImage does nothing until
            // it exists.
            imageLoadingListener = new ImageLoadingCallback(this);

            // State 0 is a first load, so the spinner shows while the fetch starts. State 1 means
            // the image had loaded before this view was recreated, so it is fetched again without
            // a spinner. In states 2 to 4 nothing starts and the placeholder is left as inflated
            // for a retry tap. An imgType other than 1 or 2 shows the spinner but loads nothing.
            if (progressLoadState == 0) {
                showProgress();
                hidePlaceholder();
                if (url != null) {
                    if (imgType == 1) {

                        imageLoader.displayImage(url, photoView, displayOptions,
                                imageLoadingListener);
                    } else if (imgType == 2) {
                        loadGif(null, url);
                    }
                }
            } else if (progressLoadState == 1) {
                hideProgress();
                hidePlaceholder();
                if (url != null) {
                    if (imgType == 1) {
                        imageLoader.displayImage(url, photoView, displayOptions,
                                imageLoadingListener);
                    } else if (imgType == 2) {
                        loadGif(null, url);
                    }
                }
            }
            // Static images get this listener too, since the retry for their state 2 is handled
            // there.
            placeholderView.setOnClickListener(new GifRetryClickListener(this));
        }

        return view;
    }

    // 本地图片和gif缓存
    public static volatile HashMap<String, DownloadGifBean> gifCache = new HashMap<String, DownloadGifBean>();

    // 宽高比悬殊的长图切换显示方式
    void adjustLongImage(Bitmap bitmap) {
        if (bitmap != null) {

            Log.i("jj", "loadedImage.getHeight():" + bitmap.getHeight()
                    + "   NewsApplication.height：" + NewsApplication.screenHeight);
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();

            // Integer division picks the mode. Height 3000 and width 1000 give 3, so mode 1. Width
            // 3200 and height 1000 give 3, so mode 2. Height 2900 and width 1000 give 2, so the
            // mode is unchanged. The zero guards avoid dividing by zero, and only one branch can
            // fire, because a ratio of 3 one way makes the other ratio 0.
            if (width != 0) {
                int whRatio = height / width;
                if (whRatio >= 3) {
                    photoView.setLongImageMode(1);
                }
            }
            if (height != 0) {
                int wframehRatio = width / height;
                if (wframehRatio >= 3) {
                    photoView.setLongImageMode(2);
                }
            }
        }
    }

    final private String gifBaseUrl = "file:///mnt//sdcard/gif/";
    final private String htmlPage = "gif.html";

    /**
     * Set by a cache hit in loadGif or by GifDownloadCallback, and recycled in onDestroyView.
     */
    GifDrawable gifDrawable = null;

    /**
     * Looks the gif up by currentUrl. A cached file that still exists is decoded straight into
     * gifView with no network use. A missing entry, or one whose file was deleted, goes to
     * downloadGif.
     */
    void loadGif(WebView webView, String url) {

        // 1。缓存有，而且已经下载好了(exists)，就直接用，
        // 2。缓存有，但是文件因为被删除而不存在了
        // 则进入下载阶段
        // 3。缓存没有，直接走网络加载
        String tempName = System.currentTimeMillis() + ".gif";
        // Each call names the file after the current millisecond time, so a repeated download of
        // the same URL gets a new file name.
        final String savePath = "/sdcard/gif/" + tempName;
        Log.i("gif", "开始下载时的路径：" + savePath);

        DownloadGifBean gifBean = gifCache.get(currentUrl);

        if (gifBean != null) {

            File f = new File(gifBean.savedPath);
            if (f != null && f.exists()) {
                Log.i("gif", "加载本地");
                // A cache hit finishes synchronously, so the spinner and percent text are hidden
                // here instead of by a download callback.
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                if (statusText != null) {
                    statusText.setVisibility(View.INVISIBLE);
                }
                try {
                    gifDrawable = new GifDrawable(f.getAbsolutePath());
                    gifView.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                    showPlaceholder();
                    hideProgress();
                    hideStatus();
                }
            } else {
                String absoluteSavePath = "/sdcard/gif/" + tempName;
                downloadGif(absoluteSavePath, url);
                Log.i("gif", "加载网络");
            }
        } else {
            String absoluteSavePath = "/sdcard/gif/" + tempName;
            downloadGif(absoluteSavePath, url);
            Log.i("gif", "加载网络");
        }

    }

    /**
     * Set once a download succeeds; read by onDestroyView.
     */
    boolean downloaded;
    private String savePath;

    private HttpUtils httpUtils = new HttpUtils();// 一个页面对应一个下载工具类

    /**
     * A second download for the same URL replaces the earlier handler, and only the stored one is
     * checked in onDestroyView.
     */
    private HashMap<String, HttpHandler> downloadRequests = new HashMap<String, HttpHandler>();

    private void downloadGif(final String savePath, final String url) {

        // With no mounted external storage nothing is requested; state 4 makes a later placeholder
        // tap check storage again before retrying.
        if (!isSdCardMounted()) {
            ToastUtils.showToast("下载失败，SD卡不可用。");
            showPlaceholder();
            hideProgress();
            hideStatus();
            progressLoadState = 4;
            return;
        }

        // The download targets savePath for currentUrl. The callback receives url as its label and
        // takes the stored path from the resulting File in onSuccess.
        Log.i("gif", "开始下载");
        this.savePath = savePath;

        // 按url记录下载任务，便于销毁时取消
        HttpHandler<File> requester = httpUtils.download(currentUrl, savePath,
                true, true, new GifDownloadCallback(this, url));

        if (downloadRequests != null) {
            downloadRequests.put(currentUrl, requester);
        }
    }

    /*
     * 页面上 处于加载成功和初始状态，显示gifview
     * 位于加载失败状态，显示placeholder
     */

    private LinkedList<DownloadGifBean> gifList;
    private SimpleImageLoadingListener imageLoadingListener;
    /**
     * Key for the gif cache, the pending-download map and every retry.
     */
    String currentUrl;

    private ProgressBar progressBar;
    TextView statusText;

    GifImageView gifView;
    int downloadPercent;// gif下载百分比

    private View placeholderView;// 进度条和placeholder中可见的是互斥的

    private PhotoView photoView;

    /**
     * Each show/hide helper does nothing while its view is null, as before onCreateView, or when
     * the image type never creates it (no status text for static images).
     */
    final void hidePlaceholder() {
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
    }

    final void showPlaceholder() {
        if (placeholderView != null) {
            placeholderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE, so the spinner keeps its space in the layout.
     */
    final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    final void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    final void hideStatus() {
        if (statusText != null) {
            statusText.setVisibility(View.INVISIBLE);
        }
    }

    final void showStatus() {
        if (statusText != null) {
            statusText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-runs the static image load with the same listener. Gifs are reloaded through loadGif
     * instead, so imgType 2 does nothing here. Before onCreateView the listener is null and
     * nothing happens.
     */
    final void showImage() {
        if (imageLoadingListener != null) {
            if (url != null) {
                if (imgType == 1) {

                    imageLoader.displayImage(url, photoView, displayOptions,
                            imageLoadingListener);
                } else if (imgType == 2) {

                }
            }
        }
    }

    /**
     * Only MEDIA_MOUNTED counts; a read-only mount or a removed card gives false.
     */
    final boolean isSdCardMounted() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {

        // Placeholder taps repeat GifRetryClickListener's state logic. Taps on the picture call
        // toggleViews on listener, which must have been set through setListener first, because it
        // is not null-checked here.
        switch (v.getId()) {
            case R.id.fragment_image_vs_photoview_placeholder:

                if (progressLoadState == 2) {
                    showProgress();
                    hidePlaceholder();
                    showImage();
                }
                if (progressLoadState == 3) {
                    loadGif(null, currentUrl);
                    showProgress();
                    showStatus();
                    hidePlaceholder();
                }
                if (progressLoadState == 4) {
                    if (!isSdCardMounted()) {
                        ToastUtils.showToast("下载失败，SD卡仍然不可用。");
                        return;
                    }
                    loadGif(null, currentUrl);
                    showProgress();
                    showStatus();
                    hidePlaceholder();
                }
                break;
            case R.id.fragment_image_imageview:
                listener.toggleViews();
                break;
            case R.id.fragment_image_giftview:
                listener.toggleViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.i("gif", "onDestroyView");
        // The stored handler for currentUrl is acted on, with a(), only when it exists, d()
        // returns false and downloaded is still false.
        if (downloadRequests != null) {
            HttpHandler currentRequest = downloadRequests.get(currentUrl);
            Log.i("gif", "取消下载：haneler" + currentRequest);
            if (currentRequest != null && !currentRequest.d() && !downloaded) {
                currentRequest.a();
            }
        }
        // The view goes away with the hierarchy; the next onCreateView finds a new gifView.
        if (gifView != null) {// gif加载显示的时候，gifImageView才显示
            gifView.destroyDrawingCache();
            gifView = null;
        }
        // Releases the decoded gif's resources along with the view.
        if (gifDrawable != null) {
            gifDrawable.recycle();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDetach() {
        // Cancels any pending Universal Image Loader task for the photo view before the fragment
        // detaches, so a late result is not displayed into it.
        if (photoView != null && imageLoader != null) {
            imageLoader.cancelDisplayTask(photoView);
            photoView = null;

        }

        super.onDetach();
    }

    public void setGifList(LinkedList<DownloadGifBean> gifList) {
        this.gifList = gifList;
    }

    /**
     * Tapped pictures call toggleViews on this host callback.
     */
    PicToolbarToggler listener;

    public void setListener(PicToolbarToggler listener) {
        this.listener = listener;
    }

}
