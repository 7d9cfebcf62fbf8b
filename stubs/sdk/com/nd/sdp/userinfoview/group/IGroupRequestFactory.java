// Stand-in for the user-info group view SDK's request factory.
package com.nd.sdp.userinfoview.group;

import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

public interface IGroupRequestFactory {
    GroupRequestBuilder obtainGroupRequestBuilder();

    DefaultNicknameBuilder obtainNameBuilder();
}
