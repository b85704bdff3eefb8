/*
 * Called when the user cancels a cancelable loading dialog.
 */
package com.quametix.progress;

/**
 * 功能：弹框取消监听
 */

public interface ProgressCancelListener {
    void onCancelProgress();
}
