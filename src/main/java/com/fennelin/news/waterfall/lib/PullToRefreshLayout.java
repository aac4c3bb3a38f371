/*
 * Hosts a pull-to-refresh header above a content view. Touch moves in dispatchTouchEvent add
 * damped distance to pullDistance, onLayout shifts both children down by that amount, and setState
 * swaps the header's text and arrow. Releasing past pullThreshold enters the refreshing state and
 * calls the listener. After that the refresh helper drives animHandler, whose LayoutUpdateHandler
 * shrinks pullDistance step by step. finishRefresh shows the result, and a second later
 * RefreshDoneHandler starts the retraction. States are 0 pull, 1 release, 2 refreshing and 3 done.
 */
package com.fennelin.news.waterfall.lib;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.util.DateUtils;

public class PullToRefreshLayout extends RelativeLayout {
    /**
     * Base of the drag damping: dragDivisor is TAN + TAN·tan(...), so it starts at 2.
     */
    private static final int TAN = 2;
    private ImageView arrowView;
    private int touchMode;
    private View headerView, footerView;
    private TextView statusText;
    private TextView timeText;
    /**
     * 0 shows the pull prompt, 1 the release prompt, 2 refreshing, and 3 is set after a finished
     * refresh. setState has no case for 3.
     */
    int refreshState = 0;// 刷新状态
    /**
     * How far both children are shifted down. It stays between 0 and the layout's measured height
     * while dragging.
     */
    public float pullDistance = 0;// Y轴移动位移

    // 超过此高度松开即刷新
    float pullThreshold = 200;
    // 刷新框回弹的步长
    public float bounceStep = 8;
    // 监听刷新回调
    private OnRefreshListener refreshListener;
    // 是否已经初始化
    private boolean initialized = false;
    // 刷新中是否被拖动过
    boolean pullTriggered = false;
    private RotateAnimation flipUpAnim, flipDownAnim;
    private AnimationDrawable loadingAnim;
    private AppPreferences prefs;

    private float downY, lastY;

    /**
     * Recomputed after every move and used on the next one, so each step of finger travel moves
     * the header less the further it is pulled.
     */
    private float dragDivisor = 2f;//正切拉动的除数
    RefreshHelper refreshHelper ;
    /**
     * Created with the field, before the constructor body runs init, so the helper built there
     * already has its handler.
     */
    Handler animHandler =  new LayoutUpdateHandler(this);

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        prefs = AppPreferences.getInstance(context);
        // The helper gets animHandler, whose LayoutUpdateHandler carries out each retraction step.
        refreshHelper =  new RefreshHelper(this,animHandler);
        flipUpAnim = (RotateAnimation) AnimationUtils.loadAnimation(context,
                R.anim.flip_up);
        flipDownAnim = (RotateAnimation) AnimationUtils.loadAnimation(context,
                R.anim.flip_down);
        LinearInterpolator lir = new LinearInterpolator();
        flipUpAnim.setInterpolator(lir);
        flipDownAnim.setInterpolator(lir);
    }

    /**
     * 根据Y轴位置切换箭头图片
     */
    private void updateArrow(ImageView arrow, float y) {
        // Splits the screen height into six bands, one arrow frame per band. With a 1200-pixel
        // screen each band is 200, so y = 450 picks frame 2 and y ≥ 1200 picks frame 6. A negative
        // y changes nothing.
        int height = NewsApplication.screenHeight / 6;
        if (y >= 0 && y < height) {
            arrow.setImageResource(R.drawable.pulldown_refresh_arrow_0);
        } else if (y >= height && y < height * 2) {
            arrow.setImageResource(R.drawable.pulldown_refresh_arrow_1);
        } else if (y >= height * 2 && y < height * 3) {
            arrow.setImageResource(R.drawable.pulldown_refresh_arrow_2);
        } else if (y >= height * 3 && y < height * 4) {
            arrow.setImageResource(R.drawable.pulldown_refresh_arrow_3);
        } else if (y >= height * 4 && y < height * 5) {
            arrow.setImageResource(R.drawable.pulldown_refresh_arrow_4);
        } else if (y >= height * 5 && y < height * 6) {
            arrow.setImageResource(R.drawable.pulldown_refresh_arrow_5);
        } else if (y >= height * 6) {
            arrow.setImageResource(R.drawable.pulldown_refresh_arrow_6);
        }
    }

    /**
     * Starts the retraction unless the helper is already running, so repeated calls do not
     * schedule it twice.
     */
    final void startTimer() {
        if (null != refreshHelper && !refreshHelper.isRunning) {
            refreshHelper.schedule(5L);
        }
    }

    /**
     * Needs findViews to have run, that is a first layout, because the header's text and arrow
     * views are used with no null check.
     */
    final void setState(int s) {
        refreshState = s;
        switch (refreshState) {
            case 0:
                statusText.setText(R.string.pull_down_str);
                timeText.setText(DateUtils.getRelativeTime(prefs.getWaterfallRefreshTime()));
                arrowView.setBackgroundResource(R.drawable.pulldown_refresh_arrow_0);
                break;

            case 1:
                statusText.setText(R.string.release_toload_str);
                timeText.setText(DateUtils.getRelativeTime(prefs.getWaterfallRefreshTime()));
                arrowView.setBackgroundResource(R.drawable.pulldown_refresh_arrow_0);
                break;

            case 2:
                arrowView.setVisibility(View.VISIBLE);
                timeText.setText(DateUtils.getRelativeTime(prefs.getWaterfallRefreshTime()));
                // Replaces the arrow image with the refresh animation and casts its drawable to
                // AnimationDrawable, so that resource must be an animation list.
                arrowView.setImageResource(R.anim.refresh_animation);
                loadingAnim = (AnimationDrawable) arrowView.getDrawable();
                loadingAnim.start();
                statusText.setText(R.string.refreshing_str);
                break;
        }
    }

    private void findViews() {
        if (null != headerView) {

            statusText = (TextView) headerView
                    .findViewById(R.id.refresh_status_textview);
            timeText = (TextView) headerView
                    .findViewById(R.id.refresh_date_textview);
            arrowView = (ImageView) headerView.findViewById(R.id.refresh_arrow);


        }
    }

    /**
     * 取消计时任务和待处理的消息
     */
    public void cancelTasks() {
        // Stops the helper's timer, clears every pending callback and message on its handler, and
        // cancels its task, so no bounce step runs after this.
        if (null != refreshHelper) {
            if (null != refreshHelper.timer) {
                refreshHelper.timer.cancel();
            }
            if (null != refreshHelper.handler) {
                refreshHelper.handler.removeCallbacksAndMessages(null);
            }
            if (null != refreshHelper.task) {
                refreshHelper.task.cancel();
            }
        }
    }

    /**
     * 结束刷新，state为0时记录本次刷新时间
     */
    public void finishRefresh(int state) {
        // Does nothing before the first layout, while the header views are still unset.
        if (null != arrowView && null != statusText) {
            arrowView.clearAnimation();
            switch (state) {
                case 0:
                    if (loadingAnim != null) {
                        loadingAnim.stop();
                    }
                    statusText.setText(R.string.refreshing_str);
                    // Only a successful refresh (state 0) records the current time, which the
                    // header later shows as the last refresh time.
                    prefs.setWaterfallRefreshTime(System.currentTimeMillis());
                    break;
                default:
                    statusText.setText(R.string.refresh_fail_str);
                    break;
            }
            // Keeps the result text on screen for one second before RefreshDoneHandler starts
            // pulling the header back.
            new RefreshDoneHandler(this).sendEmptyMessageDelayed(0, 1000L);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Both the start point and the last point are reset, so deltas are measured from
                // this touch only.
                downY = event.getY();
                lastY = downY;
                // A new touch stops any retraction, so the header stays under the finger.
                refreshHelper.cancel();
                touchMode = MotionEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger joining or leaving marks the gesture so the next move adds no
                // distance, which avoids a jump when the tracked pointer changes.
                touchMode = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = -1;  //touchMode = ACTION_POINTER_UP 控制多点触摸离开后不影响滚动事件
                break;
            case MotionEvent.ACTION_MOVE:
                updateArrow(arrowView, event.getY());  //根据Y轴滑动距离计算出具体的图片索引
                if (touchMode == MotionEvent.ACTION_DOWN) {
                    // The content child must implement Pullable. Distance is only added while it
                    // is scrolled to its top.
                    if (((Pullable) footerView).canPullDown()) {
                        // The finger delta is divided by dragDivisor. At rest it is 2, so 40
                        // pixels of travel add 20. At half the height it is 4, so the same move
                        // adds 10.
                        pullDistance += (event.getY() - lastY) / dragDivisor;
                        if (pullDistance < 0)
                            pullDistance = 0;
                        if (pullDistance > getMeasuredHeight())
                            pullDistance = getMeasuredHeight();
                        // A drag during a refresh is recorded so LayoutUpdateHandler can retract
                        // past the threshold if the user lets go below it.
                        if (refreshState == 2) {
                            pullTriggered = true;
                        }
                    }
                } else {
                    // After a pointer change this move only rearms tracking. lastY is still
                    // updated below, so the next move measures from here.
                    touchMode = MotionEvent.ACTION_DOWN;
                }
                lastY = event.getY();// 不论是DOWN还是UP事件都将上次Y坐标值保留,因为需要每一次计算增量
                dragDivisor = (float) (TAN + TAN * Math.tan((1.5707963267948966D / getMeasuredHeight()) * pullDistance));
                requestLayout();
                // Crossing the threshold switches between the pull and release prompts. These
                // checks never touch state 2 or 3.
                if (pullDistance <= pullThreshold && refreshState == 1) {
                    setState(0);
                }
                if (pullDistance >= pullThreshold && refreshState == 0) {
                    setState(1);
                }
                // Past 8 pixels of pull the event is turned into a cancel before it is passed on,
                // so the content stops treating the gesture as a tap or scroll.
                if (pullDistance > 8) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Let go above the threshold, the header only retracts to the threshold, so any
                // drag made during the refresh is forgotten.
                if (pullDistance > pullThreshold) {
                    pullTriggered = false;
                }
                // Only a release after reaching the threshold starts a refresh, and the listener
                // is called once per release.
                if (refreshState == 1) {
                    setState(2);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                }
                // Always starts retraction on release. LayoutUpdateHandler decides whether the
                // header stops at the threshold or goes back to 0.
                startTimer();
                break;
        }
        // Children still get every event, possibly turned into a cancel above, and returning true
        // keeps this layout receiving the rest of the gesture.
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!initialized) {
            // Expects exactly this order of children: header first, then the Pullable content.
            headerView = getChildAt(0);
            footerView = getChildAt(1);
            initialized = true;
            findViews();
            // The threshold is the height of the header's first child, so the header must be a
            // ViewGroup and releasing past its visible part triggers a refresh.
            pullThreshold = ((ViewGroup) headerView).getChildAt(0)
                    .getMeasuredHeight();// 可见头视图就是下拉部分
        }

        // The header's bottom edge sits at pullDistance, so it is hidden above the top at 0 and
        // slides in as the content moves down.
        headerView.layout(0, (int) pullDistance - headerView.getMeasuredHeight(),
                headerView.getMeasuredWidth(), (int) pullDistance);
        footerView.layout(0, (int) pullDistance,
                footerView.getMeasuredWidth(),
                (int) pullDistance + footerView.getMeasuredHeight());
    }

    /**
     * Passes the flag on to the refresh helper. It does nothing if no helper exists.
     */
    public void setIsCanc(boolean isCanc){
        if(null != refreshHelper){
            refreshHelper.setCancelable(isCanc);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshTime(String time) {
        if (null != statusText) {
            this.timeText.setText(time);
        }
    }
}
