/*
 * Persists three separate search histories (project, investor and news) in SharedPreferences. Each
 * history is stored as one string, joined with commas by StringUtils.getFormatStr under its own
 * key, and split back into a list by StringUtils.getFormatList on read. Each setter overwrites the
 * whole stored history for its key, so callers pass the complete list every time.
 */
package com.beltetra.utils;

import java.util.List;

public class KeysUtils {

    //项目搜索
    public static void setProSearchList(List<String> list){
        String str= StringUtils.getFormatStr(list,",");
        SharedPreferencesUtils.setParam("pro_search_key",str);
    }

    public static List<String> getProSearchList(){
        // When nothing has been saved, the empty default string is handed to getFormatList.
        String str= (String) SharedPreferencesUtils.getParam("pro_search_key","");
        return StringUtils.getFormatList(str,",");
    }

    //投资人搜索
    public static void setInvSearchList(List<String> list){
        String str= StringUtils.getFormatStr(list,",");
        SharedPreferencesUtils.setParam("inv_search_key",str);
    }

    public static List<String> getInvSearchList(){
        String str= (String) SharedPreferencesUtils.getParam("inv_search_key","");
        return StringUtils.getFormatList(str,",");
    }

    //资讯搜索
    public static void setNewsSearchList(List<String> list){
        String str= StringUtils.getFormatStr(list,",");
        SharedPreferencesUtils.setParam("news_search_key",str);
    }

    public static List<String> getNewsSearchList(){
        String str= (String) SharedPreferencesUtils.getParam("news_search_key","");
        return StringUtils.getFormatList(str,",");
    }
}
