/*
 * Abstract lesson detail screen. On create it reads the lesson id and request source from the
 * intent, sizes the cover image and attaches tab pages supplied by the subclass. It then labels
 * the lesson by getCid() and asks LessonPresenter for the lesson info. The success callback fills
 * in the cover, the title and a row of teacher views. Subclasses provide the tab fragments through
 * addFragment and the category through getCid. Both are called during onCreate.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.commonutil.GlideUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetLessonInfoRequest;
import com.solnenia.edumanager.net.response.LessonInfoData;
import com.solnenia.edumanager.net.response.TeacherData;
import com.solnenia.edumanager.presenter.LessonPresenter;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.adapter.TablayoutPagerAdapter;
import com.solnenia.edumanager.ui.view.courseManager.CourseLessonInfoTeacherInfoView;

/**
 * Describe:课程课节详情页
 */
public abstract class BaseCourseLessonInfoActivity extends BaseToolBarActivity {

    /**
     * Intent extra key for the lesson id; if it is missing, lessonId becomes 0.
     */
    public static final String LID="lid";
    /**
     * Intent extra key for a source string that refresh() passes through to the lesson request
     * unchanged.
     */
    public static final String REQUEST_FROM="request_from";

    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.con_teacher_info)
    LinearLayout conTeacherInfo;
    @BindView(R.id.tab_lesson)
    TabLayout tabLesson;
    @BindView(R.id.vp_lesson)
    ViewPager vpLesson;
    protected LessonPresenter lessonPresenter;
    protected int lessonId;
    protected String request_from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_lesson_info);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        // lessonId and request_from must be read before refresh(), which copies both into the
        // request.
        Intent intent=getIntent();
        lessonId=intent.getIntExtra(LID, 0);
        request_from=intent.getStringExtra(REQUEST_FROM);
        setToolBarTitle("课程详情");
        // Height is width × 10 / 16 with integer division; for example, a 1080 px wide screen
        // gives a 675 px tall cover.
        imgPhoto.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , mContext.getResources().getDisplayMetrics().widthPixels * 10 / 16));
        if (vpLesson!=null)
            tabLesson.setupWithViewPager(vpLesson);
        // The subclass fills the adapter before it is attached to the ViewPager.
        TablayoutPagerAdapter tablayoutPagerAdapter=new TablayoutPagerAdapter(getSupportFragmentManager());
        addFragment(tablayoutPagerAdapter);
        vpLesson.setAdapter(tablayoutPagerAdapter);
        // A cid of 52 shows the 【直播】 label; any other value shows 【录播】.
        if (getCid()==52)//直播
            txtType.setText("【直播】");
        else
            txtType.setText("【录播】");
        // Created before refresh(), which calls it immediately.
        lessonPresenter=new LessonPresenter(BaseCourseLessonInfoActivity.this, this);
        refresh();
        initTablayoutGap();

    }

    /**
     * Puts a divider drawable between tabs with 9 dp padding, but only if the TabLayout's first
     * child is a LinearLayout holding the tab views.
     */
    private void initTablayoutGap(){
        if (tabLesson.getChildAt(0) instanceof LinearLayout){
            LinearLayout tabLayout=(LinearLayout) tabLesson.getChildAt(0);
            tabLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            tabLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.gap_course_lesson_tab));
            tabLayout.setDividerPadding(DensityUtil.dip2px(this, 9));
        }
    }

    protected void refresh(){
        GetLessonInfoRequest request=new GetLessonInfoRequest();
        request.id=lessonId;
        request.request_from=request_from;
        // All three fields are set on each call, so every refresh sends the same request.
        request.without_types=true;
        lessonPresenter.getLessonInfo(request, new HandleErrorObserver<BaseResponse<LessonInfoData>>() {
            @Override
            public void onSuccess(BaseResponse<LessonInfoData> response) {
                LessonInfoData lessonInfoData = response.getData();
                // With no data, the views keep their current content.
                if (lessonInfoData ==null)
                    return;
                GlideUtil.displayImage(BaseCourseLessonInfoActivity.this, lessonInfoData.photo, imgPhoto);
                txtName.setText(lessonInfoData.title);
                if (lessonInfoData.teachers !=null){
                    // Cleared first so that repeated refresh calls replace the teacher row rather
                    // than appending to it.
                    conTeacherInfo.removeAllViews();
                    for (TeacherData teacherData : lessonInfoData.teachers){
                        CourseLessonInfoTeacherInfoView teacherView=new CourseLessonInfoTeacherInfoView(BaseCourseLessonInfoActivity.this);
                        int rightMargin = DensityUtil.dip2px(BaseCourseLessonInfoActivity.this, 10);
                        int leftMargin = DensityUtil.dip2px(BaseCourseLessonInfoActivity.this, 16);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = rightMargin;
                        // The first teacher in the row gets a 16 dp left margin, and every teacher
                        // gets 10 dp on the right.
                        if (conTeacherInfo.getChildCount()==0)
                            layoutParams.leftMargin = leftMargin;
                        conTeacherInfo.addView(teacherView, layoutParams);
                        // Data is applied after the view has been added to the row.
                        teacherView.initData(teacherData);
                    }
                }
            }
        });
    }

    /**
     * Called once from init, before the adapter is set on the ViewPager; it adds this screen's tab
     * pages.
     */
    protected abstract void addFragment(TablayoutPagerAdapter tablayoutPagerAdapter);
    /**
     * Chooses the live or recorded label; 52 means live.
     */
    protected abstract int getCid();
}
