/*
 * Builds the settings page: the banner stub gets the title bar with a fixed title and a back
 * button, and the content stub inflates the settings layout, which UIProxy fills with about and
 * update rows plus a logout button. The page's public setters pass a click listener to UIProxy or
 * to the stored back button. These setters therefore need onCreateContentView or
 * onCreateBannerView to have run first, or they hit a null field. The update row shows a notice
 * point when JoyeEnvironment reports that an update is needed.
 */
package com.ixvino.xstbossos.fragmentvu.usercenter;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.prileria.android.net.os.JoyeEnvironment;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;
import com.ixvino.xstbossos.widget.InfoItemDelegate;

/**
 * Comments:设置
 */
public class SettingFragmentVu extends BannerOnePageVu {

    /**
     * Content root returned by the content stub's inflate, which is handed to UIProxy.
     */
    private View view;
    public UIProxy uiproxy;

    /**
     * Back button from the title bar; it stays null until onCreateBannerView runs.
     */
    private TextView back;

    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.f_setting);
        // ViewStub.inflate works only once per stub, so this method must not run twice on the same
        // layout.
        view = contentStub.inflate();
        uiproxy = new UIProxy(view);
    }

    public void setLogoutClickListener(View.OnClickListener onclick){
        uiproxy.setLogoutListener(onclick);
    }

    public void setAboutOnclickListener( View.OnClickListener aboutClickListener){
        uiproxy.setAboutOnclickListener(aboutClickListener);
    }

    public void setUpdateOnclickListener( View.OnClickListener updateClickListener){
        uiproxy.setUpdateOnclickListener(updateClickListener);
    }

    public void setRevisePdOnclickListener(View.OnClickListener clearClickListener){
        uiproxy.setRevisePdOnclickListener(clearClickListener);
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        View view = bannerStub.inflate();
        ((TextView) view.findViewById(R.id.ctb_title_label)).setText("设置");
        back = (TextView)view.findViewById(R.id.ctb_btn_back);
    }

    public void setBackBtnClickListener(View.OnClickListener backClickListener){
        back.setOnClickListener(backClickListener);
    }

    /**
     * Holds the row delegates and the logout button found under the content root; constructing it
     * inflates the about and update stubs at once.
     */
    public static class UIProxy{
        private View view;
        private Button logout;
        UIProxy(View view) {
            this.view = view;
            initView();
        }
        private void initView(){
            // Each init method returns this so the calls chain, and the update row's notice point
            // is set while that row is built.
            initAbout().initUpdate();
            logout = (Button)view.findViewById(R.id.logout);
        }

        public void setAboutOnclickListener( View.OnClickListener aboutClickListener){
            about.setOnClickListener(aboutClickListener);
        }

        public void setUpdateOnclickListener( View.OnClickListener updateClickListener){
            update.setOnClickListener(updateClickListener);
        }

        public void setRevisePdOnclickListener(View.OnClickListener clearClickListener){

        }

        public void setLogoutListener(View.OnClickListener onclick){
            logout.setOnClickListener(onclick);
        }

        /**
         * Shared by the init methods, each of which points it at its own stub before inflating.
         */
        private ViewStub viewStub;
        private InfoItemDelegate<TextView> about;
        private InfoItemDelegate<TextView> update;
        private InfoItemDelegate<TextView> revisePd;

        private UIProxy initAbout(){
            viewStub  =  (ViewStub) view.findViewById(R.id.fragment_setting_viewstub_about);
            about = new InfoItemDelegate(viewStub.inflate());
            about.title("关于");
            about.setBorders(12, 2, view.getResources().getColor(R.color.com_border));
            about.setBorderBottomPaddingLeft(20);
            return this;
        }

        private UIProxy initUpdate(){
            viewStub  =  (ViewStub) view.findViewById(R.id.fragment_setting_viewstub_update);
            View update_view = viewStub.inflate();
            update = new InfoItemDelegate(update_view);
            update.title("检查更新");
            update.setBorders(8, 2, view.getResources().getColor(R.color.com_border));
            setUpdatePoint();
            return this;
        }

        private UIProxy initRevisePd (){
            viewStub  =  (ViewStub) view.findViewById(R.id.fragment_setting_viewstub_clear);
            revisePd = new InfoItemDelegate(viewStub.inflate());
            revisePd.title("修改密码");
            revisePd.setBorders(8, 2, view.getResources().getColor(R.color.com_border));
            return this;
        }

        /**
         * Can be called again to refresh the point after the update state changes; the null check
         * makes a call before initUpdate do nothing.
         */
        public void setUpdatePoint(){
            if(update!=null){
                if(JoyeEnvironment.Instance.isNeedUpdate()){
                    update.setNoticePointVisiBility(View.VISIBLE);
                }else{
                    update.setNoticePointVisiBility(View.GONE);
                }
            }

        }
    }


}
