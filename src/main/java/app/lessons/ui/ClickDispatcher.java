/*
 * Routes a view click to one of several actions chosen by an integer kind fixed at construction,
 * with the target cast to the type that kind expects. Kinds 0 to 2 call handleOnBackPressed on the
 * target. Kinds 3 to 5 act on text-field end icons: case 3 clears the text, case 4 calls the
 * dropdown delegate's showHideDropdown, and case 5 shows or hides a password. Kinds 6, 8, 9, 10
 * and the default case pass the target and the clicked view to a static helper of the target's
 * class.
 */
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

import datepicker.DateSelectorHolder;
import textfield.ClearTextEndIconDelegate;
import textfield.DropdownMenuEndIconDelegate;
import textfield.PasswordToggleEndIconDelegate;

/**
 * One listener type serves many views, so a target whose class does not match its kind fails with
 * ClassCastException only when the view is clicked, not at construction.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 10 pick a case; any other value, negative ones included, falls through to the
     * overflow menu branch.
     */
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
                ClearTextEndIconDelegate holder = (ClearTextEndIconDelegate) target;
                EditText editText = holder.editText;
                // With no EditText, nothing is cleared and refreshIconState() is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    // A null Editable skips the clearing, but the icon is still refreshed.
                    if (text != null) {
                        text.clear();
                    }
                    // Runs after clearing, so the icon state is worked out from the now empty
                    // text.
                    holder.refreshIconState();
                    return;
                }
                return;
            }
            case 4: {
                DropdownMenuEndIconDelegate holder = (DropdownMenuEndIconDelegate) target;
                holder.showHideDropdown();
                return;
            }
            case 5: {
                PasswordToggleEndIconDelegate holder = (PasswordToggleEndIconDelegate) target;
                TextView passwordView = holder.editText;
                if (passwordView != null) {
                    // The cursor position is read before the transformation changes and put back
                    // after it, so toggling visibility leaves the cursor in place; a value of -1
                    // means there is no selection, and nothing is restored.
                    int selectionEnd = passwordView.getSelectionEnd();
                    TextView passwordView2 = holder.editText;
                    // A masked field is unmasked by clearing the method; anything else, including
                    // no method at all, gets the password mask.
                    if (passwordView2 != null && passwordView2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        holder.editText.setTransformationMethod(null);
                    } else {
                        holder.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        holder.editText.setSelection(selectionEnd);
                    }
                    holder.refreshIconState();
                    return;
                }
                return;
            }
            case 6:
                ErrorView.toggleDetails((ErrorView) target, v);
                return;
            case 7:
                ((DateSelectorHolder) target).requireDateSelector();
                throw null;
            case 8:
                IntegrationInspectorActivity.close((IntegrationInspectorActivity) target, v);
                return;
            case 9:
                SelectView.showOptions((SelectView) target, v);
                return;
            case 10:
                SwitchView.toggle((SwitchView) target, v);
                return;
            default:
                // Reached for kind 11 and for any value outside 0 to 10.
                OverflowMenuWrapper.showMenu((OverflowMenuWrapper) target, v);
        }
    }
}
