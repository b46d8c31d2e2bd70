/*
 * Pairs each response status string with a constant and its Chinese description. toEnum finds the
 * constant by a linear scan over values().
 */
package interfaces.heweather.com.interfacesmodule.bean;

/**
 * 接口状态码（返回数据中的 status 字段）
 */
public enum Code {
	OK("ok", "数据正常"),
	INVALID_KEY("invalid key", "错误的key"),
	INVALID_KEY_TYPE("invalid key type", "错误的key类型"),
	INVALID_PARAM("invalid param", "无效的参数"),
	BAD_BIND("bad bind", "错误的绑定"),
	NO_DATA_FOR_THIS_LOCATION("no data for this location", "该城市/地区没有你所请求的数据"),
	UNKNOWN_LOCATION("unknown location", "没有你查询的这个地区"),
	NO_MORE_REQUESTS("no more requests", "超过访问次数"),
	NO_BALANCE("no balance", "没有余额"),
	TOO_FAST("too fast", "超过限定的QPM"),
	DEAD("dead", "无响应或超时"),
	PERMISSION_DENIED("permission denied", "无访问权限"),
	SIGN_ERROR("sign error", "签名错误"),
	UNKNOWN_CODE("unknown code", "未知错误");

	private final String code;
	private final String txt;

	Code(String code, String txt) {
		this.code = code;
		this.txt = txt;
	}

	public String getCode() {
		return code;
	}

	public String getTxt() {
		return txt;
	}

	/**
	 * 状态字串转为枚举（忽略大小写），不认识的为 UNKNOWN_CODE
	 */
	public static Code toEnum(String status) {
		// Case is ignored, so "Too Fast" gives TOO_FAST. null or any unlisted text matches nothing
		// and falls through to UNKNOWN_CODE.
		for (Code c : values()) {
			if (c.code.equalsIgnoreCase(status)) {
				return c;
			}
		}
		return UNKNOWN_CODE;
	}
}
