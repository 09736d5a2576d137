/*
 * Builds the personal center page: the banner gets the title bar with its back button hidden, and
 * the content stub inflates a layout whose stubs become a head row plus phone, position, campus
 * and settings rows. Data and clicks come in through the abstract UserCenterVuListenerImpl, whose
 * anonymous instance fills those rows from a ManagerUser and forwards click listeners. Its methods
 * use fields that are set in onCreateContentView, so a caller must wait until the content exists
 * before using it. The settings row carries an update notice point driven by JoyeEnvironment.
 */
package com.ixvino.xstbossos.fragmentvu.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prileria.android.net.os.JoyeEnvironment;
import com.prileria.android.utils.StringUtils;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.ManagerUser;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.widget.InfoItemDelegate;
import com.ixvino.xstbossos.widget.InfoItemDelegate2;

/**
 * Comments:个人中心
 */
public class UserCenterVu extends BannerOnePageVu {

    /**
     * Exposed through getUserCenterVuListenerImpl; each of its methods touches row fields that
     * stay null until initView runs.
     */
    private UserCenterVuListenerImpl userCenterVuListenerImpl = new UserCenterVuListenerImpl(){

        @Override
        public void setEntity(ManagerUser managerUser) {
            head.title(StringUtils.retIsNotBlank(managerUser.getName()));
            telephone.value(StringUtils.retIsNotBlank(managerUser.getContact()));
            position.value(StringUtils.retIsNotBlank(managerUser.getRoleName()));
            campus.value(StringUtils.retIsNotBlank(managerUser.getOrganizationName()));
            // A sex value of "0" picks the women icon; any other value, null included, picks the
            // man icon.
            sex.setImageResource("0".equals(managerUser.getSex())?R.drawable.ic_women:R.drawable.ic_man);
        }


        @Override
        public ImageView getHeadImageView() {
            return head.getImg();
        }

        @Override
        public void setSettingOnclickListener(View.OnClickListener settingClickListener) {
            setting.setOnClickListener(settingClickListener);
        }

        @Override
        public void setHeadItemClickListener(View.OnClickListener onclickListener) {
            head.setOnClickListener(onclickListener);
        }

    };

    /**
     * Reused by every init method, each pointing it at its own stub.
     */
    private ViewStub viewStub;

    private InfoItemDelegate2 head;
    private InfoItemDelegate<TextView> telephone;
    private InfoItemDelegate<TextView> position;
    private InfoItemDelegate<TextView> campus;
    public InfoItemDelegate<TextView> setting;
    private ImageView sex;

    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.f_user_center);
        contentStub.inflate();
        // The init methods search the inherited view for stubs inside the content layout, so they
        // can only run after it is inflated.
        initView();
    }


    private void initView() {
        // Each init returns this so the calls chain, and each inflates one stub, which a ViewStub
        // allows only once.
        initName().initTelephone()
                .initPosition()
                .initCampus()
                .initSetting();

    }
    private UserCenterVu initName(){
        viewStub = (ViewStub) view.findViewById(R.id.fragment_user_viewstub_head);
        head = new InfoItemDelegate2(viewStub.inflate());
        head.setBorders(12, 2, view.getResources().getColor(R.color.com_border));
        // Looked up after the head stub is inflated, because a stub's layout is not in the view
        // tree before that.
        sex = (ImageView)view.findViewById(R.id.sex);
        // The height of 102 and the top and bottom margins of 10 go through CommonUtil.dip2px with
        // the stub's context; the width matches the parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(viewStub.getContext(), 102));
        params.setMargins(0,CommonUtil.dip2px(viewStub.getContext(), 10),0,CommonUtil.dip2px(viewStub.getContext(), 10));
        head.setLayoutParams(params);
        return this;
    }

    private UserCenterVu initTelephone(){
        viewStub = (ViewStub) view.findViewById(R.id.fragment_user_viewstub_name);
        telephone = new InfoItemDelegate<>(viewStub.inflate(),4);
        telephone.title("手机");
        telephone.setBorders(12, 2, view.getResources().getColor(R.color.com_border));
        telephone.setBorderBottomPaddingLeft(20);
        return this;
    }
    private UserCenterVu initPosition(){
        viewStub = (ViewStub) view.findViewById(R.id.fragment_user_viewstub_studentid);
        position = new InfoItemDelegate<>(viewStub.inflate(),4);
        position.title("职位");
        position.setBorders(8, 2, view.getResources().getColor(R.color.com_border));
        position.setBorderBottomPaddingLeft(20);
        return this;
    }
    private UserCenterVu initCampus(){
        viewStub = (ViewStub) view.findViewById(R.id.fragment_user_viewstub_campus);
        campus = new InfoItemDelegate<>(viewStub.inflate(),4);
        campus.title("校区");
        campus.setBorders(8, 2, view.getResources().getColor(R.color.com_border));
        return this;
    }
    private UserCenterVu initSetting(){
        viewStub  =  (ViewStub) view.findViewById(R.id.fragment_user_viewstub_manager);
        setting = new InfoItemDelegate<>(viewStub.inflate());
        setting.title("设置");
        setting.setBorders(8, 2, view.getResources().getColor(R.color.com_border));
        setUpdateNoticePoint();
        return this;
    }

    /**
     * Public so the notice point can be refreshed after creation; while setting is still null the
     * call does nothing.
     */
    public void setUpdateNoticePoint(){
        if(setting!=null){
            if(JoyeEnvironment.Instance.isNeedUpdate()){
                setting.setNoticePointVisiBility(View.VISIBLE);
            }else{
                setting.setNoticePointVisiBility(View.GONE);
            }
        }

    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
        this.view.findViewById(R.id.ctb_btn_back).setVisibility(View.GONE);
        ((TextView) this.view.findViewById(R.id.ctb_title_label)).setText("个人中心");
    }

    /**
     * Contract for feeding user data and click handlers into this page and for reading the head
     * image view; the page supplies its implementation through getUserCenterVuListenerImpl.
     */
    public static abstract class UserCenterVuListenerImpl{

        public abstract void setEntity(ManagerUser managerUser);

         public abstract void setSettingOnclickListener(View.OnClickListener settingClickListener);

         public abstract void setHeadItemClickListener(View.OnClickListener onclickListener);

         public abstract ImageView getHeadImageView();


    }


    /**
     * Returns the same instance each time, created along with the page.
     */
    public UserCenterVuListenerImpl getUserCenterVuListenerImpl() {
        return userCenterVuListenerImpl;
    }
}
