/*
 * Connects ParameterSettingActivity's annotated fields and its onClick method to views in a
 * layout, and undoes that on unbind. The constructors look up each id in the source view, by
 * default the window's decor view, and fail if a required view is missing or has the wrong type.
 * They also attach debounced listeners to the save view and the two copy rows. The three view
 * fields keep those clickable views so unbind can detach their listeners. unbind may run only
 * once, because it clears target and throws on a second call.
 */
package com.quametix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wfs.widget.MyGridView;
import com.quametix.R;

public class ParameterSettingActivity_ViewBinding implements Unbinder {
  private ParameterSettingActivity target;

  /**
   * Holds the save view so that unbind can remove its listener.
   */
  private View view2131296891;

  private View view2131296564;

  private View view2131296565;

  @UiThread
  public ParameterSettingActivity_ViewBinding(ParameterSettingActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParameterSettingActivity_ViewBinding(final ParameterSettingActivity target, View source) {
    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.itemGridView = Utils.findRequiredViewAsType(source, R.id.item_GridView, "field 'itemGridView'", MyGridView.class);
    target.cbFrom = Utils.findRequiredViewAsType(source, R.id.cb_From, "field 'cbFrom'", CheckBox.class);
    // The save view is both stored in tvSave and wired to onClick, so it is found first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_Save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_Save, "field 'tvSave'", TextView.class);
    view2131296891 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, which limits
    // repeated save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCharacteristiCode = Utils.findRequiredViewAsType(source, R.id.tv_CharacteristiCode, "field 'tvCharacteristiCode'", TextView.class);
    target.tvExtensionCode = Utils.findRequiredViewAsType(source, R.id.tv_ExtensionCode, "field 'tvExtensionCode'", TextView.class);
    target.cbGuolv = Utils.findRequiredViewAsType(source, R.id.cb_Guolv, "field 'cbGuolv'", CheckBox.class);
    // The copy rows have no field in the activity. Only their listeners are set, and they go to
    // the same onClick, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.l_CharacteristiCode, "method 'onClick'");
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_ExtensionCode, "method 'onClick'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParameterSettingActivity target = this.target;
    // target is cleared right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTopTittle = null;
    target.itemGridView = null;
    target.cbFrom = null;
    target.tvSave = null;
    target.tvVersion = null;
    target.tvCharacteristiCode = null;
    target.tvExtensionCode = null;
    target.cbGuolv = null;

    // Removing each listener drops its reference back to the activity.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
  }
}
