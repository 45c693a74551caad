/*
 * Holds the feature ids of four tile groups in static lists and turns any group into FunctionInfo
 * tiles on request. initFunctionIds must run first. It empties all four lists and then refills
 * them, so calling it again does not duplicate ids. Until it runs, every accessor returns an empty
 * list. Each accessor builds new FunctionInfo objects from the ids stored at that moment.
 */
package com.hikvision.minerva.b_ym_basicfun.function.mindpancard.config;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.bean.FunctionInfo;

import java.util.ArrayList;
import java.util.List;

public class FunctionGroups {

    /**
     * These lists are static, so every caller in the process shares them, and they outlive a
     * re-created activity.
     */
    private static List<Integer> classFunctionIds = new ArrayList<>();

    private static List<Integer> campusFunctionIds = new ArrayList<>();

    private static List<Integer> schoolFunctionIds = new ArrayList<>();

    private static List<Integer> learningFunctionIds = new ArrayList<>();

    public static void initFunctionIds() {
        classFunctionIds.clear();
        campusFunctionIds.clear();
        schoolFunctionIds.clear();
        learningFunctionIds.clear();

        // The order of insertion here becomes the tile order, because toFunctionInfos walks each
        // list by index.
        classFunctionIds.add(1); // 班级管理
        classFunctionIds.add(2); // 班级管理
        classFunctionIds.add(3); // 班级管理
        classFunctionIds.add(4); // 班级管理
        classFunctionIds.add(5); // 班级管理

        campusFunctionIds.add(6); // 班级心智卡
        campusFunctionIds.add(7); // 班级心智卡

        schoolFunctionIds.add(8);
        schoolFunctionIds.add(9);

        learningFunctionIds.add(10);
    }

    public static List<FunctionInfo> classFunctions() {
        return toFunctionInfos(classFunctionIds);
    }

    public static List<FunctionInfo> campusFunctions() {
        return toFunctionInfos(campusFunctionIds);
    }

    public static List<FunctionInfo> schoolFunctions() {
        return toFunctionInfos(schoolFunctionIds);
    }

    public static List<FunctionInfo> learningFunctions() {
        return toFunctionInfos(learningFunctionIds);
    }

    private static List<FunctionInfo> toFunctionInfos(List<Integer> functionIds) {
        List<FunctionInfo> functions = new ArrayList<>();
        if (functionIds != null) {
            for (int i = 0; i < functionIds.size(); i++) {
                // Each id is unboxed to int for createFunctionInfo. For example, the list [8, 9]
                // becomes the 校园公告 tile and then the 校园新闻 tile.
                functions.add(createFunctionInfo(functionIds.get(i)));
            }
        }
        return functions;
    }

    private static FunctionInfo createFunctionInfo(int functionId) {
        FunctionInfo info;
        // Each known id gets its own icon and label and passes the same id on. For 10 that is
        // learn_info, 10 and 学习资料.
        switch (functionId) {
            case 1: // 班级信息
                info = new FunctionInfo(R.drawable.class_info, 1,
                        "班级信息");
                break;
            case 2: // 班级公告
                info = new FunctionInfo(R.drawable.class_notice, 2,
                        "班级公告");
                break;
            case 3: // 班级值日
                info = new FunctionInfo(R.drawable.class_duty, 3,
                        "班级值日");
                break;
            case 4: // 班级相册
                info = new FunctionInfo(R.drawable.class_photo, 4,
                        "班级相册");
                break;
            case 5: // 班级视频
                info = new FunctionInfo(R.drawable.class_video, 5,
                        "班级视频");
                break;
            case 6: // 校园宣传
                info = new FunctionInfo(R.drawable.school_propagate, 6,
                        "校园宣传");
                break;
            case 7: // 紧急通知
                info = new FunctionInfo(R.drawable.emergency_notice, 7,
                        "紧急通知");
                break;
            case 8: // 校园公告
                info = new FunctionInfo(R.drawable.school_notice, 8,
                        "校园公告");
                break;
            case 9: // 校园新闻
                info = new FunctionInfo(R.drawable.school_news, 9,
                        "校园新闻");
                break;
            case 10: // 学习资料
                info = new FunctionInfo(R.drawable.learn_info, 10,
                        "学习资料");
                break;
            default:
                // An unknown id still yields a tile, with the face icon, id 1 and the label 班级信息.
                // Wherever that id is read, the tile is handled like id 1.
                info = new FunctionInfo(R.drawable.face, 1,
                        "班级信息");
                break;
        }
        return info;
    }
}
