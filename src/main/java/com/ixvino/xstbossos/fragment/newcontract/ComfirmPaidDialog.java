/*
 * Shows a fixed list of payment methods in a dialog and reports the one the user taps. onCreate
 * builds six PaidMenthdEntity rows from PaidMethodEnum names and values and hands them to
 * MyAdatper, which inflates one TextView per row. A tap stores the row in paidEntity, passes it to
 * the ISelectDataListener given to the constructor and dismisses the dialog. getPaidEntity returns
 * the last pick, or null before any tap. When the window attaches, adjustWidth sizes it from the
 * screen dimensions.
 */
package com.ixvino.xstbossos.fragment.newcontract;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prileria.android.commonsuperclass.MyBaseAdapter;
import com.prileria.android.commonsuperclass.MyBaseViewHolder;
import com.prileria.android.net.os.JoyeEnvironment;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.datatype.PaidMethodEnum;
import com.ixvino.xstbossos.widget.FixedWidthDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Validate;

public class ComfirmPaidDialog extends FixedWidthDialog {
    private ListView mListView;
    private MyAdatper mAdatper;
    private List<PaidMenthdEntity> mData;
    private ISelectDataListener mSelectDataListener;

    public PaidMenthdEntity getPaidEntity() {
        return paidEntity;
    }

    /**
     * Set on every tap before the listener runs, so a caller can also read the choice through
     * getPaidEntity after the dialog closes.
     */
    private PaidMenthdEntity paidEntity;

    public ComfirmPaidDialog(Context context, ISelectDataListener selectDataListener) {
        super(context, R.style.dialog);
        this.mSelectDataListener = selectDataListener;
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            paidEntity = (PaidMenthdEntity) mAdatper.getItem(position);
            if (mSelectDataListener == null) {
                // Validate.isTrue with a constant false always throws IllegalArgumentException
                // with this message, so a dialog built without a listener fails on the first tap
                // rather than at the call below.
                Validate.isTrue(false, "mSelectDataListener is null", mSelectDataListener);
            }
            // The callback and dismissal happen only for a non-null row; otherwise the dialog
            // stays open.
            if(paidEntity != null) {
                mSelectDataListener.onSureBtnClickListener(paidEntity);
                dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_selecrdatadict);
        mListView = (ListView) findViewById(R.id.listView1);
        mListView.setOnItemClickListener(listener);

        mData = new ArrayList<>();
        mData.add(new PaidMenthdEntity(PaidMethodEnum.cash.name, PaidMethodEnum.cash.value));
        mData.add(new PaidMenthdEntity(PaidMethodEnum.pos.name, PaidMethodEnum.pos.value));
        mData.add(new PaidMenthdEntity(PaidMethodEnum.other_payway.name, PaidMethodEnum.other_payway.value));
        mData.add(new PaidMenthdEntity(PaidMethodEnum.bank_pay.name, PaidMethodEnum.bank_pay.value));
        mData.add(new PaidMenthdEntity(PaidMethodEnum.alipay.name, PaidMethodEnum.alipay.value));
        mData.add(new PaidMenthdEntity(PaidMethodEnum.wechat.name, PaidMethodEnum.wechat.value));

        mAdatper = new MyAdatper(mData);
        mListView.setAdapter(mAdatper);
        // Tapping outside cancels without calling the listener, so paidEntity keeps whatever it
        // held before.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttachedToWindow() {
        // Sizing runs before the base call and needs the adapter set in onCreate, because
        // isUseShortDialog reads its count.
        adjustWidth();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private class MyAdatper extends MyBaseAdapter<PaidMenthdEntity, MyViewHolder> {
        public MyAdatper(List<PaidMenthdEntity> mData) {
            super(mData);
        }

        @Override
        protected MyViewHolder getViewHolder() {
            return new MyViewHolder();
        }

        @Override
        protected View initView(MyViewHolder viewHolder, int position, ViewGroup parent) {
            // The row is inflated against the parent but not attached, so the ListView adds it
            // itself. The cast requires item_select_text's root view to be a TextView.
            final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_text, parent, false);
            viewHolder.bind((TextView) inflate);
            return inflate;
        }

        @Override
        protected void setEntity(MyViewHolder viewHolder, int position, View convertView, PaidMenthdEntity paidMenthdEntity) {
            viewHolder.name.setText(paidMenthdEntity.getPaidName());
        }
    }

    /**
     * 调整宽度为固定宽度
     */
    private void adjustWidth() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Multiplying before dividing truncates only once: a 1080-pixel-wide screen gives 1080 * 4
        // / 5 = 864.
        p.width = JoyeEnvironment.Instance.getScreenWidth() * 4 / 5;
        // Fewer than five rows get 2/7 of the screen height, otherwise 4/7; on a 1400-pixel-high
        // screen that is 400 versus 800 pixels. With all six entries from onCreate counted, the
        // taller case applies.
        if (isUseShortDialog(mListView)) {
            p.height = JoyeEnvironment.Instance.getScreenHeight() * 2 / 7;
        } else {
            p.height = JoyeEnvironment.Instance.getScreenHeight() * 4 / 7;
        }

        dialogWindow.setAttributes(p);
    }

    /**
     * 是否应该使用较短的尺寸
     */
    private boolean isUseShortDialog(ListView listview) {
        ListAdapter adapter = listview.getAdapter();
        return adapter.getCount() < 5;
    }


    private class MyViewHolder extends MyBaseViewHolder {
        private TextView name;

        private void bind(TextView tv_name) {
            name = tv_name;
        }
    }


    public static class PaidMenthdEntity {
        public PaidMenthdEntity(String paidName, String paidId) {
            this.paidName = paidName;
            this.paidId = paidId;
        }

        private String paidName;

        public String getPaidName() {
            return paidName;
        }

        public void setPaidName(String paidName) {
            this.paidName = paidName;
        }

        public String getPaidId() {
            return paidId;
        }

        public void setPaidId(String paidId) {
            this.paidId = paidId;
        }

        private String paidId;
    }

    public interface ISelectDataListener {
        void onSureBtnClickListener(PaidMenthdEntity selectEntity);
    }
}
