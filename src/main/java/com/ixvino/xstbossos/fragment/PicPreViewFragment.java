/*
 * Shows a swipeable full-screen gallery of image paths taken from the host activity's intent,
 * opening at a given index. onCreate reads the list and start position from the intent extras.
 * onCreateView then wires the pager, the back button and the page counter, and builds the adapter.
 * The adapter reads the enclosing fragment's previewItems field directly, so that list must be set
 * before the view is created. Swiping updates the counter text, and tapping any photo slides the
 * top bar out of view or back in.
 */
package com.ixvino.xstbossos.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixvino.xstbossos.R;

import io.github.lijunguan.imgselector.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PicPreViewFragment extends Fragment {

    private ViewPager vp;
    private ImageView backward;
    private TextView currentIndex;
    private View topbar_container;
    private MyPagerAdapter adapter;
    private ArrayList<String> previewItems;
    private int mCurrentPosition;
    public static final String KEY_POS = "key_pos";
    public static final String KEY_PICS = "key_pics";

    /**
     * Tracks whether the top bar is shown; it starts true, so the first tap hides the bar.
     */
    private boolean visible = true;

    /**
     * Keeps the counter text in step with the page the user swipes to.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            setCurrentInfo(position);
        }
    };

    /**
     * Each page's PhotoView gets this listener in instantiateItem, so a tap on any image toggles
     * the bar.
     */
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTabListener = new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float v, float v1) {
            toggleControllerBar();
        }

        public void onOutsidePhotoTap() {

        }
    };

    /**
     * Shows a one-based counter, so position 0 of 5 images reads "1/5". Without a list the count
     * is 0, as in the adapter.
     */
    private void setCurrentInfo(int position) {
        currentIndex.setText((position + 1) + "/" + (previewItems == null ? 0 : previewItems.size()));
    }

    /**
     * Hides the bar by moving it up by its own height, or shows it by moving it back to zero
     * offset, over 300 ms; for example, a 56 px bar animates to translationY -56.
     */
    private void toggleControllerBar() {
        if (!visible) {
            visible = true;
            topbar_container.animate().translationY(0).setDuration(300).start();
        } else {
            visible = false;
            topbar_container.animate().translationY(-topbar_container.getHeight()).setDuration(300).start();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extras are missing, previewItems stays null and the position stays 0, so getCount
        // reports no pages.
        if (getActivity().getIntent().hasExtra(KEY_PICS)) {
            // The extra must hold a serialized ArrayList of strings, since it is cast unchecked.
            previewItems = (ArrayList<String>) getActivity().getIntent().getSerializableExtra(KEY_PICS);
        }
        if (getActivity().getIntent().hasExtra(KEY_POS)) {
            mCurrentPosition = getActivity().getIntent().getIntExtra(KEY_POS, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.c_image_preview, container, false);
        vp = (ViewPager) v.findViewById(R.id.view_pager);
        backward = (ImageView) v.findViewById(R.id.backward);
        currentIndex = (TextView) v.findViewById(R.id.currentIndex);
        topbar_container = v.findViewById(R.id.topbar_container);
        backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        vp.addOnPageChangeListener(onPageChangeListener);

        adapter = new MyPagerAdapter(Glide.with(getContext()), previewItems);
        vp.setAdapter(adapter);
        vp.setCurrentItem(mCurrentPosition);
        // Setting item 0 on a fresh pager does not fire onPageSelected, so the counter is filled
        // in here explicitly.
        setCurrentInfo(mCurrentPosition);

        return v;
    }


    public class MyPagerAdapter extends PagerAdapter {

        private final RequestManager mRequestManager;

        public MyPagerAdapter(RequestManager requestManager, List<String> data) {
            mRequestManager = CommonUtils.checkNotNull(requestManager);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever
            // notifyDataSetChanged is called, instead of reusing the views it holds.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return previewItems == null ? 0 : previewItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the PhotoView itself, as instantiateItem returns the same
            // view it adds.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cast below requires the item layout's root to be a PhotoView.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image_detail, container, false);
            final PhotoView photoDraweeView = (PhotoView) view;
            photoDraweeView.setOnPhotoTapListener(onPhotoTabListener);
            // Loads the image as a bitmap scaled to fit the view, showing a copy at 20% size first
            // while the full image loads.
            mRequestManager.load(previewItems.get(position))
                    .asBitmap()
                    .fitCenter()
                    .thumbnail(0.2f)
                    .into(photoDraweeView);
            container.addView(photoDraweeView);
            return photoDraweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public String getItem(int position) {
            // Throws if previewItems is null, since nothing guards it here.
            return previewItems.get(position);
        }
    }

}
