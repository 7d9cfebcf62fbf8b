// Stand-in for the hot-fix SDK's marker class that generated and component classes reference.
package com.nd.sdp.imapp.fix;

public class Hack {
}
