/*
 * Shows four image buttons, each opening a lib_common screen: one-key SOS, fake voice, family, or
 * fake call. Each button first calls LoginWidgetUtil.startLoginActivity and opens its screen only
 * when that call returns false. Views are bound in onCreateView and released in onDestroyView, and
 * onClick tells the buttons apart by view id.
 */
package com.bridario.module_release_first.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bridario.lib_common.activity.FakeCallActivity;
import com.bridario.lib_common.activity.FakeVoiceActivity;
import com.bridario.lib_common.activity.FamilyMissActivity;
import com.bridario.lib_common.activity.OneKeySosActivity;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_release_first.R;
import com.bridario.module_release_first.R2;

public class ReleaseFirstUtilFragment extends BaseFragment {
    private Unbinder unbinder;
    private UserInfo mUserInfo;

    @BindView(R2.id.img_help)
    ImageView mImgHelp;
    @BindView(R2.id.img_fake_voice)
    ImageView mImgFakeVoice;
    @BindView(R2.id.img_family)
    ImageView mImgFamily;
    @BindView(R2.id.img_fake_call)
    ImageView mImgFakeCall;


    /**
     * Takes no arguments and sets no state; all setup happens in onCreateView.
     */
    public static ReleaseFirstUtilFragment newInstance() {
        return new ReleaseFirstUtilFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_release_first_util, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * After unbind the four image fields are null, so nothing may use them once the view is
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Dispatches on the view id, and ids other than the four listed do nothing. Every branch
     * repeats the login check, so a tap while logged out never reaches toActivity.
     */
    @OnClick({R2.id.img_help, R2.id.img_fake_voice, R2.id.img_family, R2.id.img_fake_call})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_help) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(OneKeySosActivity.class);
        } else if (id == R.id.img_fake_voice) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(FakeVoiceActivity.class);
        } else if (id == R.id.img_family) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(FamilyMissActivity.class);
        } else if (id == R.id.img_fake_call) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(FakeCallActivity.class);
        }
    }
}
