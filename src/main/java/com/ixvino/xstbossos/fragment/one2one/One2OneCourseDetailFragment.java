/*
 * Shows one one-to-one course's details and its signature image, fetched by a course id that the
 * host activity's intent supplies. Once the activity exists, the back, signature-image and sign
 * buttons are wired, and then a LoadingHandler is built whose server call asks for that course.
 * When the load completes, the course is stored and its signature string is put into base64. The
 * signature moves between screens through the shared Base64StrHolder instance: it is written there
 * before the viewer opens, and read back when the palette screen returns RESULT_OK.
 */
package com.ixvino.xstbossos.fragment.one2one;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.prileria.android.utils.StringUtils;
import com.prileria.android.utils.TaskUtils;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.activity.PaletteActivity;
import com.ixvino.xstbossos.activity.PicRotateActivity;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.entity.One2OneCourseDetailEntity;
import com.ixvino.xstbossos.entity.One2OneCourseEntity;
import com.ixvino.xstbossos.fragmentvu.one2one.One2OneCourseDetailFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.Base64StrHolder;
import com.ixvino.xstbossos.utils.LoadingHandler;

import rx.Observable;

public class One2OneCourseDetailFragment extends LazyLoadingFragment<One2OneCourseDetailFragmentVu> implements LoadingHandler.OnRefreshistener<CommonResponse<One2OneCourseEntity>> {

    /**
     * Intent extra key for the course id; One2OneManagerFragment also uses it when opening either
     * detail screen.
     */
    public static final String KEY_REQUESTCODE_COURSEID = "key_requestcode_courseid";
    /**
     * Request code for the palette screen; onActivityResult matches it before reading the new
     * signature.
     */
    public static final int REQUESTKEY_SIGN_NAME = 0x10;
    private One2OneCourseDetailEntity entity;
    private LoadingHandler<CommonResponse<One2OneCourseEntity>> handler;
    private String courseId;
    /**
     * Signature currently shown: first taken from the loaded course, then replaced after a
     * successful signing, and handed to the rotate viewer on tap.
     */
    private String base64;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, courseId stays null and that null is what the server call sends.
        if (getActivity().getIntent().hasExtra(KEY_REQUESTCODE_COURSEID)) {
            courseId = getActivity().getIntent().getStringExtra(KEY_REQUESTCODE_COURSEID);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vu.ctbBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        vu.signPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PicRotateActivity.class);
                // The signature goes to the viewer through the shared holder, not as an intent
                // extra; it is still null if the course has not loaded and nothing was signed.
                Base64StrHolder.getIns().setBase64Str(base64);
                intent.putExtra("key_backgroundcolor", getContext().getResources().getColor(R.color.white));
                startActivity(intent);
            }
        });
        vu.toSignName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PaletteActivity.class);
                intent.putExtra("key_courseid", courseId);
                // A result is requested so onActivityResult can pick up the signature the palette
                // screen leaves in the holder.
                startActivityForResult(intent, REQUESTKEY_SIGN_NAME);
            }
        });
        loadData();
    }

    private void loadData() {
        // The handler is built only once; later calls reuse it, and its callback reads courseId at
        // call time.
        if (handler == null) {
            LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(1);
            handler = new LoadingHandler.Builder<CommonResponse<One2OneCourseEntity>>()
                    .setIProgressListener(iProgressViewAware)
                    .setOnRefreshListener(this)
                    .setPageNumHolder(pageNumHolder)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonResponse<One2OneCourseEntity>>() {
                        @Override
                        public Observable<CommonResponse<One2OneCourseEntity>> onCallServer() {
                            return Retrofitter.getIns().getProxy().getCourseById(AppHelper.getIUser().getToken(), courseId, false);
                        }
                    })
                    .build(this);
        }
        handler.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTKEY_SIGN_NAME) {
                // Only a non-empty holder value replaces the signature, so an empty result keeps
                // the previous one on screen.
                if (!StringUtils.isEmpty(Base64StrHolder.getIns().getBase64Str())) {
                    base64 = Base64StrHolder.getIns().getBase64Str();
                    vu.setSignPic(base64);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }

    @Override
    public void onRefreshComplete(CommonResponse<One2OneCourseEntity> response) {
        // The loaded signature becomes base64, so the viewer can show the saved signature before
        // any new signing.
        entity = response.getData().getCourseVo();
        base64 = entity.getSignName();
        vu.setEntity(response.getData().getCourseVo());
    }

    @Override
    public void onLoadComplete(CommonResponse<One2OneCourseEntity> response) {

    }

}
