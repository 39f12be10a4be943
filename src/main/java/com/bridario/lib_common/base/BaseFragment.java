package com.bridario.lib_common.base;

import androidx.fragment.app.Fragment;

/**
 * Base of every tab and child screen; gives the hosting screen as a BaseActivity.
 */
public class BaseFragment extends Fragment {

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
