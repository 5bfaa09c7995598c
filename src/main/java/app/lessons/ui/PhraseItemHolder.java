/*
 * RecyclerView row holder for a container, a root layout, an icon and three text views. The
 * constructor sets none of these fields, so they stay null until the creating code fills them.
 */
package app.lessons.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PhraseItemHolder extends RecyclerView.ViewHolder {
    public View container;
    public RelativeLayout rootLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView detailView;

    public PhraseItemHolder(View itemView) {
        super(itemView);
    }
}
