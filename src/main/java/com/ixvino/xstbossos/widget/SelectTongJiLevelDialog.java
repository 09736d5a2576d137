/*
 * A single-choice dialog of levels fetched from the contract-bonus level request. The request runs
 * on show when no rows are cached, or earlier through preLoadData. A successful response fills
 * mData, keeps the whole response in pCheckedDataDict, and, if its default level id matches a row,
 * reports that row at once. Tapping a row stores it as selectedEntity, passes it with the response
 * to the listener, and closes the dialog. View updates wait on isCreated, because responses can
 * arrive before onCreate.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prileria.android.commonsuperclass.MyBaseAdapter;
import com.prileria.android.commonsuperclass.MyBaseViewHolder;
import com.prileria.android.net.os.JoyeEnvironment;
import com.prileria.android.utils.CollectionUtils;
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

import rx.Subscription;

public class SelectTongJiLevelDialog extends Dialog{

    /**
     * Called both on a tap and when a response's default level matches a row, so the caller may
     * receive a selection without any tap.
     */
    public interface ISelectDataListener{
        /**
         * 确定选定的操作
         * @param dataDict 包含所有数据的类
         */
        void onSureBtnClickListener(TongJiLevelEntity dataDict, TongJiLevelEntity.LevelEntity selectedEntity);
    }

    private ISelectDataListener mSelectDataListener;
    private ListView mListView;
    private TextView mTextView;
    private TextView nullText;

    private MyAdatper mAdatper;
    private List<TongJiLevelEntity.LevelEntity> mData = new ArrayList<>();
    /**
     * Holds the last response that carried levels; it is null until one arrives.
     */
    private TongJiLevelEntity pCheckedDataDict;
    private Subscription excute;
    /**
     * Set at the end of onCreate. Response handling skips every view update until then, because
     * the views are still null.
     */
    private boolean isCreated;

    /**
     * The last level chosen, either by a tap or by the default level of a response.
     */
    private TongJiLevelEntity.LevelEntity selectedEntity;

    public SelectTongJiLevelDialog(Context context, ISelectDataListener selectDataListener) {
        super(context, R.style.dialog);
        mSelectDataListener = selectDataListener;
    }

    public TongJiLevelEntity.LevelEntity getSelectedEntity() {
        return selectedEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_selecrdatadict);
        mListView = (ListView) findViewById(R.id.listView1);
        mListView.setOnItemClickListener(listener);
        mTextView = (TextView) findViewById(R.id.dialog_textview);
        nullText = (TextView) findViewById(R.id.tv_1);
        nullText.setVisibility(View.VISIBLE);
        mAdatper = new MyAdatper(mData);
        mListView.setAdapter(mAdatper);
        setCanceledOnTouchOutside(true);
        isCreated = true;
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The chosen row is stored even when there is no listener; in that case the dialog
            // stays open.
            selectedEntity = (TongJiLevelEntity.LevelEntity) mAdatper.getItem(position);
            if(mSelectDataListener != null
                    && selectedEntity != null){
                mSelectDataListener.onSureBtnClickListener(pCheckedDataDict, selectedEntity);
                dismiss();
            }
        }
    };

    /**
     * A null list keeps the current rows and only switches the views, which the failure branch
     * relies on. A non-null list replaces mData's contents.
     */
    private void notifyData(List<TongJiLevelEntity.LevelEntity> data, int nullTextStr) {
        if(data != null){
            mData.clear();
            mData.addAll(data);
        }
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

    private void notifyData(List<TongJiLevelEntity.LevelEntity> data) {
        notifyData(data, R.string.data_null);
    }

    private void loadTongjiLevelData(){
        TaskUtils.stop(excute);
        excute = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().getTongJiLevelByContractBonus(AppHelper.getIUser().getToken()), levelData);
    }

    /**
     * Sends the same request as the one made on show, but can be called before the dialog is
     * shown. The default level can then be reported early, and a later show uses the cached rows.
     */
    public void preLoadData(){
        TaskUtils.stop(excute);
        excute = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().getTongJiLevelByContractBonus(AppHelper.getIUser().getToken()), levelData);
    }

    ObserverImpl<CommonResponse<TongJiLevelEntity>> levelData = new ObserverImpl<CommonResponse<TongJiLevelEntity>>(){

        @Override
        protected void onSuccess(CommonResponse<TongJiLevelEntity> result) {
            // Empty level lists leave the previous data and selection; the empty view then says
            // there is no data, or that an error happened.
            if(result != null && result.isSuccess() && result.getData() != null && !CollectionUtils.isEmpty(result.getData().getData())){
                mData.clear();
                mData.addAll(result.getData().getData());
                pCheckedDataDict = result.getData();
                // Before onCreate only the data is kept; show later displays it from mData.
                if (isCreated) {
                    notifyData(result.getData().getData());
                }
                if(!StringUtils.isEmpty(result.getData().getDefaultLevel())){
                    for(TongJiLevelEntity.LevelEntity entity: result.getData().getData()) {
                        // Only the first row whose id equals the default level is reported, and
                        // the dialog is not dismissed.
                        if (entity.getId().equals(result.getData().getDefaultLevel())) {
                            selectedEntity = entity;
                            if (mSelectDataListener != null) {
                                mSelectDataListener.onSureBtnClickListener(pCheckedDataDict, selectedEntity);
                            }
                            break;
                        }
                    }
                }
            } else if (isCreated) {
                // A failed or empty response keeps the rows, and it shows the no-data text if the
                // call succeeded or the error text if it did not.
                notifyData(null, result != null && result.isSuccess() ? R.string.data_null : R.string.error_happened);
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            if(nullText != null){
                // Only the message changes; the loading view that show made visible stays in
                // place.
                nullText.setText(R.string.error_happened);
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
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
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, on a 1080x1920 screen four rows give 864 by 548, and five or more give 864
        // by 1097.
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
        return adapter.getCount() < 5;
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the views exist before they are used
        // below.
        super.show();
        if(!mData.isEmpty()){
            nullText.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mAdatper.notifyDataSetChanged();
            adjustWidth();
        } else {
            nullText.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            nullText.setText(R.string.tab_loading);
            loadTongjiLevelData();
        }
    }

    private class MyViewHolder extends MyBaseViewHolder {
        TextView tv;

        public void bind(View view) {
            // The root view of the item layout is cast to TextView directly, so that layout's root
            // must be a TextView.
            tv = (TextView) view;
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_text, parent, false);
            myViewHolder.bind(view);
            return view;
        }

        @Override
        protected void setEntity(MyViewHolder myViewHolder, int position, View convertView,
                                 TongJiLevelEntity.LevelEntity levelEntity) {
            myViewHolder.tv.setText(levelEntity.getValue());
        }
    }


}
