package app.lessons.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.F0_2;

/**
 * Row holder with a label and two icons. The fields are assigned after construction.
 */
public final class IconViewHolder extends F0_2 {
    public TextView label;
    public ImageView leftIcon;
    public ImageView rightIcon;

    public IconViewHolder(View itemView) {
        super(itemView);
    }
}
