package com.ixvino.xstbossos.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 带标题栏的一级页面的presenter：创建VU，把VU的根布局作为自己的视图，并按生命周期驱动它。
 *
 * @param <T> the Vu; it is created with its no-arg constructor
 */
public abstract class BaseBannerOnePagePresenterFragment<T extends BannerOnePageVu> extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyVu.
     */
    protected T vu;

    /**
     * The Vu class. By default it is the Vu type argument found on the way up from the concrete
     * class, e.g. OAMainFragmentVu for {@code LazyLoadingFragment<OAMainFragmentVu>}.
     */
    @SuppressWarnings("unchecked")
    protected Class<T> getVuClass() {
        // The search walks up from the concrete class, so a subclass without type arguments still
        // finds the Vu on a parent. It stops at Object.
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Only a concrete class argument counts. A type variable is skipped and the
                    // search goes on upward.
                    if (arg instanceof Class && BannerOnePageVu.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<T>) arg;
                    }
                }
            }
        }
        // This is reached for a raw subclass that names no Vu; override getVuClass for that case.
        throw new IllegalStateException("No Vu type argument on " + getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // The Vu needs an accessible no-arg constructor. A missing or private one ends in the
            // exception below.
            vu = getVuClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create the Vu of " + getClass().getName(), e);
        }
        vu.init(inflater, container);
        return vu.getView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // vu is non-null here because onCreateView always runs before this.
        vu.onActivityCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyVu();
    }

    protected void onDestroyVu() {
        // Cleared so the destroyed view tree is not held. Any use of vu after this throws
        // NullPointerException.
        vu = null;
    }
}
