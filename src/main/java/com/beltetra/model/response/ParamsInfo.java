/*
 * Serializable response holding option lists for many parameter groups; most are CommonInfo lists,
 * while city, industry and place are CityInfo lists. Each group has a getter and setter. Most
 * getters return a new empty ArrayList when the field is null, but getMoney, getStage, getArea,
 * getEdu, getSkill and getPosition return the field as is and can yield null. The fallback list is
 * never stored in the field, so adding to it leaves this object unchanged; call the setter to keep
 * a list.
 */
package com.beltetra.model.response;

import com.beltetra.model.general.CityInfo;
import com.beltetra.model.general.CommonInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParamsInfo implements Serializable {

	private List<CommonInfo> base_url;

	private List<CityInfo> city;

	private List<CommonInfo> money;

	private List<CommonInfo> stage;

	private List<CommonInfo> area;

	private List<CommonInfo> edu;

	private List<CommonInfo> skill;

	private List<CommonInfo> position;

	private List<CommonInfo> currency;

	private List<CommonInfo> people;

	private List<CommonInfo> company_nature;

	private List<CommonInfo> language;

	private List<CommonInfo> work_type;

	private List<CommonInfo> work_life;

	private List<CommonInfo> salary;

	private List<CommonInfo> education;

	/**
	 * industry and place use CityInfo items rather than CommonInfo, matching city.
	 */
	private List<CityInfo> industry;

	private List<CityInfo> place;

	private List<CommonInfo> age;

	private List<CommonInfo> feedBack;

	private List<CommonInfo> job;

	private List<CommonInfo> pay_type;

	private List<CommonInfo> exp_salary;

	public List<CommonInfo> getBase_url() {
		// When base_url is null a new empty list is built on every call, so two calls return
		// different list objects and neither is kept.
		return base_url==null?new ArrayList<CommonInfo>():base_url;
	}

	public void setBase_url(List<CommonInfo> base_url) {
		this.base_url = base_url;
	}

	public List<CityInfo> getCity() {
		return city==null?new ArrayList<CityInfo>():city;
	}

	public void setCity(List<CityInfo> city) {
		this.city = city;
	}

	/**
	 * Unlike most getters in this class, this one and the next five (stage, area, edu, skill and
	 * position) have no null fallback, so callers must check for null before iterating when the
	 * group was absent.
	 */
	public List<CommonInfo> getMoney() {
		return money;
	}

	public void setMoney(List<CommonInfo> money) {
		this.money = money;
	}

	public List<CommonInfo> getStage() {
		return stage;
	}

	public void setStage(List<CommonInfo> stage) {
		this.stage = stage;
	}

	public List<CommonInfo> getArea() {
		return area;
	}

	public void setArea(List<CommonInfo> area) {
		this.area = area;
	}

	public List<CommonInfo> getEdu() {
		return edu;
	}

	public void setEdu(List<CommonInfo> edu) {
		this.edu = edu;
	}

	public List<CommonInfo> getSkill() {
		return skill;
	}

	public void setSkill(List<CommonInfo> skill) {
		this.skill = skill;
	}

	public List<CommonInfo> getPosition() {
		return position;
	}

	public void setPosition(List<CommonInfo> position) {
		this.position = position;
	}

	public List<CommonInfo> getCurrency() {
		return currency==null?new ArrayList<CommonInfo>():currency;
	}

	public void setCurrency(List<CommonInfo> currency) {
		this.currency = currency;
	}

	public List<CommonInfo> getPeople() {
		return people==null?new ArrayList<CommonInfo>():people;
	}

	public void setPeople(List<CommonInfo> people) {
		this.people = people;
	}

	public List<CommonInfo> getCompany_nature() {
		return company_nature==null?new ArrayList<CommonInfo>():company_nature;
	}

	public void setCompany_nature(List<CommonInfo> company_nature) {
		this.company_nature = company_nature;
	}

	public List<CommonInfo> getLanguage() {
		return language==null?new ArrayList<CommonInfo>():language;
	}

	public void setLanguage(List<CommonInfo> language) {
		this.language = language;
	}

	/**
	 * The getters for work_life, salary, education and work_type come before their setters, but
	 * each pair still reads and writes the same field.
	 */
	public List<CommonInfo> getWork_life() {
		return work_life==null?new ArrayList<CommonInfo>():work_life;
	}

	public List<CommonInfo> getSalary() {
		return salary==null?new ArrayList<CommonInfo>():salary;
	}

	public List<CommonInfo> getEducation() {
		return education==null?new ArrayList<CommonInfo>():education;
	}

	public List<CommonInfo> getWork_type() {
		return work_type==null?new ArrayList<CommonInfo>():work_type;
	}

	public void setWork_life(List<CommonInfo> work_life) {
		this.work_life = work_life;
	}

	public void setSalary(List<CommonInfo> salary) {
		this.salary = salary;
	}

	public void setEducation(List<CommonInfo> education) {
		this.education = education;
	}

	public void setWork_type(List<CommonInfo> work_type) {
		this.work_type = work_type;
	}

	public List<CityInfo> getIndustry() {
		return industry==null?new ArrayList<CityInfo>():industry;
	}

	public void setIndustry(List<CityInfo> industry) {
		this.industry = industry;
	}

	public List<CityInfo> getPlace() {
		return place==null?new ArrayList<CityInfo>():place;
	}

	public void setPlace(List<CityInfo> place) {
		this.place = place;
	}

	public List<CommonInfo> getAge() {
		return age==null? new ArrayList<CommonInfo>():age;
	}

	public void setAge(List<CommonInfo> age) {
		this.age = age;
	}

	public List<CommonInfo> getFeedBack() {
		return feedBack==null?new ArrayList<CommonInfo>():feedBack;
	}

	public void setFeedBack(List<CommonInfo> feedBack) {
		this.feedBack = feedBack;
	}

	public List<CommonInfo> getJob() {
		return job==null?new ArrayList<CommonInfo>():job;
	}

	public void setJob(List<CommonInfo> job) {
		this.job = job;
	}

	public List<CommonInfo> getPay_type() {
		return pay_type==null?new ArrayList<CommonInfo>():pay_type;
	}

	public void setPay_type(List<CommonInfo> pay_type) {
		this.pay_type = pay_type;
	}

	/**
	 * Like most getters here, an unset exp_salary reads back as a fresh empty list rather than
	 * null.
	 */
	public List<CommonInfo> getExp_salary() {
		return exp_salary==null?new ArrayList<CommonInfo>():exp_salary;
	}

	public void setExp_salary(List<CommonInfo> exp_salary) {
		this.exp_salary = exp_salary;
	}

}
