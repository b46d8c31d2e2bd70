/*
 * Builds the signed body of auth/register: setters fill the role, account, WeChat and investor
 * fields, and getNewValue puts them with the base fields into a map that StringUtils.getSortParams
 * sorts into k=v text for MD5Utils.MD5. String fields never set stay null and drop out of the
 * signed text, while the two int fields are always signed.
 */
package com.beltetra.model.request.login;

import com.beltetra.model.request.BaseRequestParams;
import com.beltetra.utils.MD5Utils;
import com.beltetra.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of auth/register from the role and investor screens: role, phone, SMS code and password,
 * the WeChat identity of a WeChat sign-up and the investor details.
 */
public class RegisterRequestInfo extends BaseRequestParams {

	private String dvs_id;
	private String role;
	private String mobile;
	private String verify;
	private String pass;
	private String openid;
	private String unionid;
	private String headimgurl;
	private String real_name;
	private String intro;
	private String invest_type;
	private String tags_area;
	private String enable_stage;
	private String max_invest;
	private String min_invest;
	private String money_unit;
	private String province;
	private String company;
	private String position;
	private String auth_url1;
	private String auth_url2;
	/**
	 * int fields default to 0, so a request that never calls setType or setSex still signs type=0
	 * and sex=0.
	 */
	private int type;
	private int sex;

	public void setDvs_id(String dvs_id) {
		this.dvs_id = dvs_id;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setInvest_type(String invest_type) {
		this.invest_type = invest_type;
	}

	public void setTags_area(String tags_area) {
		this.tags_area = tags_area;
	}

	public void setEnable_stage(String enable_stage) {
		this.enable_stage = enable_stage;
	}

	public void setMax_invest(String max_invest) {
		this.max_invest = max_invest;
	}

	public void setMin_invest(String min_invest) {
		this.min_invest = min_invest;
	}

	public void setMoney_unit(String money_unit) {
		this.money_unit = money_unit;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setAuth_url1(String auth_url1) {
		this.auth_url1 = auth_url1;
	}

	public void setAuth_url2(String auth_url2) {
		this.auth_url2 = auth_url2;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * Signs every field sent, so a field added above must be put here too.
	 */
	@Override
	public String getNewValue() {
		// A HashMap suffices because getSortParams copies it into a TreeMap, so put order has no
		// effect on the digest.
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", version);
		map.put("platform", platform);
		map.put("request_id", request_id);
		map.put("cmd", cmd);
		// Each key must match the form field name exactly, or the server's digest of the sent
		// fields differs from this one.
		map.put("dvs_id", dvs_id);
		map.put("role", role);
		map.put("mobile", mobile);
		map.put("verify", verify);
		map.put("pass", pass);
		map.put("openid", openid);
		map.put("unionid", unionid);
		map.put("headimgurl", headimgurl);
		map.put("real_name", real_name);
		map.put("intro", intro);
		map.put("invest_type", invest_type);
		map.put("tags_area", tags_area);
		map.put("enable_stage", enable_stage);
		map.put("max_invest", max_invest);
		map.put("min_invest", min_invest);
		map.put("money_unit", money_unit);
		map.put("province", province);
		map.put("company", company);
		map.put("position", position);
		map.put("auth_url1", auth_url1);
		map.put("auth_url2", auth_url2);
		// String.valueOf never yields null, so type and sex can never be skipped the way unset
		// String fields are.
		map.put("type", String.valueOf(type));
		map.put("sex", String.valueOf(sex));
		// Example: with only cmd=a and role=1 set besides the defaults, the text includes
		// "cmd=a&role=1&sex=0&type=0" in key order, and its MD5 is the result.
		return MD5Utils.MD5(StringUtils.getSortParams(map));
	}
}
