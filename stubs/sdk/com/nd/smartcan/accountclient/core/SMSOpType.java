// Stand-in for the UC account SDK: what an SMS code is sent for.
package com.nd.smartcan.accountclient.core;

public enum SMSOpType {
    UPDATEMOBILE
}
