// Stand-in for the App Factory framework's protocol constants.
package com.nd.smartcan.appfactory.keying;

public class ProtocolConstant {
    public enum ENV_TYPE {
        DEV, TEST, FORMAL, PRE_FORMAL, AWS, PARTY_HOME, PRESSUER_TEST, SANDBOX, MOCK, MOCK_JSON,
        SIT, SIT2, SIT_OTS, UAT, PROD, DEV_JIA
    }
}
