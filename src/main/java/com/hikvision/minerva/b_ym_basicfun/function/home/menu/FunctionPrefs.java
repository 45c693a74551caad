/*
 * Stores the main and more function code lists as JSON array strings in a private preferences
 * file. Each list has its own key with the current user id appended, so each account keeps
 * separate lists. Save and load come in pairs that share a key. Loads return null when nothing is
 * stored or the text does not parse, which FunctionMenu.initDefaults checks for the main list.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FunctionPrefs {
    /**
     * 保存选中的功能列表
     */
    public static void saveFunctionList(List<Integer> typeList) {
        if (typeList == null) {
            return;
        }
        // The user id is read on every call, so a save after switching accounts writes under the
        // new account's key.
        String userid = (String) SharedPrefs.getAccountValue("LOGINER_USERID_V1.2.0", "");

        SharedPreferences sp = BaseApp.getInstance().getSharedPreferences("sharedPreferences_temp", Context.MODE_PRIVATE);
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < typeList.size(); i++) {
            jsonArray.put(typeList.get(i));
        }
        // apply writes to disk in the background but updates the in-memory value at once, so an
        // immediate load sees it.
        sp.edit().putString("FUNCTIONLIST_V1.2.0" + userid, jsonArray.toString()).apply();
    }

    /**
     * 读取选中的功能列表，未保存过时返回 null
     */
    public static List<Integer> loadFunctionList() {
        String userid = (String) SharedPrefs.getAccountValue("LOGINER_USERID_V1.2.0", "");

        SharedPreferences sp = BaseApp.getInstance().getSharedPreferences("sharedPreferences_temp", Context.MODE_PRIVATE);
        // "-1" marks a missing key; lists saved here are JSON arrays that start with '[', so they
        // never equal it.
        String json = sp.getString("FUNCTIONLIST_V1.2.0" + userid, "-1");
        if ("-1".equals(json)) {
            return null;
        }
        List<Integer> typeList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-integer entry throws, and the catch drops the entries read so far,
                // returning null for the whole list.
                typeList.add(jsonArray.getInt(i));
            }
        } catch (JSONException e) {
            typeList = null;
            e.printStackTrace();
        }
        return typeList;
    }

    /**
     * 保存选中的更多功能列表
     */
    public static void saveMoreFunctionList(List<Integer> typeList) {
        if (typeList == null) {
            return;
        }
        String userid = (String) SharedPrefs.getAccountValue("LOGINER_USERID_V1.2.0", "");
        SharedPreferences sp = BaseApp.getInstance().getSharedPreferences("sharedPreferences_temp", Context.MODE_PRIVATE);
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < typeList.size(); i++) {
            jsonArray.put(typeList.get(i));
        }
        sp.edit().putString("FUNCTIONMORELIST_V1.2.0" + userid, jsonArray.toString()).apply();
    }

    /**
     * 读取选中的更多功能列表，未保存过时返回 null
     */
    public static List<Integer> loadMoreFunctionList() {
        String userid = (String) SharedPrefs.getAccountValue("LOGINER_USERID_V1.2.0", "");
        SharedPreferences sp = BaseApp.getInstance().getSharedPreferences("sharedPreferences_temp", Context.MODE_PRIVATE);
        // Same format and sentinel as the main list, under a separate key, so the two lists are
        // read and reset independently.
        String json = sp.getString("FUNCTIONMORELIST_V1.2.0" + userid, "-1");
        if ("-1".equals(json)) {
            return null;
        }
        List<Integer> typeList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                typeList.add(jsonArray.getInt(i));
            }
        } catch (JSONException e) {
            typeList = null;
            e.printStackTrace();
        }
        return typeList;
    }
}
