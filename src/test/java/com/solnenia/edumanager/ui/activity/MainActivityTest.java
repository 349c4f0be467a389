package com.solnenia.edumanager.ui.activity;

import com.solnenia.edumanager.enumType.MainMenuEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithItsThreeMenuGroupsBound() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MainMenuEnum.COURSE, activity.viewMainCourseMenus.getBaseData());
        assertEquals(MainMenuEnum.EDU, activity.viewMainEduMenus.getBaseData());
        assertEquals(MainMenuEnum.ORGAN, activity.viewMainOrganMenus.getBaseData());
    }
}
