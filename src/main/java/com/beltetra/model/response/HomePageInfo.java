/*
 * Serializable home page response holding a banner HtmlBean, a news list of TextModel and an
 * adv_img list of BannerModel.
 */
package com.beltetra.model.response;

import com.beltetra.model.general.BannerModel;
import com.beltetra.model.general.HtmlBean;
import com.beltetra.model.general.TextModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePageInfo implements Serializable {

	private HtmlBean banner;//品牌
	private List<TextModel> news;//最新发布
	private List<BannerModel> adv_img;//广告

	/**
	 * Each getter here returns a new empty object or list when its field is null, without storing
	 * it in the field, so anything added to that returned value is lost; use the setter to keep
	 * it.
	 */
	public HtmlBean getBanner() {
		return banner==null?new HtmlBean():banner;
	}

	public void setBanner(HtmlBean banner) {
		this.banner = banner;
	}

	public List<BannerModel> getAdv_img() {
		return adv_img==null?new ArrayList<BannerModel>():adv_img;
	}

	public void setAdv_img(List<BannerModel> adv_img) {
		this.adv_img = adv_img;
	}

	public List<TextModel> getNews() {
		return news==null?new ArrayList<TextModel>():news;
	}

	public void setNews(List<TextModel> news) {
		this.news = news;
	}

}
