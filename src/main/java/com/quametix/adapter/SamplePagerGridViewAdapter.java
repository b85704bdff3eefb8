/*
 * Pages through a list of image paths as zoomable PhotoViews inside a popup gallery. Paths
 * containing a storage, sdcard or mnt segment are loaded from local files, and all other paths go
 * through the image loader. Tapping a photo starts an AnimatorSet whose end or cancel dismisses
 * the popup, unless the animation flag is "1". The shared download button saves the image at the
 * static mIndex, which setPosition and page-change listeners keep current. setPopView must be
 * called before the first page is created, because instantiateItem and getScaleFinalBounds read
 * the views it stores.
 */
package com.quametix.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.wfs.util.HackyViewPager;
import com.quametix.R;
import com.quametix.util.ImageLodingUtil;
import com.quametix.util.LoadLocalImageUtil;
import com.quametix.util.URLs;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class SamplePagerGridViewAdapter extends PagerAdapter {

    private List<String> picPathList = new ArrayList<>();
    private Animator mCurrentAnimator;
    private int mShortAnimationDuration = 300;
    private Context mContext = null;
    /**
     * Static, so every instance and every listener shares one index; the download button reads it
     * instead of a page position.
     */
    public static int mIndex;
    /**
     * finalBounds, fitScale and lastScale are written only by getScaleFinalBounds.
     */
    Rect finalBounds;
    float fitScale;
    float lastScale;
    HackyViewPager viewPager;
    private String mFlag = null;
    private View popGalleryView = null;
    private PopupWindow popupWindow = null;
    private ImageView image_down;


    public SamplePagerGridViewAdapter(Context context, List<String> picPathList,
                                      PopupWindow popupWindow, HackyViewPager viewPager) {
        mContext = context;
        this.popupWindow = popupWindow;
        this.viewPager = viewPager;
        this.picPathList = picPathList;
    }

    public void setAnimationFlag(String flag) {
        mFlag = flag;
    }

    public void setPosition(int position) {
        // Writes the shared static index through the instance.
        this.mIndex = position;
    }

    public void setPopView(View popView) {
        popGalleryView = popView;
        // image_down is one button for the whole popup; every page creation below reattaches its
        // click listener.
        image_down = (ImageView) popGalleryView.findViewById(R.id.image_down);

    }


    @Override
    public int getCount() {
        return this.picPathList.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {

        PhotoView photoView = new PhotoView(container.getContext());
        String imgUrl = picPathList.get(position);

        // Paths are classified by substring only. Local files hide the download button, because
        // they are already on the device.
        if (imgUrl.contains("storage/") || imgUrl.contains("sdcard/")
                || imgUrl.contains("mnt/")) {
            image_down.setVisibility(View.GONE);
            LoadLocalImageUtil.getInstance().displayFromSDCard(mContext, imgUrl, photoView);

        } else {
            if (imgUrl.startsWith("http")) {
                ImageLodingUtil.getInstance(mContext).setImageLoaderUri(
                        imgUrl, photoView);
            } else {
                ImageLodingUtil.getInstance(mContext).setImageLoaderUri(
                        imgUrl, photoView);
            }

        }
        // The page view is added at wrap-content size and returned, so destroyItem and
        // isViewFromObject work on the PhotoView itself.
        container.addView(photoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With flag "1" a tap only cancels a running animator, so the popup stays open.
        if (mFlag != null && mFlag.equals("1")) {
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @SuppressLint("NewApi")
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (mCurrentAnimator != null) {
                        mCurrentAnimator.cancel();
                    }
                }

            });
        } else {
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @SuppressLint("NewApi")
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (mCurrentAnimator != null) {
                        mCurrentAnimator.cancel();
                    }
                    // The computed bounds are stored in fields, and the boolean result is ignored
                    // here.
                    getScaleFinalBounds(position);
                    AnimatorSet set = new AnimatorSet();
                    // End and cancel take the same steps: clear the pager animation, drop the
                    // animator reference and dismiss the popup, so a cancelled tap closes the
                    // gallery as well.
                    set.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            viewPager.clearAnimation();
                            mCurrentAnimator = null;
                            popupWindow.setFocusable(false);
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            viewPager.clearAnimation();
                            mCurrentAnimator = null;
                            popupWindow.setFocusable(false);
                            popupWindow.dismiss();
                        }
                    });
                    set.start();
                    // The set is stored after start so a later tap can cancel it, which reaches
                    // onAnimationCancel and dismisses the popup.
                    mCurrentAnimator = set;
                }
            });
        }


        // Reset on every page creation, and the last listener set wins; it reads mIndex rather
        // than position, so it follows the selected page, not the page that set it.
        image_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String img_down_Url = picPathList.get(mIndex);
                if (img_down_Url.startsWith("http")) {
                    ImageLodingUtil.downLoadImage(img_down_Url, mContext);

                } else {
                    // Relative paths are prefixed with the server host before downloading.
                    ImageLodingUtil.downLoadImage(URLs.getHost()+img_down_Url, mContext);

                }

            }
        });

        // Another listener is added each time a page is created; all of them write the same static
        // index, so they agree.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                mIndex = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the PhotoView returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A page view is its own key object, so identity is the match.
        return arg0 == arg1;
    }

    /**
     * Compares aspect ratios and widens finalBounds along one axis until it matches the
     * container's aspect ratio, storing the scale in fitScale and lastScale. Example: bounds
     * 100x50 and a 400x100 container give 4 > 2, so extend horizontally: scale = 50/100 = 0.5,
     * width = 0.5*400 = 200, delta = (200-100)/2 = 50, giving bounds 200x50. It always returns
     * true.
     */
    public boolean getScaleFinalBounds(int position) {
        finalBounds = new Rect();
        Rect containerBounds = new Rect();
        Point globalOffset = new Point();
        // Take the container view's global visible rectangle and use its
        // offset as the origin for both rectangles.
        View containerView = popGalleryView.findViewById(R.id.container);
        containerView.getGlobalVisibleRect(containerBounds, globalOffset);
        // Shifting both rectangles by the negative global offset puts the container's top-left
        // corner at the origin, so the two share a coordinate space.
        finalBounds.offset(-globalOffset.x, -globalOffset.y);
        containerBounds.offset(-globalOffset.x, -globalOffset.y);
        // Widen finalBounds to the container's aspect ratio ("center crop")
        // and remember the scaling factor.
        float startScale;
        if ((float) containerBounds.width() / containerBounds.height()
                > (float) finalBounds.width() / finalBounds.height()) {
            // Extend horizontally
            startScale = (float) finalBounds.height() / containerBounds.height();
            fitScale = startScale;
            float startWidth = startScale * containerBounds.width();
            float deltaWidth = (startWidth - finalBounds.width()) / 2;
            // Compound assignment of a float to an int Rect field truncates, so odd deltas lose
            // their fraction on each side.
            finalBounds.left -= deltaWidth;
            finalBounds.right += deltaWidth;
        } else {
            // Extend vertically
            startScale = (float) finalBounds.width() / containerBounds.width();
            fitScale = startScale;
            float startHeight = startScale * containerBounds.height();
            float deltaHeight = (startHeight - finalBounds.height()) / 2;
            finalBounds.top -= deltaHeight;
            finalBounds.bottom += deltaHeight;
        }
        // lastScale starts out equal to the fit scale after every recomputation.
        lastScale = fitScale;
        return true;
    }
}
