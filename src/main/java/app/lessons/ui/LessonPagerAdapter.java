package app.lessons.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.collection.ArraySet;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import tj.yoqub.WebViewLessonActivity;

/**
 * Pager adapter with exactly two pages, each hosting one fragment; the item id equals the
 * position. fragments maps item id to fragment and savedFragments maps item id to saved state.
 * viewIdToItemId is keyed by item id and holds the container view id.
 */
public final class LessonPagerAdapter extends RecyclerView.Adapter {

    public final FragmentManager fragmentManager;
    public final Lifecycle lifecycle;
    public final LongSparseArray fragments = new LongSparseArray();
    public final LongSparseArray savedFragments = new LongSparseArray();
    public final LongSparseArray viewIdToItemId = new LongSparseArray();
    public final int startPosition;
    public final S0.l_2 listenerHolder;

    public boolean isStateRestored = false;
    public boolean hasPendingUpdate = false;

    public P0.d_2 mediator;

    public LessonPagerAdapter(WebViewLessonActivity fragment, int startPosition) {
        FragmentManager manager = fragment.getSupportFragmentManager();
        Lifecycle lifecycle = fragment.getLifecycle();
        S0.l_2 holder = new S0.l_2(10, false);
        holder.c = new CopyOnWriteArrayList<>();
        this.listenerHolder = holder;
        this.fragmentManager = manager;
        this.lifecycle = lifecycle;
        // This must go through super, because this class's setHasStableIds always throws.
        super.setHasStableIds(true);
        this.startPosition = startPosition;
    }

    /**
     * Valid ids are only 0 and 1. This must stay in step with getItemCount() == 2 and
     * getItemId(position) == position.
     */
    public static boolean isValidItemId(long itemId) {
        return itemId >= 0 && itemId < 2;
    }


    /**
     * Moves view into container, which may hold at most one child. It does nothing if the view is
     * already there. Otherwise the container is cleared and the view leaves its old parent first,
     * since addView throws for a view that already has a parent.
     */
    public static void attachViewToLayout(View view, FrameLayout container) {
        if (container.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        }
        if (view.getParent() == container) {
            return;
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        if (view.getParent() != null) {
            ViewGroup oldContainer = (ViewGroup)view.getParent();
            oldContainer.removeView(view);
        }
        container.addView(view);
    }

    /**
     * Runs only when a removal was deferred, and only once N() is false. The first pass queues ids
     * outside 0..1 and drops their view binding.
     */
    public final void removeStaleFragments() {
        if (hasPendingUpdate && !this.fragmentManager.isStateSaved()) {
            ArraySet<Long> toRemove = new ArraySet<>(0);


            for (int index = 0; index < fragments.size(); index = index + 1) {
                long itemId = fragments.keyAt(index);
                if (!isValidItemId(itemId)) {
                    toRemove.add(itemId);
                    viewIdToItemId.remove(itemId);
                }
            }

            // The second pass runs only before state restore. It queues each fragment whose item
            // has no bound container, unless its view is still attached to a parent.
            if (!isStateRestored) {
                this.hasPendingUpdate = false;


                for (int index = 0; index < fragments.size(); index = index + 1) {
                    long itemId = fragments.keyAt(index);
                    boolean readyForRemoval = true;
                    if (viewIdToItemId.indexOfKey(itemId) < 0) {
                        Fragment fragment = (Fragment)fragments.get(itemId);
                        if (fragment != null) {
                            View view = fragment.getView();
                            if (view != null && view.getParent() != null) {
                                readyForRemoval = false;
                            }
                        }
                        if (readyForRemoval) {
                            toRemove.add(itemId);
                        }
                    }
                }
            }

            // Removal waits until both index-based scans finish, so fragments is not changed while
            // they iterate.
            Iterator<Long> iterator = toRemove.iterator();
            while (iterator.hasNext()) {
                this.removeFragment((Long) iterator.next());
            }

        }
    }


    /**
     * Reverse lookup from a container view id to the item id bound to it. Returns null when none
     * is bound. Two matches mean one container is bound to two items, which throws.
     */
    public final Long getItemIdForViewHolder(int id) {
        Long itemId = null;
        for (int index = 0; index < viewIdToItemId.size(); index = index + 1) {
            int key = (Integer)viewIdToItemId.valueAt(index);
            if (key == id) {
                if (itemId != null) {
                    throw new IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.");
                }
                itemId = viewIdToItemId.keyAt(index);
            }
        }
        return itemId;
    }

    /**
     * Requires onBindViewHolder to have created a fragment for this holder's item already. Where
     * the view goes depends on n() and on whether the fragment has a view.
     */
    public final void placeFragmentView(P0.e_2 holder) {

        long itemId = holder.getItemId();
        Fragment fragment = (Fragment)fragments.get(itemId);
        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        FrameLayout fragmentLayout = (FrameLayout)holder.itemView;
        View view = fragment.getView();

        // A fragment that has a view must report n() true.
        if (!fragment.isAdded() && view != null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        // With no view yet, nothing is attached now. An l2.e_2 for this fragment and layout is
        // added to the manager's list instead.
        if (fragment.isAdded() && view == null) {
            l2.e_2 ref = new l2.e_2(this, fragment, fragmentLayout);
            FragmentManager manager = this.fragmentManager;
            manager.registerFragmentLifecycleCallbacks(ref, false);
        } else {
            // If the view is already attached somewhere, it moves only when its parent is a
            // different container.
            if (fragment.isAdded() && view.getParent() != null) {
                if (view.getParent() != fragmentLayout) {
                    attachViewToLayout(view, fragmentLayout);
                }
                return;
            }
            if (fragment.isAdded()) {
                attachViewToLayout(view, fragmentLayout);
                return;
            }
            // While N() is true, no transaction is committed here. Unless H is set, the work is
            // handed to a lifecycle observer holding this holder.
            if (this.fragmentManager.isStateSaved()) {
                if (this.fragmentManager.isDestroyed()) {
                    return;
                }

                lifecycle.addObserver(new P0.a_2(this, holder));
            } else {
                l2.e_2 ref2 = new l2.e_2(this, fragment, fragmentLayout);
                FragmentManager manager2 = this.fragmentManager;
                manager2.registerFragmentLifecycleCallbacks(ref2, false);
                S0.l_2 pair = this.listenerHolder;
                pair.getClass();
                ArrayList listeners = new ArrayList();
                Iterator it = ((CopyOnWriteArrayList)pair.c).iterator();
                if (it.hasNext()) {
                    throw s0.a_2.e(it);
                }
                try {
                    if (fragment.isMenuVisible()) {
                        fragment.setMenuVisibility(false);
                    }
                    // Fragments are tagged with their item id
                    FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                    // The tag is "f" plus the item id, e.g. item 1 gives "f1".
                    transaction.add(fragment, "f" + holder.getItemId());
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                    transaction.commitNow();
                    this.mediator.b(false);
                } finally {
                    S0.l_2.k(listeners);
                }
            }
        }
    }

    /**
     * Does nothing if itemId has no fragment. Saved state is dropped for ids outside 0..1 and
     * captured for valid ids. onBindViewHolder later puts that state back into a newly created
     * fragment.
     */
    public final void removeFragment(long itemId) {

        Fragment fragment = (Fragment)fragments.get(itemId);
        if (fragment == null) {
            return;
        }

        View view = fragment.getView();
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                FrameLayout layout = (FrameLayout)parent;
                // Clearing the whole parent is enough, because attachViewToLayout keeps at most
                // one child there.
                layout.removeAllViews();
            }
        }
        boolean isNewValidItem = isValidItemId(itemId);
        if (!isNewValidItem) {
            savedFragments.remove(itemId);
        }
        if (fragment.isAdded()) {
            // While N() is true, nothing is committed. hasPendingUpdate makes removeStaleFragments
            // retry the removal later.
            if (this.fragmentManager.isStateSaved()) {
                this.hasPendingUpdate = true;
            } else {
                boolean inLayout = fragment.isAdded();
                S0.l_2 pair = this.listenerHolder;
                if (inLayout && isValidItemId(itemId)) {
                    pair.getClass();
                    ArrayList listeners = new ArrayList();
                    Iterator it = ((CopyOnWriteArrayList)pair.c).iterator();
                    if (it.hasNext()) {
                        throw s0.a_2.e(it);
                    }
                    // The fragment must be the very one the manager tracks under its id f.
                    // Otherwise e0 receives an IllegalStateException and the method goes no
                    // further.
                    // State is captured only when b is above -1. Otherwise null is stored and the
                    // page starts fresh.
                    Fragment.SavedState noteStateNotSaved = this.fragmentManager.saveFragmentInstanceState(fragment);
                    S0.l_2.k(listeners);
                    savedFragments.put(itemId, noteStateNotSaved);
                }

                pair.getClass();
                ArrayList listeners = new ArrayList();
                Iterator it = ((CopyOnWriteArrayList)pair.c).iterator();
                if (it.hasNext()) {
                    throw s0.a_2.e(it);
                }
                try {
                    FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitNow();
                    // The map entry is dropped only after e() on the transaction returns.
                    this.fragments.remove(itemId);
                } finally {
                    S0.l_2.k(listeners);
                }
            }
        } else {
            // A fragment without n() is simply forgotten, with no transaction.
            fragments.remove(itemId);
        }
    }


    /**
     * The adapter serves one RecyclerView at a time, so attaching again without detaching throws.
     * The page callback, data observer and lifecycle observer set up here are each removed in
     * onDetachedFromRecyclerView.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (this.mediator != null) {
            throw new IllegalArgumentException();
        }

        P0.d_2 mediator = new P0.d_2(this);
        this.mediator = mediator;
        ViewPager2 pager = P0.d_2.a(recyclerView);
        mediator.e = pager;

        P0.b_2 pageCallback = new P0.b_2(mediator);
        mediator.b = pageCallback;
        pager.registerOnPageChangeCallback(pageCallback);

        P0.c_2 observer = new P0.c_2(0, mediator);
        mediator.c = observer;
        this.registerAdapterDataObserver(observer);
        C0.b_2 stateObserver = new C0.b_2(1, mediator);
        mediator.d = stateObserver;
        this.lifecycle.addObserver(stateObserver);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        P0.e_2 fragmentViewHolder = (P0.e_2)holder;
        long itemId = fragmentViewHolder.getItemId();
        int id = ((FrameLayout)fragmentViewHolder.itemView).getId();
        Long boundItemId = getItemIdForViewHolder(id);

        // A container that was showing another item loses that item's fragment and binding first.
        if (boundItemId != null && boundItemId.longValue() != itemId) {
            this.removeFragment(boundItemId);
            viewIdToItemId.remove(boundItemId);
        }
        // Records itemId against this container's view id.
        viewIdToItemId.put(itemId, id);
        Fragment fragment;

        long key = position;
        if (fragments.indexOfKey(key) < 0) {
            int count = this.startPosition;
            // Position 0 gets UzbekLessonFragment with "param1", and any other position gets
            // RussianLessonFragment with "position". Both receive startPosition.
            if (position == 0) {


                UzbekLessonFragment fragment2 = new UzbekLessonFragment();
                Bundle args = new Bundle();
                args.putInt("param1", count);
                fragment2.setArguments(args);
                fragment = fragment2;
            } else {
                RussianLessonFragment fragment2 = new RussianLessonFragment();
                Bundle args = new Bundle();
                args.putInt("position", count);
                fragment2.setArguments(args);
                fragment = fragment2;
            }
            Fragment.SavedState savedState = (Fragment.SavedState)savedFragments.get(key);
            // A fragment with t already set is rejected before any state is assigned.
            // This is null when nothing was saved for this position, so the fragment starts fresh.
            fragment.setInitialSavedState(savedState);
            this.fragments.put(key, fragment);
        }
        // The view is placed now only if the container is on screen. Otherwise
        // onViewAttachedToWindow places it.
        if (((FrameLayout)fragmentViewHolder.itemView).isAttachedToWindow()) {
            placeFragmentView(fragmentViewHolder);
        }
        removeStaleFragments();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int holderConstant = P0.e_2.l;
        FrameLayout container = new FrameLayout(viewGroup.getContext());
        // -1 is MATCH_PARENT for width and height.
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The generated id is the value that getItemIdForViewHolder searches for.
        container.setId(View.generateViewId());
        // Container view state is not saved; page state goes through savedFragments.
        container.setSaveEnabled(false);
        return new P0.e_2(container);
    }

    /**
     * Undoes onAttachedToRecyclerView, then clears mediator so a later attach is allowed.
     */
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        P0.d_2 mediator = this.mediator;
        mediator.getClass();
        ViewPager2 pager = P0.d_2.a(recyclerView);
        ((ViewPager2)pager).unregisterOnPageChangeCallback((P0.b_2)mediator.b);
        LessonPagerAdapter adapter = (LessonPagerAdapter)mediator.f;
        adapter.unregisterAdapterDataObserver((P0.c_2)mediator.c);
        C0.b_2 stateObserver = (C0.b_2)mediator.d;
        LessonPagerAdapter adapter2 = (LessonPagerAdapter)mediator.f;
        adapter2.lifecycle.removeObserver(stateObserver);
        mediator.e = null;
        this.mediator = null;
    }




    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        P0.e_2 holder2 = (P0.e_2)holder;
        // Returning true tells RecyclerView to recycle the holder even when it has transient
        // state.
        return true;
    }


    @Override
    public final int getItemCount(){
        // The page count is fixed; isValidItemId relies on this value.
        return 2;
    }


    @Override
    public final long getItemId(int position){
        // The position doubles as the stable id, e.g. page 1 has id 1.
        return position;
    }


    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder){
        P0.e_2 h = (P0.e_2)holder;
        placeFragmentView(h);
        removeStaleFragments();
    }


    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder){
        // A recycled holder gives up the fragment bound to its container, and the binding entry is
        // removed.
        Long boundItemId = getItemIdForViewHolder((((FrameLayout)((P0.e_2)viewHolder).itemView).getId()));
        if (boundItemId != null) {
            removeFragment(boundItemId);
            viewIdToItemId.remove(boundItemId);
        }
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        // Always throws. The constructor enables stable ids through super instead.
        throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly, and the adapter takes care of "
                + "setting the flag.");
    }
}
