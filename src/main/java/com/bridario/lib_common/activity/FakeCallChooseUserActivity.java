/*
 * Lets the user type a caller name or fill it from a collapsible list of preset names, and posts
 * the current text through EventBus when the screen pauses. The arrow image opens and closes the
 * list. Picking a preset writes it into the text field and collapses the list. mArrowSelected
 * records whether the list is collapsed.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.event.FakeCallUserNameEvent;

import org.greenrobot.eventbus.EventBus;

public class FakeCallChooseUserActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.et_name)
    EditText mEtName;
    @BindView(R2.id.img_arrow)
    ImageView mImgArrow;
    @BindView(R2.id.rl_dear)
    RelativeLayout mRlDear;
    @BindView(R2.id.rl_husband)
    RelativeLayout mRlHusband;
    @BindView(R2.id.rl_wife)
    RelativeLayout mRlWife;
    @BindView(R2.id.rl_father)
    RelativeLayout mRlFather;
    @BindView(R2.id.rl_mother)
    RelativeLayout mRlMother;
    @BindView(R2.id.ll_content)
    LinearLayout mLlContent;

    /**
     * True means collapsed: the arrow shows the up icon and mLlContent is hidden. Each arrow tap
     * flips it, and each preset tap forces it back to true.
     */
    private boolean mArrowSelected = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call_choose_user);
        ButterKnife.bind(this);

        initTopbar("来电人");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts only when the text field is bound. The text is sent as it is, whether empty or
        // not.
        if (mEtName != null) {
            EventBus.getDefault().post(new FakeCallUserNameEvent(mEtName.getText().toString()));
        }
    }

    @Override
    @OnClick({R2.id.img_arrow, R2.id.rl_dear, R2.id.rl_husband, R2.id.rl_wife, R2.id.rl_father, R2.id.rl_mother})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_arrow) {
            // From collapsed, a tap shows the preset list with the down arrow. From expanded, a
            // tap hides it with the up arrow.
            if (mArrowSelected == true) {
                mArrowSelected = false;
                mImgArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_fake_call_arrow_down));
                mLlContent.setVisibility(View.VISIBLE);
            } else {
                mArrowSelected = true;
                mImgArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_fake_call_arrow_up));
                mLlContent.setVisibility(View.GONE);
            }
        } else if (id == R.id.rl_dear) {
            // Each preset replaces any typed name and resets the dropdown to collapsed, so the
            // next arrow tap opens it again.
            mEtName.setText("亲爱的");
            mArrowSelected = true;
            mImgArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_fake_call_arrow_up));
            mLlContent.setVisibility(View.GONE);
        } else if (id == R.id.rl_husband) {
            mEtName.setText("老公");
            mArrowSelected = true;
            mImgArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_fake_call_arrow_up));
            mLlContent.setVisibility(View.GONE);
        } else if (id == R.id.rl_wife) {
            mEtName.setText("老婆");
            mArrowSelected = true;
            mImgArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_fake_call_arrow_up));
            mLlContent.setVisibility(View.GONE);
        } else if (id == R.id.rl_father) {
            mEtName.setText("爸爸");
            mArrowSelected = true;
            mImgArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_fake_call_arrow_up));
            mLlContent.setVisibility(View.GONE);
        } else if (id == R.id.rl_mother) {
            mEtName.setText("妈妈");
            mArrowSelected = true;
            mImgArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_fake_call_arrow_up));
            mLlContent.setVisibility(View.GONE);
        }
    }
}
