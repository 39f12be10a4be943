/*
 * Shows a tools screen inflated from fragment_third_util and turns taps on its entries into screen
 * navigation. ButterKnife.bind in onCreateView fills the annotated fields and wires clicks to
 * onClick through the binding class in the same package. The returned Unbinder is kept until
 * onDestroyView releases it. In onClick, the view id picks the target screen, and the preset
 * entries carry a Bundle of name, index and icon.
 */
package com.bridario.module_third.utils.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bridario.lib_common.activity.CompassActivity;
import com.bridario.lib_common.activity.FakeVoiceDetailActivity;
import com.bridario.lib_common.activity.FlashLightActivity;
import com.bridario.lib_common.activity.LowElectricNoticeActivity;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.module_third.R;
import com.bridario.module_third.login.ThirdLoginWidgetUtil;
import com.bridario.module_third.mine.activity.ThirdOneKeySosActivity;

/**
 * Tools screen: two entries that require login, the compass and the flashlight, and eight preset
 * entries that open the same detail screen with different extras.
 */
public class ThirdUtilFragment extends BaseFragment {


    /**
     * Creates the fragment with no arguments; nothing in this class reads getArguments, so there
     * is no state to pass in.
     */
    public static ThirdUtilFragment newInstance() {
        return new ThirdUtilFragment();
    }

    /**
     * Set in onCreateView and used in onDestroyView; it is null before the first view is created.
     */
    private Unbinder unbinder;
    /**
     * Fields are package-private rather than private because the binding class in this package
     * assigns them directly. The compass and flashlight ids have click handling but no field.
     */
    @BindView(R.id.img_util_low_electric)
    ImageView mImgUtilLowElectric;
    @BindView(R.id.img_util_help)
    ImageView mImgUtilHelp;
    @BindView(R.id.ll_fake_voice_husband)
    LinearLayout mLlFakeVoiceHusband;
    @BindView(R.id.ll_fake_voice_wife)
    LinearLayout mLlFakeVoiceWife;
    @BindView(R.id.ll_fake_voice_boy_friend)
    LinearLayout mLlFakeVoiceBoyFriend;
    @BindView(R.id.ll_fake_voice_girl_friend)
    LinearLayout mLlFakeVoiceGirlFriend;
    @BindView(R.id.ll_fake_voice_dad)
    LinearLayout mLlFakeVoiceDad;
    @BindView(R.id.ll_fake_voice_mom)
    LinearLayout mLlFakeVoiceMom;
    @BindView(R.id.ll_fake_voice_ladybro)
    LinearLayout mLlFakeVoiceLadybro;
    @BindView(R.id.ll_fake_voice_brother)
    LinearLayout mLlFakeVoiceBrother;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.fragment_third_util, container, false);
        // Must run after inflation and before the view is returned, so the fields and listeners
        // are ready when the fragment is shown.
        unbinder = ButterKnife.bind(this, layout);

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases view references and listeners each time the view is destroyed. The fragment can
        // outlive its view, for example on the back stack, and onCreateView then binds afresh.
        // Unbinding the same Unbinder twice throws, so this must pair with exactly one bind.
        unbinder.unbind();
    }

    /**
     * One handler for all twelve ids; the id of the clicked view chooses the branch, and an id not
     * listed below does nothing.
     */
    @OnClick({R.id.img_util_low_electric, R.id.img_util_help, R.id.img_util_compass, R.id.img_util_flash_light, R.id.ll_fake_voice_husband, R.id.ll_fake_voice_wife,
            R.id.ll_fake_voice_boy_friend, R.id.ll_fake_voice_girl_friend, R.id.ll_fake_voice_dad, R.id.ll_fake_voice_mom,
            R.id.ll_fake_voice_ladybro, R.id.ll_fake_voice_brother})
    public void onClick(View view) {
        // Assigned only in the preset branches; each branch makes a new Bundle, so no extras carry
        // over between taps.
        Bundle bundle;
        // Resource ids are not constant in a library module, so no switch here
        int id = view.getId();
        if (id == R.id.img_util_low_electric) {
            // A true result ends the handler without opening the screen; false lets navigation go
            // ahead.
            if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(LowElectricNoticeActivity.class);
        } else if (id == R.id.img_util_help) {
            if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(ThirdOneKeySosActivity.class);
        } else if (id == R.id.img_util_compass) {
            // Compass and flashlight open directly, without the login check used above.
            getBaseActivity().toActivity(CompassActivity.class);
        } else if (id == R.id.img_util_flash_light) {
            getBaseActivity().toActivity(FlashLightActivity.class);
        } else if (id == R.id.ll_fake_voice_husband) {
            // Each preset sends three extras: a display name, an index from 0 to 7 following the
            // order of the ids in the annotation above, and a drawable resource id. For example,
            // the dad entry sends index 4 with img_third_fake_voice_dad. Changing a key or an
            // index changes what the detail screen receives.
            bundle = new Bundle();
            bundle.putString("name", "老公");
            bundle.putInt("index", 0);
            bundle.putInt("icon", R.drawable.img_third_fake_voice_husband);
            getBaseActivity().toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (id == R.id.ll_fake_voice_wife) {
            bundle = new Bundle();
            bundle.putString("name", "老婆");
            bundle.putInt("index", 1);
            bundle.putInt("icon", R.drawable.img_third_fake_voice_wife);
            getBaseActivity().toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (id == R.id.ll_fake_voice_boy_friend) {
            bundle = new Bundle();
            bundle.putString("name", "男友");
            bundle.putInt("index", 2);
            bundle.putInt("icon", R.drawable.img_third_fake_voice_boy_friend);
            getBaseActivity().toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (id == R.id.ll_fake_voice_girl_friend) {
            bundle = new Bundle();
            bundle.putString("name", "女友");
            bundle.putInt("index", 3);
            bundle.putInt("icon", R.drawable.img_third_fake_voice_girl_friend);
            getBaseActivity().toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (id == R.id.ll_fake_voice_dad) {
            bundle = new Bundle();
            bundle.putString("name", "老爸");
            bundle.putInt("index", 4);
            bundle.putInt("icon", R.drawable.img_third_fake_voice_dad);
            getBaseActivity().toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (id == R.id.ll_fake_voice_mom) {
            bundle = new Bundle();
            bundle.putString("name", "老妈");
            bundle.putInt("index", 5);
            bundle.putInt("icon", R.drawable.img_third_fake_voice_mom);
            getBaseActivity().toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (id == R.id.ll_fake_voice_ladybro) {
            bundle = new Bundle();
            bundle.putString("name", "闺蜜");
            bundle.putInt("index", 6);
            bundle.putInt("icon", R.drawable.img_third_fake_voice_ladybro);
            getBaseActivity().toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (id == R.id.ll_fake_voice_brother) {
            bundle = new Bundle();
            bundle.putString("name", "兄弟");
            bundle.putInt("index", 7);
            bundle.putInt("icon", R.drawable.img_third_fake_voice_brother);
            getBaseActivity().toActivity(FakeVoiceDetailActivity.class, bundle);
        }
    }
}
