/*
 * Shows a report form where the user picks one of seven reasons from a radio group, or for option
 * 5 types a free-text reason, and returns the choice to the calling activity. onCreate reads the
 * icon size from resources and then runs initViews. initViews binds the views, attaches the click,
 * checked-change and text-change listeners, and paints the radio icons and colours for the day or
 * night theme chosen by NewsApplication.isNightMode. onReportTypeSelected keeps reportType and
 * reportTypeName current. onClick reads them on submit, validates them, and hands back a Bundle
 * with result code 3001 before finishing.
 */
package com.fennelin.news.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;

/**
 * The same listener serves both the back button and the submit text, and onClick tells them apart
 * by view id.
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 举报类型
     */
    private int reportType;
    /**
     * Holds the label of the checked radio button, copied when the selection changes. It is sent
     * as the report message for every type except 5.
     */
    private String reportTypeName;

    /**
     * This field is package-private, as are contentScroll, reasonEdit and counterText, so other
     * classes in this package can reach them directly.
     */
    int maxReasonLength = 50;

    private ImageButton backButton;
    ScrollView contentScroll;
    private RadioGroup reportTypeGroup;
    private RadioButton radioOption7;
    private RadioButton radioOption1;
    private RadioButton radioOption2;
    private RadioButton radioOption3;
    private RadioButton radioOption4;
    private RadioButton radioOption5;
    private RadioButton radioOption6;
    private TextView submitText;
    EditText reasonEdit;
    TextView counterText;
    private RelativeLayout headerLayout;
    private TextView titleText;
    private View topDivider;
    private RelativeLayout bodyLayout;
    private TextView hintText1;
    private TextView hintText2;
    private View bottomDivider;

    /**
     * Holds a snapshot of the reason text, taken only at the moment option 5 becomes checked.
     * Later typing does not update it, and onClick sends the live edit text instead.
     */
    private String customReason;

    /**
     * Must run after setContentView, because every lookup uses findViewById on the inflated
     * layout. It must also run after iconSize is set, because applyRadioIcons sizes the icons with
     * it.
     */
    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.btn_report_back);
        backButton.setOnClickListener(this);

        contentScroll = (ScrollView) findViewById(R.id.scroll_content);

        radioOption1 = (RadioButton) findViewById(R.id.rd_option_1);
        radioOption7 = (RadioButton) findViewById(R.id.rd_option_7);
        radioOption2 = (RadioButton) findViewById(R.id.rd_option_2);
        radioOption3 = (RadioButton) findViewById(R.id.rd_option_3);
        radioOption4 = (RadioButton) findViewById(R.id.rd_option_4);
        radioOption5 = (RadioButton) findViewById(R.id.rd_option_5);
        radioOption6 = (RadioButton) findViewById(R.id.rd_option_6);

        submitText = (TextView) findViewById(R.id.btn_report_submit);
        submitText.setOnClickListener(this);

        reportTypeGroup = (RadioGroup) findViewById(R.id.rg_select_reason);
        reasonEdit = (EditText) findViewById(R.id.et_custom_reason);
        reasonEdit.setFocusable(true);
        counterText = (TextView) findViewById(R.id.tv_count_tip);

        reportTypeGroup.setOnCheckedChangeListener(new ReportCheckedListener(
                this));
        reasonEdit.addTextChangedListener(new WordCountWatcher(this));

        // Icons are applied before applyTheme. applyTheme looks up the header, body, divider and
        // hint views itself, so those fields stay null until it runs.
        applyRadioIcons();

        applyTheme();
    }

    /**
     * With 1, this calls toggleSoftInput, which opens the soft keyboard when hidden and closes it
     * when shown. Any other value hides the keyboard for the reason field's window. The window
     * token comes from reasonEdit, so the call needs that view attached to a window.
     */
    void setInputVisible(int enable) {
        InputMethodManager imm = (InputMethodManager) reasonEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (enable == 1) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.hideSoftInputFromWindow(reasonEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 应用主题
     */
    private void applyTheme() {
        Resources r = getResources();
        headerLayout = (RelativeLayout) findViewById(R.id.layout_report_header);
        titleText = (TextView) findViewById(R.id.tv_title);
        topDivider = findViewById(R.id.divider_top);
        bodyLayout = (RelativeLayout) findViewById(R.id.layout_report_body);
        bottomDivider = findViewById(R.id.divider_bottom);
        hintText1 = (TextView) findViewById(R.id.tv_report_reason_module);
        hintText2 = (TextView) findViewById(R.id.tv_report_reason_explain);

        // When NewsApplication.isNightMode is true, the night colours and drawables are applied,
        // otherwise the day ones. Every view set in one branch is also set in the other. A view
        // added to only one branch keeps its layout default in the other theme.
        if (NewsApplication.isNightMode) {
            backButton.setImageDrawable(r.getDrawable(R.drawable.btn_report_back_selector));
            headerLayout.setBackgroundColor(r.getColor(R.color.title_bg_night));
            titleText.setTextColor(r.getColor(R.color.title_text_night));
            submitText.setTextColor(r.getColor(R.color.title_text_night_pressed));
            topDivider.setBackgroundColor(r.getColor(R.color.title_divider_color_night));
            bottomDivider.setBackgroundColor(r.getColor(R.color.title_divider_color_night));
            bodyLayout.setBackgroundColor(r.getColor(R.color.title_bg_night));
            hintText1.setTextColor(r.getColor(R.color.title_text_night_pressed));
            hintText2.setTextColor(r.getColor(R.color.title_text_night_pressed));
            radioOption1.setTextColor(r.getColor(R.color.title_text_night));
            radioOption2.setTextColor(r.getColor(R.color.title_text_night));
            radioOption3.setTextColor(r.getColor(R.color.title_text_night));
            radioOption4.setTextColor(r.getColor(R.color.title_text_night));
            radioOption5.setTextColor(r.getColor(R.color.title_text_night));
            radioOption6.setTextColor(r.getColor(R.color.title_text_night));
            radioOption7.setTextColor(r.getColor(R.color.title_text_night));
            reasonEdit.setBackgroundDrawable(r.getDrawable(R.drawable.shape_reason_edit_bg_night));
            reasonEdit.setTextColor(r.getColor(R.color.title_text_night));
            counterText.setTextColor(r.getColor(R.color.title_text_night));
        } else {
            backButton.setImageDrawable(r.getDrawable(R.drawable.btn_report_back_day));
            headerLayout.setBackgroundColor(r.getColor(R.color.title_bg_day));
            titleText.setTextColor(r.getColor(R.color.title_text_day));
            submitText.setTextColor(r.getColor(R.color.title_text_day_pressed));
            topDivider.setBackgroundColor(r.getColor(R.color.title_divider_color_day));
            bottomDivider.setBackgroundColor(r.getColor(R.color.title_divider_color_day));
            bodyLayout.setBackgroundColor(r.getColor(R.color.title_bg_day));
            hintText1.setTextColor(r.getColor(R.color.title_text_day_pressed));
            hintText2.setTextColor(r.getColor(R.color.title_text_day_pressed));
            radioOption1.setTextColor(r.getColor(R.color.title_text_day));
            radioOption2.setTextColor(r.getColor(R.color.title_text_day));
            radioOption3.setTextColor(r.getColor(R.color.title_text_day));
            radioOption4.setTextColor(r.getColor(R.color.title_text_day));
            radioOption5.setTextColor(r.getColor(R.color.title_text_day));
            radioOption6.setTextColor(r.getColor(R.color.title_text_day));
            radioOption7.setTextColor(r.getColor(R.color.title_text_day));
            reasonEdit.setBackgroundDrawable(r.getDrawable(R.drawable.shape_reason_edit_bg_day));
            reasonEdit.setTextColor(r.getColor(R.color.title_text_day));
            // The day counter gets its own colour, title_text_day_counter, while the night branch
            // uses the plain night title text colour.
            counterText.setTextColor(r.getColor(R.color.title_text_day_counter));
        }
    }

    /**
     * Maps a checked radio id to a type number from 1 to 7 and that button's label; for example,
     * checking rd_option_3 gives reportType 3 and its text. Any other id, such as the -1 a
     * RadioGroup reports when its check is cleared, resets reportType to 0 so submit is refused.
     * reportTypeName keeps its last value in that case.
     */
    final void onReportTypeSelected(int checkedId) {
        switch (checkedId) {
            case R.id.rd_option_1:
                this.reportType = 1;
                this.reportTypeName = ((RadioButton) findViewById(R.id.rd_option_1))
                        .getText().toString();
                break;
            case R.id.rd_option_2:
                this.reportType = 2;
                this.reportTypeName = ((RadioButton) findViewById(R.id.rd_option_2))
                        .getText().toString();
                break;
            case R.id.rd_option_3:
                this.reportType = 3;
                this.reportTypeName = ((RadioButton) findViewById(R.id.rd_option_3))
                        .getText().toString();
                break;
            case R.id.rd_option_4:
                this.reportType = 4;
                this.reportTypeName = ((RadioButton) findViewById(R.id.rd_option_4))
                        .getText().toString();
                break;
            case R.id.rd_option_5:
                this.reportType = 5;
                this.reportTypeName = ((RadioButton) findViewById(R.id.rd_option_5))
                        .getText().toString();
                // Only option 5 reads the reason field here, capturing whatever was typed before
                // it was chosen.
                this.customReason = this.reasonEdit.getText().toString();
                break;
            case R.id.rd_option_6:
                this.reportType = 6;
                this.reportTypeName = ((RadioButton) findViewById(R.id.rd_option_6))
                        .getText().toString();
                break;
            case R.id.rd_option_7:
                this.reportType = 7;
                this.reportTypeName = ((RadioButton) findViewById(R.id.rd_option_7))
                        .getText().toString();
                break;
            default:
                this.reportType = 0;
        }
    }

    /**
     * Pixel edge length of each radio icon. 23 is only the starting value; onCreate overwrites it
     * from R.dimen.report_radio_size before initViews uses it.
     */
    private int iconSize = 23;

    /**
     * Uses setCompoundDrawables, which draws with the bounds already set on the drawable, so each
     * setBounds call is what gives an icon its size. Each drawable goes on the left of its button.
     * Only the drawable resource differs between the night and day branches.
     */
    private void applyRadioIcons() {
        if (NewsApplication.isNightMode) {
            // 每个单选按钮使用各自的图标实例，绘制区域为 iconSize x iconSize
            Drawable drawable1 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_night);
            drawable1.setBounds(0, 0, iconSize, iconSize);
            Drawable drawable2 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_night);
            drawable2.setBounds(0, 0, iconSize, iconSize);
            Drawable drawable3 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_night);
            drawable3.setBounds(0, 0, iconSize, iconSize);
            Drawable drawable4 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_night);
            drawable4.setBounds(0, 0, iconSize, iconSize);
            Drawable drawable5 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_night);
            drawable5.setBounds(0, 0, iconSize, iconSize);
            Drawable drawable6 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_night);
            drawable6.setBounds(0, 0, iconSize, iconSize);
            Drawable drawable7 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_night);
            drawable7.setBounds(0, 0, iconSize, iconSize);

            radioOption1
                    .setCompoundDrawables(drawable1, null, null, null);
            radioOption7
                    .setCompoundDrawables(drawable7, null, null, null);
            radioOption2
                    .setCompoundDrawables(drawable2, null, null, null);
            radioOption3
                    .setCompoundDrawables(drawable3, null, null, null);
            radioOption4
                    .setCompoundDrawables(drawable4, null, null, null);
            radioOption5
                    .setCompoundDrawables(drawable5, null, null, null);
            radioOption6
                    .setCompoundDrawables(drawable6, null, null, null);
        } else {
            Drawable drawable1 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_day);
            drawable1.setBounds(0, 0, iconSize, iconSize);
            Drawable drawable2 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_day);
            drawable2.setBounds(0, 0, iconSize, iconSize);
            Drawable drawable3 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_day);
            drawable3.setBounds(0, 0, iconSize, iconSize);
            Drawable drawable4 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_day);
            drawable4.setBounds(0, 0, iconSize, iconSize);
            Drawable drawable5 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_day);
            drawable5.setBounds(0, 0, iconSize, iconSize);
            Drawable drawable6 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_day);
            drawable6.setBounds(0, 0, iconSize, iconSize);
            Drawable drawable7 = getResources().getDrawable(
                    R.drawable.btn_report_radio_checked_day);
            drawable7.setBounds(0, 0, iconSize, iconSize);

            radioOption1
                    .setCompoundDrawables(drawable1, null, null, null);
            radioOption7
                    .setCompoundDrawables(drawable7, null, null, null);
            radioOption2
                    .setCompoundDrawables(drawable2, null, null, null);
            radioOption3
                    .setCompoundDrawables(drawable3, null, null, null);
            radioOption4
                    .setCompoundDrawables(drawable4, null, null, null);
            radioOption5
                    .setCompoundDrawables(drawable5, null, null, null);
            radioOption6
                    .setCompoundDrawables(drawable6, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_report_back:
                finish();
                break;
            case R.id.btn_report_submit:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtils.showToast("当前网络不可用");
                    return;
                }
                if (reportType == 0) {
                    ToastUtils.showToast(getResources().getString(R.string.please_select_report_type));
                    return;
                } else if (reportType == 5) {
                    String subReason = reasonEdit.getText().toString();
                    // Blank means empty after newlines and spaces are removed; for example, two
                    // spaces and a newline reduce to an empty string and are rejected. Tabs are
                    // not stripped, so a reason made only of tabs passes.
                    if (TextUtils.isEmpty(subReason) || subReason.replaceAll("\n", "").replaceAll(" ", "").equals(""))
                    {
                        ToastUtils.showToast("举报原因不能为空");
                        return;
                    }
                }
                // 返回举报结果
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // The caller reads selectedType and reportMsg. reportMsg always ends with one
                // added space; for example, a type 2 label of Spam is sent as "Spam ".
                b.putInt("selectedType", reportType);
                if (reportType == 5) {
                    // Type 5 sends the current field text, not customReason.
                    b.putString("reportMsg",
                            reasonEdit.getText().toString() + " ");
                } else {
                    b.putString("reportMsg", reportTypeName + " ");
                }
                intent.putExtras(b);
                // 3001 is the result code the caller receives, and finish follows straight away so
                // the result is delivered.
                setResult(3001, intent);
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report);
        // iconSize is read before initViews so the icons get the resource size. getDimension
        // returns pixels as a float and the cast drops the fraction; for example, 34.5 becomes 34.
        // Here super.onCreate runs last, after the views are built.
        iconSize = (int) getResources().getDimension(R.dimen.report_radio_size);
        initViews();
        setFinishAnimation(1);
        Log.i("get", "" + iconSize);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the transition for this activity's exit: menu_in_anim for the activity that appears
        // and menu_out_anim for the one that leaves.
        overridePendingTransition(R.anim.menu_in_anim,
                R.anim.menu_out_anim);
    }
}
