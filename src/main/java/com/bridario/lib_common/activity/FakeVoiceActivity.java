/*
 * Shows a menu of eight relation tiles and, when one is tapped, opens FakeVoiceDetailActivity with
 * a name label, a numeric index and an icon drawable for that tile. One onClick method serves both
 * the View.OnClickListener interface and the ButterKnife @OnClick binding, which its ViewBinding
 * wires up during ButterKnife.bind. The index is the contract with the detail screen, where it
 * selects entries 0 to 7 of that screen's ring and duration arrays. The order of the tiles here
 * must therefore match the order of those arrays.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;

/**
 * Lets other code open this screen through ARouter by this path string instead of by a class
 * reference.
 */
@Route(path = "/common/FakeVoiceActivity")
public class FakeVoiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The tile fields are filled by FakeVoiceActivity_ViewBinding during ButterKnife.bind; the
     * click handler itself works only from view ids.
     */
    @BindView(R2.id.ll_fake_voice_husband)
    LinearLayout mLlFakeVoiceHusband;
    @BindView(R2.id.ll_fake_voice_wife)
    LinearLayout mLlFakeVoiceWife;
    @BindView(R2.id.ll_fake_voice_boy_friend)
    LinearLayout mLlFakeVoiceBoyFriend;
    @BindView(R2.id.ll_fake_voice_girl_friend)
    LinearLayout mLlFakeVoiceGirlFriend;
    @BindView(R2.id.ll_fake_voice_dad)
    LinearLayout mLlFakeVoiceDad;
    @BindView(R2.id.ll_fake_voice_mom)
    LinearLayout mLlFakeVoiceMom;
    @BindView(R2.id.ll_fake_voice_ladybro)
    LinearLayout mLlFakeVoiceLadybro;
    @BindView(R2.id.ll_fake_voice_brother)
    LinearLayout mLlFakeVoiceBrother;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_voice);
        // Binding has to come after setContentView because the lookups search the window's decor
        // view, and a required id that is not found there throws.
        ButterKnife.bind(this);
        initTopbar("伪装语音");

    }


    /**
     * The annotation lists R2 ids because annotation values must be compile-time constants, while
     * the body compares against R ids, which are the values the views carry at run time.
     */
    @Override
    @OnClick({R2.id.ll_fake_voice_husband, R2.id.ll_fake_voice_wife, R2.id.ll_fake_voice_boy_friend, R2.id.ll_fake_voice_girl_friend, R2.id.ll_fake_voice_dad, R2.id.ll_fake_voice_mom, R2.id.ll_fake_voice_ladybro, R2.id.ll_fake_voice_brother})
    public void onClick(View view) {
        // Each branch builds a fresh Bundle with the keys name, index and icon that
        // FakeVoiceDetailActivity.initData reads. For example, the wife tile sends index 1, which
        // there selects R.raw.ring_wife and an 8-second duration. Views whose ids match no branch
        // do nothing.
        if (view.getId() == R.id.ll_fake_voice_husband) {
            Bundle bundle = new Bundle();
            bundle.putString("name", "老公");
            bundle.putInt("index", 0);
            bundle.putInt("icon", R.drawable.img_fake_voice_husband);
            // The detail screen applies this index to its arrays without a bounds check, so only
            // indexes 0 to 7 may be sent.
            toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (view.getId() == R.id.ll_fake_voice_wife) {
            Bundle bundle = new Bundle();
            bundle.putString("name", "老婆");
            bundle.putInt("index", 1);
            bundle.putInt("icon", R.drawable.img_fake_voice_wife);
            toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (view.getId() == R.id.ll_fake_voice_boy_friend) {
            Bundle bundle = new Bundle();
            bundle.putString("name", "男友");
            bundle.putInt("index", 2);
            bundle.putInt("icon", R.drawable.img_fake_voice_boy_friend);
            toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (view.getId() == R.id.ll_fake_voice_girl_friend) {
            Bundle bundle = new Bundle();
            bundle.putString("name", "女友");
            bundle.putInt("index", 3);
            bundle.putInt("icon", R.drawable.img_fake_voice_girl_friend);
            toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (view.getId() == R.id.ll_fake_voice_dad) {
            Bundle bundle = new Bundle();
            bundle.putString("name", "老爸");
            bundle.putInt("index", 4);
            bundle.putInt("icon", R.drawable.img_fake_voice_dad);
            toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (view.getId() == R.id.ll_fake_voice_mom) {
            Bundle bundle = new Bundle();
            bundle.putString("name", "老妈");
            bundle.putInt("index", 5);
            bundle.putInt("icon", R.drawable.img_fake_voice_mom);
            toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (view.getId() == R.id.ll_fake_voice_ladybro) {
            Bundle bundle = new Bundle();
            bundle.putString("name", "闺蜜");
            bundle.putInt("index", 6);
            bundle.putInt("icon", R.drawable.img_fake_voice_ladybro);
            toActivity(FakeVoiceDetailActivity.class, bundle);
        } else if (view.getId() == R.id.ll_fake_voice_brother) {
            Bundle bundle = new Bundle();
            bundle.putString("name", "兄弟");
            bundle.putInt("index", 7);
            bundle.putInt("icon", R.drawable.img_fake_voice_brother);
            toActivity(FakeVoiceDetailActivity.class, bundle);
        }
    }


}
