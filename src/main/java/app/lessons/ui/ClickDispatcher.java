package app.lessons.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yandex.div.core.view2.errors.ErrorView;
import com.yandex.div.internal.widget.SelectView;
import com.yandex.div.internal.widget.SwitchView;
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

/**
 * One listener serves many click targets. kind picks both the cast applied to target and the
 * action, so the target's type must match its kind.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        switch (kind) {
            case 0:
                ((BackPressCallback) target).handleOnBackPressed();
                return;
            case 1:
                ((BackPressCallback) target).handleOnBackPressed();
                return;
            case 2: {
                ((BackPressCallback) target).handleOnBackPressed();
                return;
            }
            case 3: {
                V2.d_2 holder = (V2.d_2) target;
                EditText editText = holder.i;
                // With no EditText, nothing is cleared and q() is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    holder.q();
                    return;
                }
                return;
            }
            case 4: {
                V2.j_2 holder = (V2.j_2) target;
                holder.u();
                return;
            }
            case 5: {
                V2.v_2 holder = (V2.v_2) target;
                TextView passwordView = holder.f;
                if (passwordView != null) {
                    // The caret is read before the transformation changes and restored afterwards,
                    // so toggling does not move the cursor. A negative value means no selection
                    // and is not restored.
                    int selectionEnd = passwordView.getSelectionEnd();
                    TextView passwordView2 = holder.f;
                    // This toggles the mask: a password mask is removed, and any other method,
                    // including none, is replaced by the mask.
                    if (passwordView2 != null && passwordView2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        holder.f.setTransformationMethod(null);
                    } else {
                        holder.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        holder.f.setSelection(selectionEnd);
                    }
                    holder.q();
                    return;
                }
                return;
            }
            case 6:
                ErrorView.a((ErrorView) target, v);
                return;
            case 7:
                ((com.google.android.material.datepicker.l_2) target).U();
                throw null;
            case 8:
                IntegrationInspectorActivity.d((IntegrationInspectorActivity) target, v);
                return;
            case 9:
                SelectView.j((SelectView) target, v);
                return;
            case 10:
                SwitchView.a((SwitchView) target, v);
                return;
            // Every kind above 10 lands here.
            default:
                OverflowMenuWrapper.a((OverflowMenuWrapper) target, v);
        }
    }
}
