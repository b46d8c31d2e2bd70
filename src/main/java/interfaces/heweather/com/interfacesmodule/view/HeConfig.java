package interfaces.heweather.com.interfacesmodule.view;

/**
 * SDK 配置：用户 ID 和认证 key，用于请求签名
 */
public class HeConfig {

    private static String userId;
    private static String key;

    /**
     * 初始化
     *
     * @param userId 用户 ID（控制台可查看）
     * @param key    认证 key（只用于计算签名，不随请求发送）
     */
    public static void init(String userId, String key) {
        // Both stay null until init runs, and a later call replaces both.
        HeConfig.userId = userId;
        HeConfig.key = key;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getKey() {
        return key;
    }
}
