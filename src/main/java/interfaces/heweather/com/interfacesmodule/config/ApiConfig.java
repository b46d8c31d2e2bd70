package interfaces.heweather.com.interfacesmodule.config;

/**
 * 接口地址。由系统属性 heweather.api 给出（以 / 结尾），默认是本机上的替身服务。
 */
public class ApiConfig {

    /**
     * Read when the class loads. Request paths are appended to it, so it must end with /.
     */
    public static String baseUrl = System.getProperty("heweather.api", "http://127.0.0.1:18090/s6/");
}
