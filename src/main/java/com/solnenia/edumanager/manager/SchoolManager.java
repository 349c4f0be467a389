/*
 * Keeps the school list and the selected school id in a process-wide singleton. Only the selected
 * id is persisted, via SPUtil under the key "school": it is read back in initOnApplicationCreate
 * and written by setCurSchoolId and clearData, which rely on the context stored there, so
 * initOnApplicationCreate must run first. A value of -1 means no school is selected.
 */
package com.solnenia.edumanager.manager;

import android.content.Context;

import com.solnenia.commonutil.SPUtil;
import com.solnenia.edumanager.net.response.SchoolData;

import java.util.ArrayList;

public class SchoolManager {
    public static final String SP_SCHOOL = "school";

    public ArrayList<SchoolData> schoolList;
    public int curSchoolId;

    private static SchoolManager mSchoolManager = new SchoolManager();
    private Context mContext;

    private SchoolManager() {
        schoolList = new ArrayList<>();
        curSchoolId = -1;
    }

    public static SchoolManager getInstance() {
        return mSchoolManager;
    }

    public void initOnApplicationCreate(Context context) {
        mContext = context;
        // The cast assumes the saved value is an int; -1 is returned when nothing has been saved.
        this.curSchoolId = (int) SPUtil.get(mContext, SP_SCHOOL, -1);
    }

    public ArrayList<SchoolData> getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(ArrayList<SchoolData> schoolList) {
        if (schoolList == null) {
            this.schoolList = new ArrayList<>();
        } else {
            this.schoolList = schoolList;
        }
    }

    public void addSchoolList(ArrayList<SchoolData> list) {
        // Passing null discards every school already held rather than adding nothing.
        if (list == null) {
            schoolList = new ArrayList<>();
        } else {
            schoolList.addAll(list);
        }
    }

    public void addSchool(SchoolData schoolData) {
        schoolList.add(schoolData);
    }

    /**
     * Returns the index of the first school with a matching id, or -1 if none matches.
     */
    public int getPosWithId(int id) {
        for (int i = 0; i < schoolList.size(); i++) {
            if (schoolList.get(i).id == id) {
                return i;
            }
        }

        return -1;
    }

    public SchoolData getItemWithPos(int pos) {
        // Out-of-range positions, including the -1 that getPosWithId gives for an unknown id,
        // yield null.
        if (pos < 0 || pos >= schoolList.size()) {
            return null;
        }
        return schoolList.get(pos);
    }

    public void setCurSchoolId(int curSchoolId) {
        // Any negative id is normalized to -1 before saving, e.g. -5 is stored as -1.
        this.curSchoolId = curSchoolId < 0 ? -1 : curSchoolId;
        SPUtil.put(mContext, SP_SCHOOL, this.curSchoolId);
    }

    public int getCurSchoolId() {
        return curSchoolId;
    }

    public void clearData() {
        // Clears the list in place, so any outside reference to it also becomes empty.
        schoolList.clear();
        curSchoolId = -1;
        SPUtil.remove(mContext, SP_SCHOOL);
    }
}
