/*
 * Caches server-supplied option lists in SharedPreferences as JSON text and reads them back as
 * typed lists, alongside a stored version string and a few lists built in code. saveParams writes
 * each non-empty list of a ParamsInfo under its own preference key. Each getter reads one key,
 * parses it with Gson through a TypeToken and substitutes an empty list when nothing is stored.
 * The getters return data only after saveParams has run at least once. The version string kept by
 * writeParams and readParams lives under a separate key that the save and read paths here never
 * touch.
 */
package com.beltetra.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetra.model.general.CityInfo;
import com.beltetra.model.general.CommonInfo;
import com.beltetra.model.response.ParamsInfo;

import java.util.ArrayList;
import java.util.List;

public class ParamsUtils {
    /**
     * Preference keys, one per list plus one for the version. A getter finds data only if it reads
     * the same constant that its saveParams branch writes. Changing a value here leaves whatever
     * is already stored under the old key unread.
     */
    private final static String ParamVersion = "param_version";
    private final static String Currency = "param_currency";
    private final static String People = "param_people";
    private final static String City = "param_city";
    private final static String Stage = "param_stage";
    private final static String Area = "param_area";
    private final static String Edu = "param_edu";
    private final static String Money = "param_money";
    private final static String Skill = "param_skill";
    private final static String Position = "param_position";

    private final static String CompanyNature = "param_company_nature";
    private final static String Language = "param_language";
    private final static String WorkLife = "param_work_life";
    private final static String WorkType = "param_work_type";
    private final static String Salary = "param_salary";
    private final static String Education = "param_education";
    private final static String Industry = "param_industry";

    /**
     * Holds the base_url list; only its first entry's name is ever read, by getBaseImgUrl.
     */
    private final static String Url = "param_url";

    private final static String Place = "param_place";

    private final static String Age = "param_age";

    private final static String FeedBack = "param_feed_back";

    private final static String Job = "param_job";

    private final static String PayType = "param_pay_type";

    private final static String Exp_salary = "param_exp_salary";


    /**
     * Copies each list of info into preferences as a JSON array. The branches are independent: a
     * null or empty list skips its key, so the value saved earlier stays in place instead of being
     * cleared, and a partial ParamsInfo updates only the lists it carries. info must not be null,
     * since the first getter call on it would throw. Each branch builds its own Gson and
     * serialises from the elements' runtime fields.
     */
    public static void saveParams(ParamsInfo info) {


        if (info.getCurrency() != null && info.getCurrency().size() > 0) {
            SharedPreferencesUtils.setParam(Currency, new Gson().toJson(info.getCurrency()));
        }

        if (info.getPeople() != null && info.getPeople().size() > 0) {
            SharedPreferencesUtils.setParam(People, new Gson().toJson(info.getPeople()));
        }

        if (info.getCity() != null && info.getCity().size() > 0) {
            SharedPreferencesUtils.setParam(City, new Gson().toJson(info.getCity()));
        }

        if (info.getStage() != null && info.getStage().size() > 0) {
            SharedPreferencesUtils.setParam(Stage, new Gson().toJson(info.getStage()));
        }

        if (info.getArea() != null && info.getArea().size() > 0) {
            SharedPreferencesUtils.setParam(Area, new Gson().toJson(info.getArea()));
        }

        if (info.getEdu() != null && info.getEdu().size() > 0) {
            SharedPreferencesUtils.setParam(Edu, new Gson().toJson(info.getEdu()));
        }

        if (info.getMoney() != null && info.getMoney().size() > 0) {
            SharedPreferencesUtils.setParam(Money, new Gson().toJson(info.getMoney()));
        }

        if (info.getSkill() != null && info.getSkill().size() > 0) {
            SharedPreferencesUtils.setParam(Skill, new Gson().toJson(info.getSkill()));
        }

        if (info.getPosition() != null && info.getPosition().size() > 0) {
            SharedPreferencesUtils.setParam(Position, new Gson().toJson(info.getPosition()));
        }

        if (info.getCompany_nature() != null && info.getCompany_nature().size() > 0) {
            SharedPreferencesUtils.setParam(CompanyNature, new Gson().toJson(info.getCompany_nature()));
        }

        if (info.getLanguage() != null && info.getLanguage().size() > 0) {
            SharedPreferencesUtils.setParam(Language, new Gson().toJson(info.getLanguage()));
        }

        if (info.getWork_life() != null && info.getWork_life().size() > 0) {
            SharedPreferencesUtils.setParam(WorkLife, new Gson().toJson(info.getWork_life()));
        }

        if (info.getWork_type() != null && info.getWork_type().size() > 0) {
            SharedPreferencesUtils.setParam(WorkType, new Gson().toJson(info.getWork_type()));
        }

        if (info.getSalary() != null && info.getSalary().size() > 0) {
            SharedPreferencesUtils.setParam(Salary, new Gson().toJson(info.getSalary()));
        }

        if (info.getEducation() != null && info.getEducation().size() > 0) {
            SharedPreferencesUtils.setParam(Education, new Gson().toJson(info.getEducation()));
        }

        if (info.getEducation() != null && info.getEducation().size() > 0) {
            SharedPreferencesUtils.setParam(Education, new Gson().toJson(info.getEducation()));
        }

        if (info.getIndustry() != null && info.getIndustry().size() > 0) {
            SharedPreferencesUtils.setParam(Industry, new Gson().toJson(info.getIndustry()));
        }

        // The base URL is stored as a list like the other options; getBaseImgUrl later takes only
        // element 0.
        if (info.getBase_url() != null && info.getBase_url().size() > 0) {
            SharedPreferencesUtils.setParam(Url, new Gson().toJson(info.getBase_url()));
        }

        if (info.getPlace() != null && info.getPlace().size() > 0) {
            SharedPreferencesUtils.setParam(Place, new Gson().toJson(info.getPlace()));
        }


        if (info.getAge() != null && info.getAge().size() > 0) {
            SharedPreferencesUtils.setParam(Age, new Gson().toJson(info.getAge()));
        }

        if (info.getFeedBack() != null && info.getFeedBack().size() > 0) {
            SharedPreferencesUtils.setParam(FeedBack, new Gson().toJson(info.getFeedBack()));
        }

        if (info.getJob() != null && info.getJob().size() > 0) {
            SharedPreferencesUtils.setParam(Job, new Gson().toJson(info.getJob()));
        }

        if (info.getPay_type() != null && info.getPay_type().size() > 0) {
            SharedPreferencesUtils.setParam(PayType, new Gson().toJson(info.getPay_type()));
        }

        // This is the last branch. The version key is not written anywhere in this method, so a
        // caller that tracks versions calls writeParams itself.
        if (info.getExp_salary() != null && info.getExp_salary().size() > 0) {
            SharedPreferencesUtils.setParam(Exp_salary, new Gson().toJson(info.getExp_salary()));
        }

    }

    /**
     * Overwrites only the stored version string; no list is touched.
     */
    public static void writeParams(String version) {
        SharedPreferencesUtils.setParam(ParamVersion, version);
    }

    /**
     * Returns the stored version, or the default "" when writeParams has never run. The cast holds
     * because only writeParams stores a value under this key.
     */
    public static String readParams() {
        return (String) SharedPreferencesUtils.getParam(ParamVersion, "");
    }

    /**
     * For a key that was never saved, getParam is given the default "", and Gson.fromJson returns
     * null for empty input. The null check turns that into a new empty ArrayList, so callers never
     * get null. A stored value that is not valid JSON for this type still makes fromJson throw
     * JsonSyntaxException.
     */
    public static List<CityInfo> getCityList() {
        String cityStr = (String) SharedPreferencesUtils.getParam(City, "");
        // The anonymous TypeToken subclass keeps the generic List<CityInfo> type at run time, so
        // Gson builds CityInfo objects rather than generic maps.
        List<CityInfo> list = new Gson().fromJson(cityStr, new TypeToken<List<CityInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Industry data is parsed as CityInfo, the same element type as the city list. Gson fills only
     * the CityInfo fields whose names appear in the stored JSON and ignores the rest.
     */
    public static List<CityInfo> getIndustryList() {
        String industryStr = (String) SharedPreferencesUtils.getParam(Industry, "");
        List<CityInfo> list = new Gson().fromJson(industryStr, new TypeToken<List<CityInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same CityInfo parse and empty-list fallback, applied to the place list saved from getPlace.
     */
    public static List<CityInfo> getPlaceList() {
        String placeStr = (String) SharedPreferencesUtils.getParam(Place, "");
        List<CityInfo> list = new Gson().fromJson(placeStr, new TypeToken<List<CityInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * From here on the getters parse CommonInfo lists, and each differs from the others only in
     * its preference key. Every call returns a freshly parsed list, so changes a caller makes to
     * it are not written back.
     */
    public static List<CommonInfo> getMoneyList() {
        String str = (String) SharedPreferencesUtils.getParam(Money, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<CommonInfo> getStageList() {
        String str = (String) SharedPreferencesUtils.getParam(Stage, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<CommonInfo> getAreaList() {
        String str = (String) SharedPreferencesUtils.getParam(Area, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<CommonInfo> getEduList() {
        String str = (String) SharedPreferencesUtils.getParam(Edu, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<CommonInfo> getPositionList() {
        String str = (String) SharedPreferencesUtils.getParam(Position, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<CommonInfo> getSkillList() {
        String str = (String) SharedPreferencesUtils.getParam(Skill, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * CommonInfo fields missing from the stored JSON stay at their default values after parsing.
     */
    public static List<CommonInfo> getCurrencyList() {
        String str = (String) SharedPreferencesUtils.getParam(Currency, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<CommonInfo> getPeopleList() {
        String str = (String) SharedPreferencesUtils.getParam(People, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Like every getter here, this re-reads and re-parses preferences on each call.
     */
    public static List<CommonInfo> getLanguageList() {
        String str = (String) SharedPreferencesUtils.getParam(Language, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<CommonInfo> getWorkLifeList() {
        String str = (String) SharedPreferencesUtils.getParam(WorkLife, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }


    public static List<CommonInfo> getWorkTypeList() {
        String str = (String) SharedPreferencesUtils.getParam(WorkType, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Salary and expected salary (getExpSalaryList) use separate keys, so saving one never changes
     * the other.
     */
    public static List<CommonInfo> getSalaryList() {
        String str = (String) SharedPreferencesUtils.getParam(Salary, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Reads the Education key. The Edu key is a different preference with its own getter,
     * getEduList.
     */
    public static List<CommonInfo> getEducationList() {
        String str = (String) SharedPreferencesUtils.getParam(Education, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<CommonInfo> getCompanyNatureList() {
        String str = (String) SharedPreferencesUtils.getParam(CompanyNature, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * This is the raw stored age list; getLongAgeList builds its result on top of it.
     */
    public static List<CommonInfo> getAgeList() {
        String str = (String) SharedPreferencesUtils.getParam(Age, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<CommonInfo> getFeedBackList() {
        String str = (String) SharedPreferencesUtils.getParam(FeedBack, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<CommonInfo> getJobList() {
        String str = (String) SharedPreferencesUtils.getParam(Job, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }


    public static List<CommonInfo> getPayTypeList() {
        String str = (String) SharedPreferencesUtils.getParam(PayType, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<CommonInfo> getExpSalaryList() {
        String str = (String) SharedPreferencesUtils.getParam(Exp_salary, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Parses the Url list and returns the name of its first element. It returns "" when the key is
     * absent (fromJson gives null) or when the stored list is empty, and it ignores any elements
     * after the first.
     */
    public static String getBaseImgUrl() {
        String str = (String) SharedPreferencesUtils.getParam(Url, "");
        List<CommonInfo> list = new Gson().fromJson(str, new TypeToken<List<CommonInfo>>() {
        }.getType());
        String url = "";
        if (list != null && list.size() > 0) {
            url = list.get(0).getName();
        }
        return url;
    }


    //龄区间
    public static List<CommonInfo> getLongAgeList() {
        // Puts a fixed entry with id "0" and name "不限" ahead of the stored ages, so the result
        // always has one element more than getAgeList. Before any save it holds only that entry.
        List<CommonInfo> list = new ArrayList<>();
        list.add(getInfo("0", "不限"));
        list.addAll(getAgeList());
        return list;
    }

    /**
     * Builds a CommonInfo with pid fixed at "1"; it is used for the age prefix entry and for every
     * province entry.
     */
    private static CommonInfo getInfo(String id, String name) {
        CommonInfo info = new CommonInfo();
        info.setPid("1");
        info.setId(id);
        info.setName(name);
        return info;
    }

    ///投资人风格
    public static List<CommonInfo> getInvestorStyleList() {
        List<CommonInfo> list = new ArrayList<>();
        // These entries are built by hand. The second one has pid "3", which getInfo cannot
        // produce because it fixes pid at "1".
        CommonInfo info1 = new CommonInfo();
        info1.setPid("1");
        info1.setId("1");
        info1.setName("个人资本");

        CommonInfo info2 = new CommonInfo();
        info2.setPid("3");
        info2.setId("3");
        info2.setName("机构资本");

        list.add(info1);
        list.add(info2);
        return list;
    }

    //全国省份地区
    public static List<CommonInfo> getProvinceList() {
        // Fixed list assembled in code and never read from preferences. It holds 32 entries whose
        // ids run consecutively from "2" to "33" in insertion order, each with pid "1". It is
        // rebuilt on each call, so a caller may modify the returned list without affecting other
        // callers.
        List<CommonInfo> list = new ArrayList<>();
        list.add(getInfo("2", "北京市"));
        list.add(getInfo("3", "天津市"));
        list.add(getInfo("4", "河北省"));
        list.add(getInfo("5", "山西省"));
        list.add(getInfo("6", "内蒙古"));
        list.add(getInfo("7", "辽宁省"));
        
        list.add(getInfo("8", "吉林省"));
        list.add(getInfo("9", "黑龙江省"));
        list.add(getInfo("10", "上海市"));
        list.add(getInfo("11", "江苏省"));
        list.add(getInfo("12", "浙江省"));
        list.add(getInfo("13", "安徽省"));

        list.add(getInfo("14", "福建省"));
        list.add(getInfo("15", "江西省"));
        list.add(getInfo("16", "山东省"));
        list.add(getInfo("17", "河南省"));
        list.add(getInfo("18", "湖北省"));
        list.add(getInfo("19", "湖南省"));

        list.add(getInfo("20", "广东省"));
        list.add(getInfo("21", "广西"));
        list.add(getInfo("22", "海南省"));
        list.add(getInfo("23", "重庆市"));
        list.add(getInfo("24", "四川省"));
        list.add(getInfo("25", "贵州省"));

        list.add(getInfo("26", "云南省"));
        list.add(getInfo("27", "西藏"));
        list.add(getInfo("28", "陕西省"));
        list.add(getInfo("29", "甘肃省"));
        list.add(getInfo("30", "青海省"));
        list.add(getInfo("31", "宁夏"));

        list.add(getInfo("32", "新疆"));
        list.add(getInfo("33", "台湾"));
        return list;
    }
}
