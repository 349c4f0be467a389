/*
 * Home screen: it shows the current school's class, lesson and student counts, a half-year bar
 * chart and three menu panels, and lets the user switch school from a drop-down. onCreate binds
 * the views and registers for EventBus events. init gives the panels their base data and builds
 * the school menu from SchoolManager's cached list, then every onResume asks IndexPresenter again
 * for counts, chart, menus and the school list. SchoolManager's current school id is the shared
 * state: it is sent with the school request, marks the selected drop-down item, and changes when
 * another school is picked, which reloads the index data. A token-expiry event sends the user to
 * login, and an update dialog appears when the server reports a newer version code.
 */
package com.solnenia.edumanager.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.data.BarEntry;
import com.solnenia.commonView.powermenu.MenuAnimation;
import com.solnenia.commonView.powermenu.OnMenuItemClickListener;
import com.solnenia.commonView.powermenu.PowerMenu;
import com.solnenia.commonView.powermenu.PowerMenuItem;
import com.solnenia.commonutil.APPUtil;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.commonutil.IntentUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.commonutil.ViewUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.GuideEnum;
import com.solnenia.edumanager.enumType.MainMenuEnum;
import com.solnenia.edumanager.event.TokenExpireEvent;
import com.solnenia.edumanager.manager.SchoolManager;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetIndexDataRequest;
import com.solnenia.edumanager.net.request.GetIndexSchoolRequest;
import com.solnenia.edumanager.net.response.HomeAppData;
import com.solnenia.edumanager.net.response.IndexData;
import com.solnenia.edumanager.net.response.IndexMenusData;
import com.solnenia.edumanager.net.response.IndexSchoolData;
import com.solnenia.edumanager.net.response.SchoolData;
import com.solnenia.edumanager.presenter.IndexPresenter;
import com.solnenia.edumanager.presenter.OtherPresenter;
import com.solnenia.edumanager.ui.activity.account.LoginActivity;
import com.solnenia.edumanager.ui.dialog.ManagerSmallCustomDialog;
import com.solnenia.edumanager.ui.view.MainMenuView;
import com.solnenia.edumanager.ui.view.index.IndexChartView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.txt_school)
    TextView txtSchool;
    @BindView(R.id.txt_student_num)
    TextView txtStudentNum;
    @BindView(R.id.txt_lesson_num)
    TextView txtLessonNum;
    @BindView(R.id.txt_class_num)
    TextView txtClassNum;
    @BindView(R.id.view_index_chart)
    IndexChartView viewIndexChart;

    /**
     * Each of the three panels gets a fixed MainMenuEnum base in init; refreshIndex routes each
     * server menu into the panel whose base id equals that menu's fid.
     */
    @BindView(R.id.view_main_course_menus)
    MainMenuView viewMainCourseMenus;
    @BindView(R.id.view_main_edu_menus)
    MainMenuView viewMainEduMenus;
    @BindView(R.id.view_main_organ_menus)
    MainMenuView viewMainOrganMenus;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    /**
     * Created lazily by refreshSchool or refreshIndex, whichever runs first, and then shared by
     * both.
     */
    private IndexPresenter indexPresenter;
    private OtherPresenter otherPresenter;
    /**
     * Rebuilt on each initSchool call through createPowerMenu, which dismisses the old one first;
     * it is null before the first build and again after onDestroy.
     */
    private PowerMenu powerMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy; without it onTokenExpireEvent
        // would never be delivered.
        EventBus.getDefault().register(this);

        init();
    }

    private void init() {
        otherPresenter = new OtherPresenter(this, this);

        // The base data must be set before refreshIndex runs, because checkMenu compares each
        // server menu's fid with these base ids.
        viewMainCourseMenus.setBaseData(MainMenuEnum.COURSE);
        viewMainEduMenus.setBaseData(MainMenuEnum.EDU);
        viewMainOrganMenus.setBaseData(MainMenuEnum.ORGAN);

        // Builds the school drop-down from whatever list SchoolManager already holds, so the title
        // can show before refreshSchool's reply arrives.
        initSchool();

        checkUpdate();

        checkGuide(GuideEnum.CHANGE_SCHOOL, GuideEnum.CHECK_BASE_INFO, GuideEnum.ENTRY_MANAGER);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // The drop-down is dismissed and released so no popup stays attached to the finishing
        // window.
        if (powerMenu != null) {
            powerMenu.dismiss();
            powerMenu = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both requests run on every resume, so counts, chart, menus and the school list are
        // reloaded each time the screen returns to the foreground, not only on first start.
        refreshIndex();

        refreshSchool();
    }

    private void refreshSchool() {
        if (indexPresenter == null) {
            indexPresenter = new IndexPresenter(this, this);
        }

        GetIndexSchoolRequest indexSchoolRequest = new GetIndexSchoolRequest();
        // The current id is sent as default_school_id. When the reply has schools, they replace
        // SchoolManager's list and initSchool rebuilds the drop-down and title from it. Null data
        // or a null list leaves the old menu in place.
        indexSchoolRequest.default_school_id = SchoolManager.getInstance().curSchoolId;
        indexPresenter.getIndexSchool(indexSchoolRequest, new HandleErrorObserver<BaseResponse<IndexSchoolData>>() {
            @Override
            public void onSuccess(BaseResponse<IndexSchoolData> response) {
                IndexSchoolData data = response.getData();
                if (data == null) {
                    return;
                }


                if (data.schools != null) {
                    SchoolManager.getInstance().setSchoolList(data.schools);

                    initSchool();
                }
            }
        });
    }

    private void refreshIndex() {
        if (indexPresenter == null) {
            indexPresenter = new IndexPresenter(this, this);
        }

        GetIndexDataRequest indexDataRequest = new GetIndexDataRequest();
        indexDataRequest.echarts_type = GetIndexDataRequest.HALF_YEAR;
        indexPresenter.getIndexData(indexDataRequest, new HandleErrorObserver<BaseResponse<IndexData>>() {
            @Override
            public void onSuccess(BaseResponse<IndexData> response) {
                IndexData data = response.getData();
                if (data == null) {
                    return;
                }


                // The "" prefix turns each count into its text form before it is shown.
                txtClassNum.setText("" + data.all_class);
                txtLessonNum.setText("" + data.all_lesson);
                txtStudentNum.setText("" + data.all_user);

                // The chart is replaced only when echarts, its keys and its map are all present;
                // otherwise the previous chart stays.
                if (data.echarts != null && data.echarts.keys != null && data.echarts.map != null) {
                    ArrayList<BarEntry> echartsDatas = new ArrayList<>();
                    // Keys give the bar order and the x values, and a key that is null or missing
                    // from the map is skipped. Example: keys [1, 2, 3] with map {1: 10, 3: 5} give
                    // bars (1, 10) and (3, 5).
                    for (int i = 0; i < data.echarts.keys.size(); i++) {
                        Float key = data.echarts.keys.get(i);
                        if (key == null || !data.echarts.map.containsKey(key)) {
                            continue;
                        }

                        BarEntry barEntry = new BarEntry(key, data.echarts.map.get(key));
                        echartsDatas.add(barEntry);
                    }

                    viewIndexChart.setData(echartsDatas);
                }
            }
        });

        indexPresenter.getIndexMenus(new HandleErrorObserver<BaseResponse<IndexMenusData>>() {
            @Override
            public void onSuccess(BaseResponse<IndexMenusData> response) {
                IndexMenusData data = response.getData();
                if (data == null || data.menus == null) {
                    return;
                }

                // The panels are emptied first so menus from an earlier resume are not added
                // twice. Each panel is built only after the loop has added all of its items.
                viewMainCourseMenus.clearMenus();
                viewMainEduMenus.clearMenus();
                viewMainOrganMenus.clearMenus();

                for (IndexMenusData.MenuData menuData : data.menus) {
                    // Ids with no MainMenuEnum, or whose enum is not enabled, are dropped. Every
                    // other menu goes to the first panel, tried in course, edu, organ order, whose
                    // base id matches its fid; a menu matching none of them is dropped.
                    MainMenuEnum mme = MainMenuEnum.getEnumById(menuData.id);
                    if (mme == null || !MainMenuEnum.getEnable(mme)) {
                        continue;
                    }

                    if (checkMenu(mme, viewMainCourseMenus)) {
                        continue;
                    }

                    if (checkMenu(mme, viewMainEduMenus)) {
                        continue;
                    }

                    if (checkMenu(mme, viewMainOrganMenus)) {
                        continue;
                    }
                }

                viewMainCourseMenus.build();
                viewMainEduMenus.build();
                viewMainOrganMenus.build();
            }
        });
    }

    private void initSchool() {
        // Every school becomes one item carrying its id as the tag. The item whose id equals the
        // current school id is marked selected and its title is shown on txtSchool. Null entries
        // are skipped, and with no match the title text is left as it was.
        ArrayList<PowerMenuItem> powerMenuItems = new ArrayList<>();
        for (int i = 0; i < SchoolManager.getInstance().getSchoolList().size(); i++) {
            SchoolData schoolData = SchoolManager.getInstance().getItemWithPos(i);
            if (schoolData == null) {
                continue;
            }

            if (schoolData.id == SchoolManager.getInstance().curSchoolId) {
                txtSchool.setText(schoolData.title);
            }

            PowerMenuItem powerMenuItem = new PowerMenuItem(schoolData.title, schoolData.id == SchoolManager.getInstance().curSchoolId, schoolData.id);
            powerMenuItems.add(powerMenuItem);
        }

        createPowerMenu(powerMenuItems);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When CommonUtil.isFast(2000) returns false only a toast is shown; when it returns true
        // the activity finishes. Either way the key is consumed and the default back handling
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!CommonUtil.isFast(2000)) {
                ToastUtil.show(mContext, "再按一次退出程序");
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenExpireEvent(TokenExpireEvent tokenExpireEvent) {
        // Every request answered 100 posts one event: only the first opens login.
        if (isFinishing()) return;
        // MainActivity is singleTask: starting it clears every screen above this home. LoginActivity
        // is started last so it lands above it; this home then finishes and login starts a new one.
        startActivity(new Intent(mContext, MainActivity.class));
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    @Override
    protected ViewGroup getGuideViewGroup() {
        return rlMain;
    }

    private void checkUpdate() {
        // otherPresenter is set in init before this call, so the check only matters if the order
        // there changes.
        if (otherPresenter == null) {
            return;
        }

        otherPresenter.getHomeApp(new HandleErrorObserver<BaseResponse<HomeAppData>>() {
            @Override
            public void onSuccess(BaseResponse<HomeAppData> response) {
                if (isRelease()){
                    return;
                }

                HomeAppData data = response.getData();
                // A missing android block means no update prompt.
                if (data == null || data.android == null) {
                    return;
                }
                int versionCode = APPUtil.getVersionCode(MainActivity.this);
                // No dialog appears unless the installed versionCode is below the server's code.
                if (versionCode >= data.android.code) {
                    return;
                }

                boolean deforce = false;
                final String url = data.android.url;
                // A mincode above the installed code makes the update forced: the cancel text is
                // empty and setCancle(false) is used. Example: installed 5, code 7, mincode 6
                // gives a forced dialog; with installed 6 it stays optional because 6 > 6 is
                // false.
                if (data.android.mincode > versionCode) {
                    deforce = true;
                }

                ManagerSmallCustomDialog managerSmallCustomDialog = new ManagerSmallCustomDialog(MainActivity.this);
                managerSmallCustomDialog.message("发现新版本请更新!")
                        .title("温馨提示")
                        .sureText("立即更新")
                        .sureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the server's download url through IntentUtil.
                                IntentUtil.openUrl(MainActivity.this, url);
                            }
                        })
                        .cancleText(deforce ? "" : "暂不更新")
                        .setCancle(!deforce)
                        .build();
                managerSmallCustomDialog.show();
            }
        });
    }

    @OnClick(R.id.txt_school)
    public void onViewClicked() {
        if (powerMenu != null) {
            // The x offset centers the menu under txtSchool. With a 200 px wide label and a 300 px
            // menu it is 100 - 150 = -50, shifting the menu 50 px left. Nothing happens before the
            // first createPowerMenu.
            powerMenu.showAsDropDown(txtSchool, txtSchool.getMeasuredWidth() / 2 - powerMenu.getContentViewWidth() / 2, 0);
        }
    }

    private void createPowerMenu(ArrayList<PowerMenuItem> menuItems) {
        if (powerMenu != null) {
            powerMenu.dismiss();
            powerMenu = null;
        }

        // The height is fixed at 300 dp converted to pixels, and the radius and shadow are
        // converted the same way.
        PowerMenu.Builder builder = new PowerMenu.Builder(this)
                .setAnimation(MenuAnimation.DROP_DOWN)
                .setHeight(DensityUtil.dip2px(this, 300))
                .setMenuRadius(DensityUtil.dip2px(this, 4))
                .setMenuShadow(DensityUtil.dip2px(this, 8))
                .setTextColor(getColor(R.color.color272d33))
                .setTextTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL))
                .setTextSize(14)
                .setSelectedTextColor(getColor(R.color.color04a7ec))
                .setMenuColor(Color.WHITE)
                .setShowBackground(true)
                .setBackgroundAlpha(0f)
                .setDivider(getDrawable(R.drawable.gap_power_menu_item))
                .setSelectedMenuColor(Color.WHITE);

        powerMenu = builder.build();
        powerMenu.setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
            @Override
            public void onItemClick(int position, PowerMenuItem item) {
                // The tag is the school id set in initSchool, so the int cast relies on every item
                // holding an Integer tag. Only a different school updates SchoolManager and
                // reloads the index data; picking the current school again just closes the menu.
                int schoolId = (int) item.getTag();
                if (schoolId != SchoolManager.getInstance().getCurSchoolId()) {
                    //切换学校
                    SchoolManager.getInstance().setCurSchoolId(schoolId);

                    refreshIndex();

                }
                // Selection, dismissal and the title update run for any pick, so the checked item
                // and txtSchool follow the choice without rebuilding the menu.
                powerMenu.setSelectedPosition(position);
                powerMenu.dismiss();

                txtSchool.setText(item.title);
            }
        });
        powerMenu.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch-down outside the list view closes the menu and is consumed; any other
                // touch is passed on.
                boolean hitListView = ViewUtil.hitTestView(powerMenu.getListView(), event.getX(), event.getY());
                //点击其他地方隐藏popup
                if (event.getAction() == MotionEvent.ACTION_DOWN && !hitListView) {
                    powerMenu.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        powerMenu.addItemList(menuItems);
    }

    private boolean checkMenu(MainMenuEnum mme, MainMenuView menuView) {
        // When the fid equals the panel's base id, the menu is added and the method returns true,
        // which tells the caller to stop trying the other panels.
        if (menuView.getBaseData().getId() == mme.getFid()) {
            menuView.addMenuData(mme);
            return true;
        }
        return false;
    }
}
