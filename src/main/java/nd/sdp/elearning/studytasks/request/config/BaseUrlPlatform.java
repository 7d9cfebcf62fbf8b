/*
 * Declares where requests go: a base URL, a gateway URL and a mock flag.
 */
package nd.sdp.elearning.studytasks.request.config;

/**
 * 服务器地址平台
 */
public interface BaseUrlPlatform {

    String getBaseUrl();

    String getBaseGatewayUrl();

    boolean isMock();
}
