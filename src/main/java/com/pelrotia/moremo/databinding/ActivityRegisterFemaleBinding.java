package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.moremo.R;

/**
 * Binding for activity_register_female (RegisterFemaleActivity, a BaseMVVMActivity screen): the nickname label; the
 * layout binds no variable, so there is nothing to execute.
 */
public class ActivityRegisterFemaleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvInputNick;

  private ActivityRegisterFemaleBinding(@NonNull View root, @NonNull TextView tvInputNick) {
    super((Object) null, root, 0);
    this.tvInputNick = tvInputNick;
  }

  @NonNull
  public static ActivityRegisterFemaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterFemaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_female, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterFemaleBinding bind(@NonNull View root) {
    TextView tvInputNick = root.findViewById(R.id.tv_input_nick);
    if (tvInputNick == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_input_nick));
    }
    return new ActivityRegisterFemaleBinding(root, tvInputNick);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
