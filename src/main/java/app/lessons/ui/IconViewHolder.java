/*
 * RecyclerView row holder for a label and two icons; the constructor leaves all three fields null
 * for the creating code to set.
 */
package app.lessons.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public ImageView leftIcon;
    public ImageView rightIcon;

    public IconViewHolder(View itemView) {
        super(itemView);
    }
}
