/*
 * With no setters or constructor, the fields can only be filled by a reflective parser such as
 * Gson.
 */
package interfaces.heweather.com.interfacesmodule.bean;

/**
 * 授权服务器的应答：状态、服务器时间（yyyyMMddHHmmss）和授权串
 */
public class Licence {
	private String status;
	private String time;
	private String licence;

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public String getLicence() {
		return licence;
	}
}
