/*
 * Handles clicks on list rows for two adapters, chosen by which constructor ran. For proverbs, it
 * flips the favorite flag and adds or removes the proverb id in the string set stored under
 * "fav_proverbs_ids". It then reorders the list so favorites come first and redraws it. For
 * lessons, it passes the row position and the lesson to the adapter's listener.
 */
package app.lessons.ui;

import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import tj.yoqub.ItemProverb;
import tj.yoqub.uzrulessons.Lesson;
import app.lessons.ui2.LessonListAdapter;

public final class FavoriteClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;
    public final Object lesson;

    /**
     * For kind 0, target is the clicked proverb and the lesson field holds the ProverbAdapter, not
     * a lesson.
     */
    public FavoriteClickListener2(ItemProverb target, ProverbAdapter lesson, int position) {
        kind = 0;
        this.target = target;
        this.lesson = lesson;
        this.position = position;
    }

    public FavoriteClickListener2(LessonListAdapter target, int position, Lesson lesson) {
        kind = 1;
        this.target = target;
        this.position = position;
        this.lesson = lesson;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                Set<String> fav;
                // The flag is read from target, while the change is written to the entry at
                // position in adapter.proverbs.
                boolean isFav = ((ItemProverb) target).isFav();
                ProverbAdapter adapter = (ProverbAdapter) this.lesson;
                SharedPreferences prefs = adapter.prefs;
                if (isFav) {
                    ((ItemProverb) adapter.proverbs.get(position)).setFav(false);
                    // The default empty set covers a missing key; the null check below covers a
                    // null result.
                    fav = prefs.getStringSet("fav_proverbs_ids", new LinkedHashSet<String>());
                    if (fav == null) {
                        fav = new LinkedHashSet<>();
                    }
                    // A copy: the set getStringSet returned, changed in place, is never written to disk.
                    fav = new LinkedHashSet<>(fav);
                    // Ids are stored as decimal strings. Removing an absent id, or adding one
                    // already present, leaves the set as it was.
                    fav.remove(String.valueOf(((ItemProverb) adapter.proverbs.get(position)).getId()));
                    prefs.edit().putStringSet("fav_proverbs_ids", fav).apply();
                } else {
                    ((ItemProverb) adapter.proverbs.get(position)).setFav(true);
                    fav = prefs.getStringSet("fav_proverbs_ids", new LinkedHashSet<String>());
                    if (fav == null) {
                        fav = new LinkedHashSet<String>();
                    }
                    // A copy: the set getStringSet returned, changed in place, is never written to disk.
                    fav = new LinkedHashSet<>(fav);
                    fav.add(String.valueOf(((ItemProverb) adapter.proverbs.get(position)).getId()));
                    prefs.edit().putStringSet("fav_proverbs_ids", fav).apply();
                }
                ArrayList list = adapter.proverbs;
                if (list.size() > 1) {
                    // Comparing b to a puts true before false. The sort is stable, so each group
                    // keeps its order: [A no, B yes, C no] becomes [B, A, C].
                    Collections.sort(list, (a, b) -> Boolean.compare(((ItemProverb) b).isFav(), ((ItemProverb) a).isFav()));
                }
                // Rows may have moved, so the whole list is redrawn rather than a single item.
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                LessonListAdapter adapter = (LessonListAdapter) target;
                Integer num = position;
                Lesson lesson = (Lesson) this.lesson;
                adapter.listener.invoke(num, lesson);
            }
        }
    }
}
