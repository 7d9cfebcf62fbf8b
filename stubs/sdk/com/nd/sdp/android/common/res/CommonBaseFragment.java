// Stand-in for the maker's common-resource library: the base fragment of the themed screens.
package com.nd.sdp.android.common.res;

import android.support.v4.app.Fragment;

public class CommonBaseFragment extends Fragment {
}
