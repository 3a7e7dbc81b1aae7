/*
 * Shows one remote image at full height in a zoomable PhotoView. setUrl loads the image through
 * Glide with a half-size thumbnail first, and hides the progress bar once loading succeeds or
 * fails. A tap on the photo, on the view around it, or on the root view dismisses the popup.
 */
package com.bravatra.xindui.pw;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bravatra.xindui.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageWatcherPw extends BasePopupWindow {

    private ProgressBar mProgressBar;
    private PhotoView mPhotoView;

    public ImageWatcherPw(Context context) {
        super(context);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mPhotoView = (PhotoView) findViewById(R.id.photoView);
        // Photo taps report points inside the image and view taps report points anywhere on the
        // view; both close the popup.
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dismiss();
            }
        });
        mPhotoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                dismiss();
            }
        });
        // Fills the parent's height so the image area covers the screen vertically.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.pw_image_watcher;
    }

    /**
     * Neither listener shows the progress bar again, so a second setUrl call has no loading
     * indicator.
     */
    public void setUrl(String url) {
        Glide.with(mContext)
                .load(url)
                .thumbnail(0.5f)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String url, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide apply its default handling.
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide put the drawable into mPhotoView itself.
                        return false;
                    }
                })
                .into(mPhotoView);
    }

    /**
     * Centres the popup over the given view.
     */
    public void show(View view) {
        this.show(view, Gravity.CENTER);
    }
}
