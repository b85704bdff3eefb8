/*
 * Base for the app's fragments, holding the content view, a progress dialog, a reused toast,
 * status-bar styling and Umeng analytics calls. The final onCreateView stores the inflater and
 * container, then runs the onCreateView(Bundle) hook, where a subclass calls setContentView to
 * inflate its layout and bind its annotated fields; the view set there is returned to the
 * framework. mContext is the hosting activity captured in onCreate, and the dialog, toast and
 * analytics calls all use it. onDestroyView drops the view, inflater and container and destroys
 * the immersion bar.
 */
package com.quametix.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.wfs.util.StringUtils;
import com.quametix.R;
import com.quametix.progress.ProgressCancelListener;
import com.quametix.view.MyDialogView;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment implements View.OnClickListener,ProgressCancelListener {
    public static final String TAG = "BaseFragment";
    /**
     * Created on the first showProgressDialog call and reused afterwards, so the message of later
     * calls does not change its text.
     */
    Dialog progressDialog;
    /**
     * One Toast shared by both toast methods, so each new message replaces the previous view; it
     * is cancelled in onStop.
     */
    Toast toast;
    protected ImmersionBar immersionBar;
    private View contentView;
    private Context mContext;
    /**
     * inflater and container hold values only while onCreateView runs and are nulled in
     * onDestroyView, so setContentView(Object, int) works only from inside the hook.
     */
    private LayoutInflater inflater;
    private ViewGroup container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Turns off Umeng's automatic activity duration tracking; the onResume and onPause calls
        // below report this fragment's sessions instead.
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        // If the hook never called setContentView, the framework's default view is returned.
        if (contentView != null) {
            return contentView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * The base hook only applies the status bar styling, so an override that skips super gets no
     * immersion bar.
     */
    protected void onCreateView(Bundle savedInstanceState) {
        if (isImmersionEnabled())
            initImmersionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (toast != null)
            toast.cancel();
    }


    @Override
    public void onCancelProgress() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        container = null;
        inflater = null;
        // immersionBar stays null when isImmersionEnabled returned false, hence the check.
        if (immersionBar != null)
            immersionBar.destroy();
    }

    @Override
    public void onClick(View v) {
    }

    protected boolean isImmersionEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        // Applies keyboard adjustment on, KitKat navigation bar handling off and a non-dark status
        // bar font to this fragment.
        immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Returns the hosting activity captured in onCreate, not the application object, and null
     * before onCreate.
     */
    public Context getApplicationContext() {
        return mContext;
    }

    public void setContentView(Object fragment, int resId) {
        // The inflated root is cast to ViewGroup, so a layout whose root is not a ViewGroup throws
        // ClassCastException; attach is false because the framework adds the returned view itself.
        setContentView(fragment, (ViewGroup) inflater.inflate(resId, container, false));
    }

    public void setContentView(Object fragment, View view) {
        contentView = view;
        // ButterKnife picks the binding class from the runtime class of this, so a subclass's
        // @BindView fields are filled here and cannot be read before this call.
        ButterKnife.bind(this, contentView);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Finds and returns the view with the given id, or null if no such view
     * exists.
     *
     * @param id The id of the desired view
     * @return The view object associated with the given id, or null if none
     * found.
     */

    public View findViewById(int id) {
        // contentView is set only from setContentView until onDestroyView; outside that window
        // lookups return null.
        if (contentView != null) return contentView.findViewById(id);
        return null;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child manager field by reflection once
            // detached; if that field is not found or not writable, the error is rethrown as a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = MyDialogView.createLoadingDialog(mContext, msg);
            progressDialog.setCancelable(true);
        }
        // Any exception from show is printed and swallowed, so a failed display does not reach the
        // caller.
        try {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        // cancelable takes effect only when the dialog is first created.
        if (progressDialog == null) {
            progressDialog = MyDialogView.createLoadingDialog(mContext, msg);
            progressDialog.setCancelable(cancelable);
        }
        try {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelProgressDialog() {
        // Dismisses without clearing the field, so the next request shows the same dialog again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showToast(String message) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.common_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_text);
        textView.setText(message);
        if (toast == null)
            toast = new Toast(mContext);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        // An empty message still rebinds the toast view but shows nothing.
        if (!StringUtils.isEmpty(message))
            toast.show();
    }

    protected void showToastRes(int resId) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.common_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_text);
        // Unlike showToast, the text comes from a string resource and is shown without an empty
        // check.
        textView.setText(getResources().getString(resId));
        if (toast == null)
            toast = new Toast(mContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }


}
