// Stand-in for the maker's common-resource SDK: the base fragment of the components' screens (a
// support Fragment; skinning is not rebuilt).
package com.nd.sdp.android.common.res;

import android.support.v4.app.Fragment;

public class CommonBaseFragment extends Fragment {
}
