/*
 * Shows one return-premium record on a detail screen. The record arrives as a Parcelable extra in
 * the hosting activity's intent and is read when the fragment is created. It is pushed into the
 * view once the view exists, and the back control finishes the hosting activity.
 */
package com.ixvino.xstbossos.fragment.returnPremium;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixvino.xstbossos.entity.ReturnPremiumEntity;
import com.ixvino.xstbossos.fragmentvu.returnPremium.ReturnPremiumDetailVu;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;

public class ReturnPremiumDetailFragment extends BaseBannerOnePagePresenterFragment<ReturnPremiumDetailVu> {
    /**
     * Must match the key the list and search fragments use when they put the record into the
     * intent.
     */
    private static final String KEY_CONTRACT_DETAIL = "key_contract_detail";
    private ReturnPremiumEntity mEntity;

    @Override
    protected Class<ReturnPremiumDetailVu> getVuClass() {
        return ReturnPremiumDetailVu.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEntity =getActivity().getIntent().getParcelableExtra(KEY_CONTRACT_DETAIL);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mEntity != null){
            vu.setDetailData(mEntity);
        }
        initListener();
    }

    private void initListener() {
        vu.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
