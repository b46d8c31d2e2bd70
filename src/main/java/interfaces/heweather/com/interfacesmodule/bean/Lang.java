/*
 * getCode gives the string sent as the lang parameter; for example, ENGLISH gives en.
 */
package interfaces.heweather.com.interfacesmodule.bean;

/**
 * 语言（lang 参数）
 */
public enum Lang {
	CHINESE_SIMPLIFIED("zh"),
	CHINESE_TRADITIONAL("hk"),
	ENGLISH("en");

	private final String code;

	Lang(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
