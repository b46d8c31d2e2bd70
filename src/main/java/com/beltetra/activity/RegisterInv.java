/*
 * Collects an investor's profile and submits it as a registration request, together with the
 * phone, code and password handed in through the Intent. Each row opens either an editor activity
 * or a picker dialog. Editor results come back through onActivityResult, keyed by the request-code
 * constants, while picker choices are written straight into fields. Choosing the investor type
 * switches between individual mode (two ID-card photos) and institution mode (business card or
 * licence, plus company and position). The insititution flag then drives validation, which upload
 * rows are visible and which fields are sent. Photos are uploaded as soon as they are picked, and
 * only the returned URLs are kept for the final request.
 */
package com.beltetra.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.beltetra.R;
import com.beltetra.activity.edit.MoneyEditActivity;
import com.beltetra.activity.edit.TagSelectActivity;
import com.beltetra.activity.edit.TextEditActivity;
import com.beltetra.base.App;
import com.beltetra.http.MyObserver;
import com.beltetra.http.RxSchedulersHelper;
import com.beltetra.model.general.CommonInfo;
import com.beltetra.model.request.ImgRequestInfo;
import com.beltetra.model.request.login.RegisterRequestInfo;
import com.beltetra.model.response.LoginInfo;
import com.beltetra.utils.ActivityManager;
import com.beltetra.utils.AppUtils;
import com.beltetra.utils.MyAvatarStudio;
import com.beltetra.utils.ParamsUtils;
import com.beltetra.utils.SharedPreferencesUtils;
import com.beltetra.views.dialog.time.DataPickerDialog;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 完善投资人信息
 */
public class RegisterInv extends MyAvatarStudio {

	@Bind(R.id.ll_left)
	LinearLayout llLeft;
	@Bind(R.id.tv_title_bar)
	TextView tvTitleBar;

	/**
	 * Request codes for startActivityForResult. onActivityResult matches on them, so each value
	 * must stay distinct.
	 */
	private static final int REAL_NAME = 1;
	private static final int MONEY = 2;
	private static final int COMPANY = 4;
	private static final int INTRODUCE = 5;
	private static final int AREA = 6;
	private static final int STAGE = 7;

	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_city)
	TextView tvCity;
	@Bind(R.id.tv_inv_area)
	TextView tvInvArea;
	@Bind(R.id.tv_stage)
	TextView tvStage;
	@Bind(R.id.tv_money)
	TextView tvMoney;
	@Bind(R.id.tv_zw)
	TextView tvZw;
	@Bind(R.id.tv_belong_company)
	TextView tvBelongCompany;
	@Bind(R.id.tv_introduce)
	TextView tvIntroduce;
	@Bind(R.id.tv_investor_style)
	TextView tvInvestorStyle;

	// 上传身份证、名片、营业执照
	@Bind(R.id.ll_click_up)
	LinearLayout llClickUp;
	@Bind(R.id.ll_click_down)
	LinearLayout llClickDown;
	@Bind(R.id.ll_click_role)
	LinearLayout llClickRole;
	@Bind(R.id.ll_click_role2)
	LinearLayout llClickRole2;
	@Bind(R.id.ll_top)
	LinearLayout llTop;
	@Bind(R.id.iv_top)
	ImageView ivTop;
	@Bind(R.id.ll_down)
	LinearLayout llDown;
	@Bind(R.id.iv_down)
	ImageView ivDown;
	@Bind(R.id.ll_role)
	LinearLayout llRole;
	@Bind(R.id.ll_role2)
	LinearLayout llRole2;
	@Bind(R.id.ll_company)
	LinearLayout llCompany;
	@Bind(R.id.iv_role)
	ImageView ivRole;
	@Bind(R.id.iv_role2)
	ImageView ivRole2;

	private Dialog cityDialog;
	/**
	 * Holds the picker currently shown so its cancel callback can dismiss it. Each
	 * showChooseDialogs call replaces it.
	 */
	private Dialog singleDialog;

	/**
	 * URLs returned by the server for uploads of type "up", "down", "role" and "role2"
	 * respectively. An empty value means nothing has been uploaded yet, and isSubmit checks for
	 * that.
	 */
	private String sfz1 = "";
	private String sfz2 = "";
	private String mp = "";
	private String zz = "";
	/**
	 * Id strings returned by TagSelectActivity for the area and stage selections. The display
	 * names live only in the text views.
	 */
	private String tags_area = "";
	private String enable_stage = "";
	/**
	 * Ids picked in the dialogs and the money range returned by MoneyEditActivity. All of them
	 * stay null until chosen.
	 */
	private String investorType;
	private String position;
	private String min_invest;
	private String max_invest;
	/**
	 * Defaults to "1". A value of "2" is displayed as 美元, any other value as 元.
	 */
	private String money_unit = "1";
	private String province;
	/**
	 * False until the investor-type picker selects an id other than "1". It decides which
	 * documents and fields are required and sent.
	 */
	private boolean insititution;

	/**
	 * Copied from the launching Intent in initMyData and passed unchanged into the register
	 * request. sex and type default to 0 when the extras are absent.
	 */
	private String code, phone, password;
	private String  head_url, unionid, openid;
	private int sex, type;

	@Override
	protected void initMyView() {
		setContentView(R.layout.activity_register2);

		// Adds this screen to the login group so that a successful registration can close the
		// whole group at once through removeAllLoginActivity. onDestroy removes it again.
		ActivityManager.addLoginActivity(this);
	}

	@Override
	protected void initMyData() {
		mImmersionBar.statusBarColor(R.color.top_bg).init();
		llLeft.setVisibility(View.VISIBLE);
		tvTitleBar.setText("投资人信息");

		// Labels and crop settings for the inherited photo picker. The starting 1000x600 frame
		// matches setCrop(0).
		txt1 = "拍照";
		txt3 = "相册";
		txt4 = "取消";

		mNeedCrop = true;
		aspectX = 1000;
		aspectY = 600;
		outputX = 1000;
		outputY = 600;

		code = getIntent().getStringExtra("code");
		head_url = getIntent().getStringExtra("head_url");
		phone = getIntent().getStringExtra("phone");
		password = getIntent().getStringExtra("password");
		openid = getIntent().getStringExtra("openid");
		unionid = getIntent().getStringExtra("unionid");
		sex = getIntent().getIntExtra("sex", 0);
		type = getIntent().getIntExtra("type", 0);
	}

	/**
	 * Sets the crop frame just before each upload pick. 0 gives a landscape 1000x600 frame, used
	 * for ID cards and business cards. Any other value gives a portrait 600x900 frame, used only
	 * for the licence.
	 */
	private void setCrop(int type) {
		if(type == 0) {
			aspectX = 1000;
			aspectY = 600;
			outputX = 1000;
			outputY = 600;
		} else {
			aspectX = 600;
			aspectY = 900;
			outputX = 600;
			outputY = 900;
		}
	}

	private void requestRegister() {
		// On any gap, isSubmit has already shown a toast, so nothing is sent.
		if(!isSubmit()) {
			return;
		}

		// On success the phone is stored and the login flag is set. A local "self_center"
		// broadcast lets listening screens refresh, and every activity in the login group,
		// including this one, is closed.
		myObserver = new MyObserver<LoginInfo>(this, "注册中..") {
			@Override
			public void onSuccess(LoginInfo response) {
				SharedPreferencesUtils.setParam("phone", phone);
				App.saveLogin(true);
				Intent intent = new Intent("self_center");
				LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

				ActivityManager.removeAllLoginActivity();
			}
		};
		RegisterRequestInfo info = new RegisterRequestInfo();
		info.setCmd("user_regr");
		info.setDvs_id(App.getInstance().getAndroidId());
		info.setVersion(AppUtils.getVersionCode(this));
		info.setMobile(phone);
		info.setVerify(code);
		info.setPass(password);
		// Role is fixed to "2" for this investor form.
		info.setRole("2");
		info.setHeadimgurl(head_url);
		info.setOpenid(openid);
		info.setUnionid(unionid);
		info.setSex(sex);
		info.setType(type);
		// Name and intro are read from the displayed text, while type, area, stage, money and
		// province send the ids stored from the editors and pickers.
		info.setReal_name(tvName.getText().toString());
		info.setIntro(tvIntroduce.getText().toString());
		info.setInvest_type(investorType);
		info.setTags_area(tags_area);
		info.setEnable_stage(enable_stage);
		info.setMax_invest(max_invest);
		info.setMin_invest(min_invest);
		info.setMoney_unit(money_unit);
		info.setProvince(province);

		// Institutions send the business-card and licence URLs as auth_url1/auth_url2, plus
		// company and position. Individuals send the two ID sides in the same slots and an empty
		// company. This mirrors the img_local slot each image was uploaded under.
		if(insititution) {
			info.setAuth_url1(mp);
			info.setAuth_url2(zz);
			info.setCompany(tvBelongCompany.getText().toString());
			info.setPosition(position);
		} else {
			info.setCompany("");
			info.setAuth_url1(sfz1);
			info.setAuth_url2(sfz2);
		}
		// The check value is set only after every other field has been assigned.
		info.setChkValue(info.getNewValue());
		App.getAPI().register(info)
				.compose(RxSchedulersHelper.ioToMain())
				.subscribe(myObserver);
	}

	/**
	 * 提交之前判断参数是否完整
	 * @return 返回提交状态
	 */
	private boolean isSubmit() {
		// Checks run in screen order and stop at the first empty field, each with its own toast.
		// Company and position are required only for institutions.
		if(tvName.getText().toString().equals("")) {
			showToast("投资人姓名不能为空");
			return false;
		}
		if(tvCity.getText().toString().equals("")) {
			showToast("所属区域不能为空");
			return false;
		}
		if(tvInvArea.getText().toString().equals("")) {
			showToast("投资领域不能为空");
			return false;
		}
		if(tvStage.getText().toString().equals("")) {
			showToast("投资轮次不能为空");
			return false;
		}
		if(tvStage.getText().toString().equals("")) {
			showToast("投资轮次不能为空");
			return false;
		}
		if(tvMoney.getText().toString().equals("")) {
			showToast("投资金额不能为空");
			return false;
		}
		if(tvInvestorStyle.getText().toString().equals("")) {
			showToast("请选择投资人类型");
			return false;
		}
		if(insititution) {
			if(tvBelongCompany.getText().toString().equals("")) {
				showToast("所属公司不能为空");
				return false;
			}
			if(tvZw.getText().toString().equals("")) {
				showToast("投资人职位不能为空");
				return false;
			}
		}
		if(tvIntroduce.getText().toString().equals("")) {
			showToast("投资人介绍不能为空");
			return false;
		}
		// An institution needs at least one of card or licence (mp set, zz empty passes). An
		// individual needs both ID sides (sfz1 set, sfz2 empty fails).
		if(insititution) {
			if(mp.equals("") && zz.equals("")) {
				showToast("请上传名片或营业执照");
				return false;
			}
		} else {
			if(sfz1.equals("") || sfz2.equals("")) {
				showToast("请上传身份证");
				return false;
			}
		}

		return true;
	}

	@Override
	protected void jump(Class activityClass, int requestCode, String name, String content) {
		Intent intent = new Intent(this, activityClass);
		intent.putExtra("name", name);
		intent.putExtra("content", content);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this screen from the login group once it is destroyed, matching the add in
		// initMyView.
		ActivityManager.removeLoginActivity(this);
	}

	@OnClick({R.id.btn_login_pwd, R.id.tv_name, R.id.tv_city, R.id.tv_inv_area, R.id.tv_stage, R.id.tv_money,
			R.id.tv_zw, R.id.tv_belong_company, R.id.tv_introduce, R.id.ll_left, R.id.ll_click_up, R.id.ll_click_down,
			R.id.tv_investor_style, R.id.ll_click_role, R.id.ll_click_role2})
	public void onViewClicked(View view) {
		// All bound clicks are dispatched here by view id. Text rows open editors, and choice rows
		// open pickers with type 1 for position, 2 for investor type and 3 for province. Upload
		// rows set the crop and then pick an image. The second upImg argument is the server's
		// img_local slot, so the ID front and business card share auth_url1, and the ID back and
		// licence share auth_url2.
		switch (view.getId()) {
			case R.id.btn_login_pwd:// 提交
				requestRegister();
				break;
			case R.id.ll_left:// 退出
				onBackPressed();
				break;
			case R.id.tv_name:// 投资人姓名
				jump(TextEditActivity.class, REAL_NAME, "投资人姓名", tvName.getText().toString());
				break;
			case R.id.tv_inv_area:// 投资领域
				jump(TagSelectActivity.class, AREA, "投资领域", tvInvArea.getText().toString());
				break;
			case R.id.tv_stage:// 投资轮次
				jump(TagSelectActivity.class, STAGE, "投资轮次", tvStage.getText().toString());
				break;
			case R.id.tv_money:// 投资金额
				jump(MoneyEditActivity.class, MONEY, "投资金额", tvMoney.getText().toString());
				break;
			case R.id.tv_belong_company:// 所属公司
				jump(TextEditActivity.class, COMPANY, "所属公司", tvBelongCompany.getText().toString());
				break;
			case R.id.tv_introduce:// 投资人介绍
				jump(TextEditActivity.class, INTRODUCE, "投资人介绍", tvIntroduce.getText().toString());
				break;
			case R.id.tv_city:// 所属地区
				showChooseDialogs(ParamsUtils.getProvinceList(), tvCity, 3);
				break;
			case R.id.tv_zw:// 职位
				showChooseDialogs(ParamsUtils.getPositionList(), tvZw, 1);
				break;
			case R.id.tv_investor_style:
				showChooseDialogs(ParamsUtils.getInvestorStyleList(), tvInvestorStyle, 2);
				break;
			case R.id.ll_click_up:// 上传身份证(正面)
				setCrop(0);
				upImg("up", "auth_url1");
				break;
			case R.id.ll_click_down:// 上传身份证(反面)
				setCrop(0);
				upImg("down", "auth_url2");
				break;
			case R.id.ll_click_role:// 名片
				setCrop(0);
				upImg("role", "auth_url1");
				break;
			case R.id.ll_click_role2:// 营业执照
				setCrop(1);
				upImg("role2", "auth_url2");
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent, as when an editor is left with back, leaves every field as it was.
		if(data == null) {
			return;
		}
		switch (requestCode) {
			case REAL_NAME:// 投资人姓名
				tvName.setText(data.getStringExtra("edit"));
				break;
			case MONEY:// 投资金额
				// Example: begin "100", end "500", unit "2" shows "100-500万美元", while unit "1"
				// shows "100-500万元". The raw values are kept for the request.
				min_invest = data.getStringExtra("begin");
				max_invest = data.getStringExtra("end");
				money_unit = data.getStringExtra("unit");
				tvMoney.setText(min_invest + "-" + max_invest + "万" + (money_unit.equals("2") ? "美元" : "元"));
				break;
			case COMPANY:// 所属公司
				tvBelongCompany.setText(data.getStringExtra("edit"));
				break;
			case INTRODUCE:// 投资人介绍
				tvIntroduce.setText(data.getStringExtra("edit"));
				break;
			case AREA:// 投资领域
				// The tag screen returns display names and ids separately. The names are shown,
				// and the ids are sent as tags_area or enable_stage.
				tvInvArea.setText(data.getStringExtra("signName"));
				tags_area = data.getStringExtra("ids");
				break;
			case STAGE:// 投资轮次
				tvStage.setText(data.getStringExtra("signName"));
				enable_stage = data.getStringExtra("ids");
				break;
		}
	}

	/**
	 * 选择并上传证件图片
	 * @param type 类型
	 * @param img_local 图片对应的字段
	 */
	private void upImg(String type, String img_local) {
		// Only an existing file is uploaded. Otherwise a toast reports the failure and no URL
		// field changes.
		showPicDialog(file -> {
			if (file != null && file.exists()) {
				uploadImg(file, type, img_local);
			} else {
				showToast("图片获取失败");
			}
		});
	}

	/**
	 * 单项选择对话框
	 * @param datas 数据源
	 * @param myTv 显示选择结果的控件
	 * @param type 类型
	 */
	private void showChooseDialogs(List<CommonInfo> datas, TextView myTv, int type) {
		// A new picker is built on every call, so singleDialog always refers to the one just
		// shown.
		singleDialog = new DataPickerDialog.Builder(this)
				.setData(datas)
				.setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
					@Override
					public void onDataSelected(CommonInfo object, int position) {
						// The chosen name is shown in the passed text view, and its id goes into
						// the field selected by type.
						myTv.setText(object.getName());

						if (type == 1) {
							RegisterInv.this.position = object.getId();
						} else if (type == 2) {// 选择投资人类型， 框架变化
							investorType = object.getId();
							// Individual ("1") shows the two ID rows and hides the card, licence
							// and company rows; any other id does the reverse. URLs already
							// uploaded are not cleared, but requestRegister sends only the set for
							// the current mode.
							if(investorType.equals("1")) {// 个人
								insititution = false;
								llClickUp.setVisibility(View.VISIBLE);
								llClickDown.setVisibility(View.VISIBLE);
								llClickRole.setVisibility(View.GONE);
								llClickRole2.setVisibility(View.GONE);
								llCompany.setVisibility(View.GONE);
							} else {// 机构
								insititution = true;
								llClickUp.setVisibility(View.GONE);
								llClickDown.setVisibility(View.GONE);
								llClickRole.setVisibility(View.VISIBLE);
								llClickRole2.setVisibility(View.VISIBLE);
								llCompany.setVisibility(View.VISIBLE);
							}
						} else if (type == 3) {
							province = object.getId();
						}
					}

					@Override
					public void onCancel() {
						singleDialog.dismiss();
					}
				})
				.create();
		singleDialog.show();
	}


	/**
	 * 上传证件图片接口
	 * @param mFile 文件
	 * @param type 类型
	 * @param img_local 图片对应的字段
	 */
	private void uploadImg(File mFile, String type, String img_local) {
		// Token is sent empty and ext_id as "0". The check value is computed after the other
		// fields are set.
		ImgRequestInfo info = new ImgRequestInfo();
		info.setCmd("upload_uploadImg");
		info.setImg(mFile);
		info.setImg_local(img_local);
		info.setExt_id("0");
		info.setToken("");
		info.setVersion(App.getVersion());
		info.setChkValue(info.getNewValue());
		// The form repeats the request fields as text parts and adds the file as part "img" with a
		// generic image media type. Platform and request_id are read from ImgRequestInfo without
		// being set here.
		MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("cmd", info.getCmd())
				.addFormDataPart("version", info.getVersion())
				.addFormDataPart("platform", info.getPlatform())
				.addFormDataPart("request_id", info.getRequest_id())
				.addFormDataPart("ext_id", info.getExt_id())
				.addFormDataPart("img_local", info.getImg_local())
				.addFormDataPart("chkValue", info.getNewValue())
				.addFormDataPart("img", mFile.getName(), RequestBody.create(MediaType.parse("image/*"), mFile))
				.build();
		App.getAPI().uploadInv(multipartBody)
				.compose(RxSchedulersHelper.ioToMain())
				.subscribe(new MyObserver<Object>(this, "上传..") {
					@Override
					public void onSuccess(Object response) {
						try {
							// The URL is taken from data.url. If either key is missing nothing is
							// stored, and parse errors are printed and swallowed. In both cases
							// the placeholder row stays visible and isSubmit keeps blocking until
							// a retry succeeds.
							JSONObject object = new JSONObject(response.toString());
							if(object.has("data")) {
								JSONObject jsonObject = object.getJSONObject("data");
								if(jsonObject.has("url")) {
									// type picks which URL field is filled and which placeholder
									// row is hidden. The local file is shown as a preview with
									// memory and disk caching off, so a new file picked at the
									// same path is not served from cache.
									if(type.equals("up")) {
										sfz1 = jsonObject.getString("url");
										llTop.setVisibility(View.GONE);
										Glide.with(RegisterInv.this).load(mFile).error(R.drawable.head_error)
												.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivTop);
									} else if(type.equals("down")) {
										sfz2 = jsonObject.getString("url");
										llDown.setVisibility(View.GONE);
										Glide.with(RegisterInv.this).load(mFile).skipMemoryCache(true)
												.diskCacheStrategy(DiskCacheStrategy.NONE).into(ivDown);
									} else if(type.equals("role")) {
										mp = jsonObject.getString("url");
										llRole.setVisibility(View.GONE);
										Glide.with(RegisterInv.this).load(mFile).skipMemoryCache(true)
												.diskCacheStrategy(DiskCacheStrategy.NONE).into(ivRole);
									} else if(type.equals("role2")) {
										llRole2.setVisibility(View.GONE);
										zz = jsonObject.getString("url");
										Glide.with(RegisterInv.this).load(mFile).skipMemoryCache(true)
												.diskCacheStrategy(DiskCacheStrategy.NONE).into(ivRole2);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
}
