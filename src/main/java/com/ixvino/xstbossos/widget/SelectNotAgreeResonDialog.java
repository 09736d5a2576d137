/*
 * A multi-select dialog that lists the options returned for the REJECT_REASON key and reports the
 * chosen ones. The first show with no cached rows requests the options, parses the returned JSON
 * object into entities held in mData, and redraws. Tapping a row toggles it in mSelectedData. The
 * confirm button commits that list into mSelectedDataTemp and hands it to the listener. Every
 * dismiss copies mSelectedDataTemp back into mSelectedData, so toggles made without confirming are
 * dropped. The window is 4/5 of the screen wide, and its height follows the row count.
 */
package com.ixvino.xstbossos.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prileria.android.commonsuperclass.MyBaseAdapter;
import com.prileria.android.commonsuperclass.MyBaseViewHolder;
import com.prileria.android.net.os.JoyeEnvironment;
import com.prileria.android.utils.StringUtils;
import com.prileria.android.utils.TaskUtils;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.entity.TongJiLevelEntity;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.RetrofitErrorType;
import com.ixvino.xstbossos.retrofit.http.RetrofitExcutor;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class SelectNotAgreeResonDialog extends Dialog{

    /**
     * Receives mSelectedData itself, not a copy, so later toggles and dismiss calls in this dialog
     * change the list the caller holds.
     */
    public interface ISelectDataListener{
        /**
         * 确定选定的操作
         * @param dataDict 选中的数据列表
         */
        void onSureBtnClickListener(List<TongJiLevelEntity.LevelEntity> dataDict);
    }

    private ISelectDataListener mSelectDataListener;
    private ListView mListView;
    private TextView nullText;
    private MyAdatper mAdatper;
    private Button comfirmBtn;
    /**
     * The adapter wraps this very list, so new rows appear by clearing and refilling it and then
     * notifying the adapter. It survives across shows, so a later show skips the request.
     */
    private List<TongJiLevelEntity.LevelEntity> mData = new ArrayList<>();
    /**
     * The working selection, possibly unconfirmed. Membership is tested with List.contains, so
     * matching rows depends on the entity's equals.
     */
    private List<TongJiLevelEntity.LevelEntity> mSelectedData = new ArrayList<>();
    /**
     * The last committed selection, which dismiss restores into mSelectedData.
     */
    private List<TongJiLevelEntity.LevelEntity> mSelectedDataTemp = new ArrayList<>();
    private Subscription excute;

    public SelectNotAgreeResonDialog(Context context, ISelectDataListener selectDataListener) {
        super(context, R.style.dialog);
        mSelectDataListener = selectDataListener;
    }

    private View.OnClickListener comfirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This must run before dismiss: dismiss copies temp back into mSelectedData, so
            // committing first turns that restore into a no-op and the toggles survive.
            mSelectedDataTemp.clear();
            mSelectedDataTemp.addAll(mSelectedData);
            dismiss();
            if (mSelectDataListener != null) {
                mSelectDataListener.onSureBtnClickListener(mSelectedData);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_selecrdatadict_multi);
        mListView = (ListView) findViewById(R.id.listView1);
        mListView.setOnItemClickListener(listener);
        nullText = (TextView) findViewById(R.id.tv_1);
        comfirmBtn = (Button) findViewById(R.id.btn_comfirm);
        comfirmBtn.setOnClickListener(comfirmClickListener);
        // The empty view starts visible; show then decides which view is shown and what text it
        // holds.
        nullText.setVisibility(View.VISIBLE);
        mAdatper = new MyAdatper(mData);
        mListView.setAdapter(mAdatper);
        setCanceledOnTouchOutside(true);
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TongJiLevelEntity.LevelEntity selectedEntity = (TongJiLevelEntity.LevelEntity) mAdatper.getItem(position);
            if(selectedEntity != null) {
                // Tapping toggles the row: a selected entity is removed, an unselected one is
                // added, and notifyData redraws the marks.
                if(mSelectedData.contains(selectedEntity)) {
                    mSelectedData.remove(selectedEntity);
                } else {
                    mSelectedData.add(selectedEntity);
                }
                notifyData();
            }
        }
    };

    /**
     * Picks the empty view or the list from the size of mData and sets the message even when it is
     * hidden. It also refreshes the rows and resizes the window, because the height depends on the
     * row count.
     */
    private void notifyData(int nullTextStr) {
        if (mData.size() == 0) {
            nullText.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            nullText.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
        nullText.setText(nullTextStr);
        mAdatper.notifyDataSetChanged();
        adjustWidth();
    }

    private void notifyData() {
        notifyData(R.string.data_null);
    }

    private void loadReasonData(){
        TaskUtils.stop(excute);
        // Stopping the earlier subscription first means only the newest request can deliver to
        // levelData.
        excute = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().getSelectOption(AppHelper.getIUser().getToken(), "REJECT_REASON"), levelData);
    }


    ObserverImpl<CommonResponse<String>> levelData = new ObserverImpl<CommonResponse<String>>(){

        @Override
        protected void onSuccess(CommonResponse<String> result) {
            if(result != null && result.isSuccess() && result.getData() != null){
                mData.clear();
                Gson gson = new Gson();
                // The data is a JSON object string, and each entry with a non-empty key becomes
                // one entity built from its key and value. For example, {"a":"Late","":"x"} yields
                // one row.
                Map<String,String> map = gson.fromJson(result.getData(), Map.class);
                for(Map.Entry<String, String> entry: map.entrySet()){
                    if(!StringUtils.isEmpty(entry.getKey())) {
                        mData.add(new TongJiLevelEntity.LevelEntity(entry.getKey(), entry.getValue()));
                    }
                }
                notifyData();
            } else if (nullText != null) {
                notifyData(result != null && result.isSuccess() ? R.string.data_null : R.string.error_happened);
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            if(nullText != null){
                // Only the text changes; show has already made the empty view visible and hidden
                // the list.
                nullText.setText(R.string.error_happened);
            }
        }
    };

    /**
     * Keeps the caller's list itself as the working selection and records a copy of it as
     * committed. Because dismiss clears and refills this list, the caller's list is changed by it.
     */
    public void setmSelectedData(List<TongJiLevelEntity.LevelEntity> mSelectedData) {
        this.mSelectedData = mSelectedData;
        mSelectedDataTemp.clear();
        mSelectedDataTemp.addAll(mSelectedData);
    }

    @Override
    public void onAttachedToWindow() {
        // The window is sized before the base class attaches it, so the first layout already uses
        // these dimensions.
        adjustWidth();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        TaskUtils.stop(excute);
        super.onDetachedFromWindow();
    }

    private void adjustWidth(){
        Window dialogWindow = this.getWindow();
        // Width is 4/5 of the screen, and height is 2/7 with fewer than five rows or 4/7
        // otherwise. The multiplication comes first, so on a 1080x1920 screen three rows give 864
        // by 548 and six rows give 864 by 1097.
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = JoyeEnvironment.Instance.getScreenWidth() * 4 / 5;
        if(isUseShortDialog(mListView)){
            p.height = JoyeEnvironment.Instance.getScreenHeight() * 2 / 7;
        } else {
            p.height = JoyeEnvironment.Instance.getScreenHeight() * 4 / 7;
        }
        dialogWindow.setAttributes(p);
    }

    private boolean isUseShortDialog(ListView listview){
        ListAdapter adapter = listview.getAdapter();
        // The count comes from the adapter, so it reflects mData as of the last notify.
        return adapter.getCount() < 5;
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the views exist before the branches below
        // use them.
        super.show();
        // Cached rows are shown without a request; otherwise the loading text is shown until
        // levelData answers.
        if(!mData.isEmpty()){
            nullText.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mAdatper.notifyDataSetChanged();
            adjustWidth();
        } else {
            nullText.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            nullText.setText(R.string.tab_loading);
            loadReasonData();
        }
    }


    @Override
    public void dismiss() {
        // This runs on every dismissal, confirmed or not, and resets the working selection to the
        // last committed one.
        mSelectedData.clear();
        mSelectedData.addAll(mSelectedDataTemp);
        super.dismiss();
    }

    class MyViewHolder extends MyBaseViewHolder {

        @Bind(R.id.menu_item_txt)
        TextView menuItemTxt;

        @Bind(R.id.menu_item_value)
        TextView menuItemValue;

        public void bind(View view) {
            // Fills both fields through the view binder for this holder.
            ButterKnife.bind(this, view);
        }
    }

    private class MyAdatper extends MyBaseAdapter<TongJiLevelEntity.LevelEntity,
            MyViewHolder>{

        public MyAdatper(List<TongJiLevelEntity.LevelEntity> mData) {
            super(mData);
        }

        @Override
        protected MyViewHolder getViewHolder() {
            return new MyViewHolder();
        }

        @Override
        protected View initView(MyViewHolder myViewHolder, final int position, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smf_info_item_layout, parent, false);
            myViewHolder.bind(view);
            return view;
        }

        @Override
        protected void setEntity(MyViewHolder myViewHolder, int position, View convertView,
                                 TongJiLevelEntity.LevelEntity levelEntity) {
            myViewHolder.menuItemTxt.setText(levelEntity.getValue());
            // menuItemValue is visible only on selected rows and is re-evaluated on each toggle
            // through notifyDataSetChanged.
            if(mSelectedData.contains(levelEntity)){
                myViewHolder.menuItemValue.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.menuItemValue.setVisibility(View.GONE);
            }
        }
    }


}
