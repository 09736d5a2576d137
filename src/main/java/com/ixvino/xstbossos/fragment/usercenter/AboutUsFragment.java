/*
 * Static about page: onActivityCreated makes the back button finish the host activity and sets the
 * title from the about string resource. getVuClass tells the base class which view class to build.
 */
package com.ixvino.xstbossos.fragment.usercenter;

import android.os.Bundle;
import android.view.View;

import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.fragmentvu.usercenter.AboutUsFragmentVu;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;

public class AboutUsFragment extends BaseBannerOnePagePresenterFragment<AboutUsFragmentVu> {


    @Override
    protected Class<AboutUsFragmentVu> getVuClass() {
        return AboutUsFragmentVu.class;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vu.setBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        vu.setTitleLable(getString(R.string.about));
    }



}
