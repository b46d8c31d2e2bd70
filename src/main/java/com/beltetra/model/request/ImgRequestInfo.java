package com.beltetra.model.request;

import com.beltetra.utils.MD5Utils;
import com.beltetra.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * An image upload: the picked file goes as the "img" part, the other fields as form parts.
 */
public class ImgRequestInfo extends BaseRequestParams {

	private String token;
	private File img;
	private String img_local;
	private String ext_id;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setImg(File img) {
		this.img = img;
	}

	public String getImg_local() {
		return img_local;
	}

	public void setImg_local(String img_local) {
		this.img_local = img_local;
	}

	public String getExt_id() {
		return ext_id;
	}

	public void setExt_id(String ext_id) {
		this.ext_id = ext_id;
	}

	/**
	 * The digest covers the form fields only, never the file. An empty token is left out: an
	 * upload made before login (RegisterInv) sends no token part.
	 */
	@Override
	public String getNewValue() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", version);
		map.put("platform", platform);
		map.put("request_id", request_id);
		map.put("cmd", cmd);
		// Turning "" into null drops token from the signed text, since getSortParams skips null
		// values. A null token is left out the same way.
		map.put("token", "".equals(token) ? null : token);
		map.put("ext_id", ext_id);
		map.put("img_local", img_local);
		// getSortParams sorts by key, so the order of the puts above never changes the digest.
		return MD5Utils.MD5(StringUtils.getSortParams(map));
	}
}
