/*
 * Defines the integer type codes for home-screen functions and turns them into FunctionInfo
 * entries with an icon and a label. Lists of these codes are persisted through FunctionPrefs.
 * initDefaults writes starting main and more lists when no main list is stored, the load methods
 * map each stored code through createFunctionInfo, and the save methods reduce FunctionInfo lists
 * back to their codes. getMainFunctions adds a trailing "more" entry, which the stored list does
 * not contain.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.menu;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.bean.FunctionInfo;

import java.util.ArrayList;
import java.util.List;

public class FunctionMenu {

    /**
     * These codes are what gets stored, so changing a value changes how lists already saved are
     * read back. Codes 8 to 12 have no case in createFunctionInfo.
     */
    public static final int TYPE_MORE              = 0;
    public static final int TYPE_FACE              = 1;
    public static final int TYPE_LEAVE             = 2;
    public static final int TYPE_SCHOOL_VIDEO      = 3;
    public static final int TYPE_CLASS_EVALUATE    = 4;
    public static final int TYPE_MIND_PAN_CARD     = 5;
    public static final int TYPE_CLASS_ATTENDANCE  = 6;
    public static final int TYPE_MY_ATTENDANCE     = 7;


    public static final int TYPE_TIMETABLE         = 13;
    public static final int TYPE_MY_CLASS_TIMETABLE= 14;

    /**
     * 初始化默认功能列表（仅在尚未保存过主功能列表时写入）
     *
     * @param versionflag 等于0时只保存校园视频，否则保存全部默认主功能和更多功能
     */
    public static void initDefaults(int versionflag) {
        //加载保存的主功能列表
        List<Integer> mainFunctionList = FunctionPrefs.loadFunctionList();
        List<Integer> mainFunctionList123 = new ArrayList<>();
        List<Integer> moreFunctionList = new ArrayList<>();
        // Only the main list is checked: if one exists, nothing is written, even when the more
        // list was never saved. A main list that failed to parse also loads as null, so it is
        // overwritten here.
        if (versionflag == 0) {
            if (mainFunctionList == null) {
                // The literal 3 equals TYPE_SCHOOL_VIDEO. The more list is saved empty, so later
                // loads return an empty list instead of null.
                mainFunctionList123.add(3);
                FunctionPrefs.saveFunctionList(mainFunctionList123);
                FunctionPrefs.saveMoreFunctionList(moreFunctionList);
            }
        } else {
            if (mainFunctionList == null) {
                mainFunctionList123.add(TYPE_FACE);
                mainFunctionList123.add(TYPE_LEAVE);
                mainFunctionList123.add(TYPE_SCHOOL_VIDEO);
                mainFunctionList123.add(TYPE_CLASS_EVALUATE);
                mainFunctionList123.add(TYPE_MIND_PAN_CARD);
                mainFunctionList123.add(TYPE_CLASS_ATTENDANCE);
                mainFunctionList123.add(TYPE_MY_ATTENDANCE);
                FunctionPrefs.saveFunctionList(mainFunctionList123);


                // The two timetable types start in the more list, outside the seven main entries.
                moreFunctionList.add(TYPE_TIMETABLE);
                moreFunctionList.add(TYPE_MY_CLASS_TIMETABLE);
                FunctionPrefs.saveMoreFunctionList(moreFunctionList);
            }


        }
    }

    /**
     * 获取首页主功能列表，末尾附加“更多”
     */
    public static List<FunctionInfo> getMainFunctions() {
        // loadFunctions builds a new list, so appending here leaves the stored codes unchanged.
        // For stored [1, 2] this returns face, leave, more.
        List<FunctionInfo> functions = loadFunctions();
        functions.add(createFunctionInfo(TYPE_MORE));
        return functions;
    }

    /**
     * 加载保存了的首页主功能列表
     */
    public static List<FunctionInfo> loadFunctions() {
        List<Integer> typeList = FunctionPrefs.loadFunctionList();
        return toFunctionInfos(typeList);
    }

    /**
     * 加载保存了的更多功能列表
     */
    public static List<FunctionInfo> loadMoreFunctions() {
        List<Integer> typeList = FunctionPrefs.loadMoreFunctionList();
        return toFunctionInfos(typeList);
    }


    public static List<FunctionInfo> toFunctionInfos(List<Integer> typeList) {
        List<FunctionInfo> functions = new ArrayList<>();
        // A null list, from a missing or unparsable preference, yields an empty list rather than
        // null.
        if (typeList != null) {
            //构造 FunctionInfo
            for (int i = 0; i < typeList.size(); i++) {
                int type = typeList.get(i);
                // Order follows the stored codes, and duplicates are kept as separate entries.
                functions.add(createFunctionInfo(type));
            }
        }
        return functions;
    }

    public static FunctionInfo createFunctionInfo(int type) {
        FunctionInfo functionInfo = null;
        switch (type) {
            case TYPE_MORE:
                functionInfo = new FunctionInfo(R.drawable.more, TYPE_MORE, "更多");
                break;
            case TYPE_FACE:
                functionInfo = new FunctionInfo(R.drawable.face, TYPE_FACE, "人脸录入");
                break;
            case TYPE_LEAVE:
                functionInfo = new FunctionInfo(R.drawable.leave, TYPE_LEAVE, "学生请假");
                break;
            case TYPE_SCHOOL_VIDEO:
                functionInfo = new FunctionInfo(R.drawable.school_video, TYPE_SCHOOL_VIDEO, "校园视频");
                break;
            case TYPE_CLASS_EVALUATE:
                functionInfo = new FunctionInfo(R.drawable.class_evaluate, TYPE_CLASS_EVALUATE, "班级评价");
                break;
            case TYPE_MIND_PAN_CARD:
                functionInfo = new FunctionInfo(R.drawable.mind_pancard, TYPE_MIND_PAN_CARD, "智慧班牌");
                break;
            case TYPE_CLASS_ATTENDANCE:
                functionInfo = new FunctionInfo(R.drawable.class_attendance, TYPE_CLASS_ATTENDANCE, "课堂考勤");
                break;
            case TYPE_MY_ATTENDANCE:
                functionInfo = new FunctionInfo(R.drawable.my_attendance, TYPE_MY_ATTENDANCE, "我的考勤\n(课堂)");
                break;
            case TYPE_TIMETABLE:
                functionInfo = new FunctionInfo(R.drawable.timetable, TYPE_TIMETABLE, "课表查看");
                break;
            case TYPE_MY_CLASS_TIMETABLE:
                functionInfo = new FunctionInfo(R.drawable.my_class_timetable, TYPE_MY_CLASS_TIMETABLE, "我的课表");
                break;

            // An unknown code, such as 8, maps to the face entry with type TYPE_FACE, so a later
            // save stores 1 in its place.
            default:
                functionInfo = new FunctionInfo(R.drawable.face, TYPE_FACE, "人脸录入");
                break;
        }
        return functionInfo;
    }

    /**
     * 保存首页主功能列表
     */
    public static void saveFunctions(List<FunctionInfo> functions) {
        // A null list leaves the stored value untouched. An empty list is saved as an empty array,
        // which later loads as an empty list rather than null.
        if (functions == null) {
            return;
        }
        // Only each entry's type is kept; titles and icons are rebuilt by createFunctionInfo on
        // load.
        List<Integer> typeList = new ArrayList<>(functions.size());
        for (int i = 0; i < functions.size(); i++) {
            FunctionInfo functionInfo = functions.get(i);
            typeList.add(functionInfo.getType());
        }
        FunctionPrefs.saveFunctionList(typeList);
    }

    /**
     * 保存更多功能列表
     */
    public static void saveMoreFunctions(List<FunctionInfo> moreFunctions) {
        // Same reduction as saveFunctions, written under the more list key.
        if (moreFunctions == null) {
            return;
        }
        List<Integer> typeList = new ArrayList<>(moreFunctions.size());
        for (int i = 0; i < moreFunctions.size(); i++) {
            FunctionInfo functionInfo = moreFunctions.get(i);
            typeList.add(functionInfo.getType());
        }
        FunctionPrefs.saveMoreFunctionList(typeList);
    }
}
