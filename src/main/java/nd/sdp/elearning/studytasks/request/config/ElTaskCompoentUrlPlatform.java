/*
 * Lists the server environments that the study-task requests can fall back to. Each constant body
 * overrides the same three methods to return its own service base URL, gateway base URL and mock
 * flag. ElTaskComponentDataModule keeps one constant in a static field, MOCK unless setPLATFORM is
 * called. It reads these URLs only when the host from the app configuration is empty or its lookup
 * throws.
 */
package nd.sdp.elearning.studytasks.request.config;

import com.nd.sdp.imapp.fix.Hack;

/**
 * Each constant brings its own fields and overrides instead of constructor arguments, so a new
 * environment needs a full constant body with all three overrides.
 */
public enum ElTaskCompoentUrlPlatform implements BaseUrlPlatform {
    /**
     * MOCK is the default platform in ElTaskComponentDataModule and uses one development host for
     * both the service URL and the gateway URL.
     */
    MOCK {
        private final String DEV_BASE_URL = "http://service.dev.example";//内部服务器
        private final String DEV_BASE_GATEWAY_URL = "http://service.dev.example";

        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // getBaseUrl feeds the ClientApi fallback and getBaseGatewayUrl feeds the GatewayClientApi
        // fallback.
        @Override
        public String getBaseUrl() {
            return DEV_BASE_URL;
        }

        @Override
        public String getBaseGatewayUrl() {
            return DEV_BASE_GATEWAY_URL;
        }

        @Override
        public boolean isMock() {
            // Only MOCK returns true; every other constant returns false.
            return true;
        }
    },
    /**
     * DEV shares MOCK's service host but sends the gateway calls to a separate development
     * gateway, and it does not flag itself as mock.
     */
    DEV {
        private final String DEV_BASE_URL = "http://service.dev.example";//内部服务器
        private final String DEV_BASE_GATEWAY_URL = "http://gateway.dev.example/";

        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return DEV_BASE_URL;
        }

        @Override
        public String getBaseGatewayUrl() {
            return DEV_BASE_GATEWAY_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },
    /**
     * TEST pairs a test service host with a test gateway host.
     */
    TEST {
        private final String TEST_BASE_URL = "http://service.test.example";
        private final String TEST_BASE_GATEWAY_URL = "http://gateway.test.example";

        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return TEST_BASE_URL;
        }

        @Override
        public String getBaseGatewayUrl() {
            return TEST_BASE_GATEWAY_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    PRE_FORMAL {
        // PRE_FORMAL returns the beta hosts for both URLs.
        private final String FORMAL_BASE_URL = "http://service.beta.example";
        private final String FORMAL_BASE_GATEWAY_URL = "http://gateway.beta.example";

        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return FORMAL_BASE_URL;
        }

        @Override
        public String getBaseGatewayUrl() {
            return FORMAL_BASE_GATEWAY_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    // 锁定使用正式服务器
    RELEASE {
        // These RELEASE hosts are also returned, unchanged, by DYEJIA.
        private final String RELEASE_BASE_URL = "http://service.release.example";
        private final String RELEASE_BASE_GATEWAY_URL = "http://gateway.release.example";

        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return RELEASE_BASE_URL;
        }

        @Override
        public String getBaseGatewayUrl() {
            return RELEASE_BASE_GATEWAY_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    AWS {
        // AWS has its own service and gateway hosts, apart from RELEASE.
        private final String AWS_BASE_URL = "http://service.aws.example";
        private final String AWS_BASE_GATEWAY_URL = "http://gateway.aws.example";

        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return AWS_BASE_URL;
        }

        @Override
        public String getBaseGatewayUrl() {
            return AWS_BASE_GATEWAY_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    DYEJIA {
        // These match RELEASE's URLs, so DYEJIA and RELEASE resolve to the same servers; if the
        // release hosts move, change both constants.
        private final String DYEJIA_BASE_URL = "http://service.release.example";
        private final String DYEJIA_BASE_GATEWAY_URL = "http://gateway.release.example";

        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return DYEJIA_BASE_URL;
        }

        @Override
        public String getBaseGatewayUrl() {
            return DYEJIA_BASE_GATEWAY_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    };

    /**
     * Takes no arguments and runs once per constant during class initialization, before that
     * constant's own instance initializer.
     */
    ElTaskCompoentUrlPlatform() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
