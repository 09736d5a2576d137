/*
 * Builds the about page of a banner-plus-content screen: the content stub inflates the about
 * layout and fills its version label, and the banner stub inflates the shared title bar. The title
 * and back button setters look views up in the inherited view, so they work only after the banner
 * has been inflated.
 */
package com.ixvino.xstbossos.fragmentvu.usercenter;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.prileria.android.net.os.JoyeEnvironment;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;

/**
 * Comments:关于我们
 */
public class AboutUsFragmentVu extends BannerOnePageVu {

    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.f_about_us);
        contentStub.inflate();
        TextView versionName = (TextView) this.view.findViewById(R.id.versionName);
        // With an app name of "App" and a version name of "2.1", the label reads "App V2.1".
        versionName.setText(this.view.getContext().getText(R.string.app_name) +" V"+ JoyeEnvironment.Instance.getVersionName());
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }

    public void setTitleLable(String title){
        ((TextView) this.view.findViewById(R.id.ctb_title_label)).setText(title);
    }
    public void setBackBtnClickListener(View.OnClickListener backClickListener){
        this.view.findViewById(R.id.ctb_btn_back).setOnClickListener(backClickListener);
    }
}
