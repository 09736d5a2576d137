/*
 * Tracks sliding menu pages per Context in static maps and drives them through a SlidingMenuView.
 * Starting a page creates its view once, tags the view with the caller's params and slides it in.
 * The main start also installs a listener, so opening or closing the layout resumes or stops the
 * page mapped to the affected view. A ForResult start records the requesting page under a request
 * code; finishing with that code hides the top menu and calls the requester back once. Pages stay
 * in the maps until destroySlidingMenus runs for their context or for all contexts, which also
 * calls each page's onDestroy.
 */
package com.prileria.layouts.slidingmenu;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/***
 *侧滑菜单管理者
 *
 * 在context的生命周期中控制侧滑菜单。结束周期时调用[destroySlidingMenus]
 *
 */
public class SlidingMenuManager {
    /**
     * Request code to the page that asked for a result; one entry per code, so a second request
     * with the same code replaces the first requester.
     */
    private static Map<String,ISlidingMenuFragment> requestSlidingMenus=new HashMap<>();
    /**
     * Per context, maps each menu view to its page so the open and close listener can find the
     * page from the view it is given.
     */
    private static Map<Context,Map<View,ISlidingMenuFragment>> slidingMenuViews=new HashMap<>();
    /**
     * Per context, pages whose view has already been created, in first-start order; membership
     * decides between onCreateView and getView.
     */
    private static Map<Context,ArrayList<ISlidingMenuFragment>> slidingMenuCategories=new HashMap<>();

    /**
     * 主要的侧滑界面
     * @param me 当前侧滑布局
     * @param params 扩展字段
     * */
    public static void startMainSlidingMenuFragment(final Context context, SlidingMenuView me, ISlidingMenuFragment ofragment, ISlidingMenuListener osl, Object... params){
        //设置分类监听
        ofragment.setSlidingMenuListener(osl);
        //为第一个界面添加事件
        me.setOnSlidingMenuCloseListener(new SlidingMenuView.OnSlidingMenuCloseListener() {
            @Override
            public void onSlidingMenuClose(View view) {
                // The page is looked up when the event fires, so pages started after this listener
                // was set are found too; a view with no page in this context is ignored.
                if (slidingMenuViews.get(context)!=null&&slidingMenuViews.get(context).get(view)!=null) {
                    slidingMenuViews.get(context).get(view).onStop();
                }

            }

            @Override
            public void onSlidingMenuOpen(View view) {
                if (slidingMenuViews.get(context)!=null&&slidingMenuViews.get(context).get(view)!=null) {
                    // getTag returns the params array as a single Object, so the varargs call
                    // wraps it and the page receives that array as params[0].
                    slidingMenuViews.get(context).get(view).onResume(view.getTag());
                }
            }
        });
        startSlidingMenuFragment(context,me,ofragment,params);
    }

    private static void startSlidingMenuFragment(
            Context context, SlidingMenuView me, ISlidingMenuFragment to, Object... params) {
        // Both per-context maps are created on the first start for a context.
        if (!slidingMenuCategories.containsKey(context)) {
            slidingMenuCategories.put(context,new ArrayList<ISlidingMenuFragment>());
        }
        if (!slidingMenuViews.containsKey(context)) {
            slidingMenuViews.put(context,new HashMap<View, ISlidingMenuFragment>());
        }

        View view;
        // The first start in a context calls onCreateView; later starts reuse getView, so a page's
        // view is built once per context until that context is destroyed.
        if (!slidingMenuCategories.get(context).contains(to)) {
            slidingMenuCategories.get(context).add(to);
            view=to.onCreateView(context,me);
        }else {
            view=to.getView();
        }
        if (!slidingMenuViews.get(context).containsKey(view)) {
            slidingMenuViews.get(context).put(view,to);
        }
        // The tag is overwritten on every start, so a later open resumes the page with the params
        // of its latest start.
        view.setTag(params);
        me.showMenu(view);
    }

    /**
     * 下一个侧滑界面
     * @param me 当前侧滑布局
     * @param params 扩展字段
     * */
    public static void startSlidingMenuFragmentForResult(Context context, SlidingMenuView me, ISlidingMenuFragment from, ISlidingMenuFragment to, String requestCode, Object... params) {
        startSlidingMenuFragment(context,me,to,params);
        //缓存请求者【from】，便于返回时回调
        requestSlidingMenus.put(requestCode, from);
    }


    /**
     * 返回上一个页面
     * @param me 当前侧滑布局
     * */
    public static void finishSlidingMenuFragment(SlidingMenuView me, ISlidingMenuFragment slidingMenuFragment) {
        // Only the layout changes here; the hidden page gets onStop through the close listener
        // when one was installed by startMainSlidingMenuFragment.
        me.hideMenu();
    }

    /**
     * 返回上一个页面并回调上一个页面发起者可以传递参数
     * @param me 当前侧滑布局
     * @param params 扩展字段
     * */
    public static void finishSlidingMenuFragmentForResult(SlidingMenuView me, ISlidingMenuFragment slidingMenuFragment, String requestCode, String... params) {
        finishSlidingMenuFragment(me,slidingMenuFragment);
        // A code with no recorded requester only hides the menu; a matched requester gets
        // onSlidingReslut and its entry is removed, so each request is answered at most once.
        if(requestSlidingMenus.containsKey(requestCode)){
            ISlidingMenuFragment from = requestSlidingMenus.get(requestCode);
            from.onSlidingReslut(requestCode, params);//回调影响界面方法
            requestSlidingMenus.remove(requestCode);
        }
    }

    /**
     * 当当前context的生命周期结束时调用
     * */
    public static void destroySlidingMenus(){
        // Every page of every context is destroyed, then all three maps are emptied, pending
        // result requests included.
        for (ArrayList<ISlidingMenuFragment> list : slidingMenuCategories.values()){
            for (ISlidingMenuFragment it:list){
                it.onDestroy();
            }
        }
        slidingMenuCategories.clear();
        requestSlidingMenus.clear();
        slidingMenuViews.clear();
    }

    public static void destroySlidingMenus(Context context){
        ArrayList<ISlidingMenuFragment> list;
        // A context that was never started is ignored; for a known one only its pages are
        // destroyed, and requestSlidingMenus, keyed by code rather than context, keeps its
        // entries.
        if (slidingMenuCategories.containsKey(context)){
            list=slidingMenuCategories.get(context);
            for (ISlidingMenuFragment it:list){
                it.onDestroy();
            }
            slidingMenuViews.remove(context);
            slidingMenuCategories.remove(context);
        }
    }
}
