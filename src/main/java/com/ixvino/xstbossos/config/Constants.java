package com.ixvino.xstbossos.config;

/**
 * 服务器地址配置。
 * <p>
 * Every address the app calls comes from one setting: the system property {@link #SERVER_PROPERTY}
 * (scheme, host and port, e.g. "http://127.0.0.1:8080"). Without it the server is this machine.
 * Pictures are served under {@code /pic/} of that server and it is also the OSS endpoint. The
 * update-info service is under that server when the property is set, otherwise its public address.
 */
public class Constants {
    public static final String SERVER_PROPERTY = "xstbossos.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080";
    private static final String UPDATE_INFO_PATH = "/apiv1/app/viewGroup";
    private static final String DEFAULT_UPDATE_INFO_URL = "http://www.pgyer.com" + UPDATE_INFO_PATH;

    /**
     * 服务器环境，按构建类型选择
     */
    public enum IpServerce {
        UAT("uat"),
        RELEASE("release"),
        PRE("pre");

        public final String buildType;

        IpServerce(String buildType) {
            this.buildType = buildType;
        }
    }

    private static IpServerce ipServerce = IpServerce.UAT;

    private Constants() {
    }

    public static void initNetWork(IpServerce server) {
        ipServerce = server;
    }


    /**
     * 服务器地址（无结尾的"/"）
     */
    public static String getUrl() {
        // Read on every call, so setting the property later changes every address.
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    /**
     * 图片地址前缀（以"/"结尾），OSS的对象名直接接在后面
     */
    public static String getPicUrl() {
        return getUrl() + "/pic/";
    }

    /**
     * OSS上传的endpoint
     */
    public static String getPicUrlEndpoint() {
        return getUrl();
    }

    /**
     * 版本更新信息地址
     */
    public static String getUpdateInfoUrl() {
        // Tests the raw property rather than getUrl(), which would fall back to this machine.
        // Without the property, the public update address is used.
        return System.getProperty(SERVER_PROPERTY) == null ? DEFAULT_UPDATE_INFO_URL : getUrl() + UPDATE_INFO_PATH;
    }
}
