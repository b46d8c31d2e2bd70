/*
 * getCode gives the one-letter value sent as the unit parameter.
 */
package interfaces.heweather.com.interfacesmodule.bean;

/**
 * 单位（unit 参数）：公制 m，英制 i
 */
public enum Unit {
	METRIC("m"),
	IMPERIAL("i");

	private final String code;

	Unit(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
