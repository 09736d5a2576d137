/*
 * Shows one text string passed in the host activity's intent, and closes the activity when the
 * text is tapped. Text narrower than the screen is centred; wider text keeps the layout's own
 * gravity.
 */
package com.ixvino.xstbossos.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prileria.android.net.os.JoyeEnvironment;
import com.ixvino.xstbossos.R;

public class TextWatchFragment extends Fragment {
    public static final String KEY_TEXT = "key_text";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.f_textwatch_layout, container, false);
        TextView tv = (TextView) (view.findViewById(R.id.tv_1));
        // Without the extra, the view keeps whatever text the layout defines.
        if (getActivity().getIntent().hasExtra(KEY_TEXT)) {
            tv.setText(getActivity().getIntent().getStringExtra(KEY_TEXT));
            // measureText gives the single-line pixel width of the text, so a 300 px line on a
            // 1080 px wide screen is centred.
            if (tv.getPaint().measureText(tv.getText().toString()) < JoyeEnvironment.Instance.getScreenWidth()) {
                tv.setGravity(Gravity.CENTER);
            }
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        return view;
    }
}
