/*
 * Tells DiffUtil how to compare list items of one of two types, picked by kind: 0 for
 * ItemCatPhrases and any other value for ItemPhrases. Items count as the same entry when their ids
 * match, and as unchanged when equals() holds.
 */
package app.lessons.ui;

import tj.yoqub.ItemCatPhrases;
import tj.yoqub.ItemPhrases;

public final class PhraseDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> {
    public final int kind;

    public PhraseDiffCallback(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // DiffUtil calls this only for pairs already matched by areItemsTheSame; a false result
        // makes that row rebind.
        switch (kind) {
            case 0:
                return ((ItemCatPhrases) oldItem).equals((ItemCatPhrases) newItem);
            default:
                return ((ItemPhrases) oldItem).equals((ItemPhrases) newItem);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 0: {
                ItemCatPhrases entryOld = (ItemCatPhrases) oldItem;
                ItemCatPhrases entryNew = (ItemCatPhrases) newItem;
                return entryOld.getId() == entryNew.getId();
            }
            default: {
                ItemPhrases entryOld = (ItemPhrases) oldItem;
                ItemPhrases entryNew = (ItemPhrases) newItem;
                return entryOld.getId() == entryNew.getId();
            }
        }
    }
}
