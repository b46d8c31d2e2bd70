package com.beltetra.model.response;

import java.io.Serializable;

/**
 * Login and register answer: the access token and the user it belongs to.
 */
public class LoginInfo implements Serializable {

	private String access_token;
	/**
	 * There are no setters or constructor, so only deserialization fills these fields. user stays
	 * null when the answer has none.
	 */
	private UserBean user;

	public String getAccess_token() {
		return access_token;
	}

	public UserBean getUser() {
		return user;
	}

	public static class UserBean implements Serializable {

		private String avatar_url;
		private String nick_name;
		private String role;

		public String getAvatar_url() {
			return avatar_url;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getRole() {
			return role;
		}
	}
}
