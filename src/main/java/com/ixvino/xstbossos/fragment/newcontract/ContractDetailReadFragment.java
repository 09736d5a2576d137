/*
 * Shows a read-only view of one contract passed in through the hosting activity's intent. onCreate
 * pulls the ContractListItemEntity from the KEY_READ_CONTRACT extra. onActivityCreated, once vu
 * exists, hands the entity to the view and makes the back button finish the activity.
 */
package com.ixvino.xstbossos.fragment.newcontract;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixvino.xstbossos.entity.ContractListItemEntity;
import com.ixvino.xstbossos.fragmentvu.newcontract.ContractDetailReadFragmentVu;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;

public class ContractDetailReadFragment extends BaseBannerOnePagePresenterFragment<ContractDetailReadFragmentVu> {
    public static final String KEY_READ_CONTRACT = "key_read_contract";

    @Override
    protected Class<ContractDetailReadFragmentVu> getVuClass() {
        return ContractDetailReadFragmentVu.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, entity stays null and the view is left unfilled.
        if (getActivity().getIntent().hasExtra(KEY_READ_CONTRACT)) {
            entity = (ContractListItemEntity) getActivity().getIntent().getSerializableExtra(KEY_READ_CONTRACT);
        }
    }

    private ContractListItemEntity entity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (entity != null) {
            vu.setEntity(entity);
        }

        vu.ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
