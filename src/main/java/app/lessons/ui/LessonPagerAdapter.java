/*
 * Drives a ViewPager2 with two pages, each a fragment shown inside a FrameLayout built per holder.
 * Binding a holder creates the page's fragment if none exists for that position. Attaching the
 * holder to a window places the fragment's view in the container, adding the fragment by
 * transaction when needed. Recycling removes the fragment while keeping its saved state for a
 * later bind. These paths share three maps keyed by item id: live fragments, saved states and
 * holder bindings. While the manager's state is saved, transactions are held back and retried
 * later through hasPendingUpdate or a lifecycle observer.
 */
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

public final class LessonPagerAdapter extends RecyclerView.Adapter {

    public final FragmentManager fragmentManager;
    public final Lifecycle lifecycle;
    /**
     * Live fragment per item id; an entry exists from bind until removeFragment drops it.
     */
    public final LongSparseArray fragments = new LongSparseArray();
    /**
     * Saved state per item id. It is written when a page 0 or 1 fragment is removed and handed to
     * the new fragment when that position is bound again.
     */
    public final LongSparseArray savedFragments = new LongSparseArray();
    /**
     * Holder bindings: keys are item ids, and values are the Integer view ids of the containers
     * currently showing them.
     */
    public final LongSparseArray viewIdToItemId = new LongSparseArray();
    /**
     * Passed unchanged to whichever fragment is created, as "param1" or as "position".
     */
    public final int startPosition;
    public final FragmentEventDispatcher eventDispatcher;

    /**
     * While true, removeStaleFragments runs only its first pass and leaves hasPendingUpdate set.
     */
    public boolean isStateRestored = false;
    /**
     * Set when a removal was put off because the manager's state was saved; cleared by the second
     * pass of removeStaleFragments.
     */
    public boolean hasPendingUpdate = false;

    /**
     * Null until onAttachedToRecyclerView, and null again after onDetachedFromRecyclerView.
     * placeFragmentView dereferences it after adding a fragment, so a placement that commits needs
     * the adapter to be attached.
     */
    public FragmentMaxLifecycleEnforcer fragmentMaxLifecycleEnforcer;

    public LessonPagerAdapter(WebViewLessonActivity activity, int startPosition) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Lifecycle lifecycle = activity.getLifecycle();
        FragmentEventDispatcher dispatcher = new FragmentEventDispatcher(10, false);
        dispatcher.callbacks = new CopyOnWriteArrayList<>();
        this.eventDispatcher = dispatcher;
        this.fragmentManager = manager;
        this.lifecycle = lifecycle;
        // The super call is needed because this class's own setHasStableIds always throws.
        super.setHasStableIds(true);
        this.startPosition = startPosition;
    }

    /**
     * Only 0 and 1 are valid, matching two items whose ids equal their positions: 1 is valid,
     * while 2 and -1 are not.
     */
    public static boolean isValidItemId(long itemId) {
        return itemId >= 0 && itemId < 2;
    }


    /**
     * Keeps one child per container. More than one child throws, and a view already in this
     * container returns early. Otherwise the container is emptied and the view is detached from
     * any old parent first, since addView rejects a view that already has a parent.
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
     * Runs only when a removal was deferred, and only once isStateSaved() is false. The first pass queues ids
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

            // Second pass, skipped while isStateRestored is true: any fragment with no holder
            // binding, whose view is absent or has no parent, is queued too.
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

            // Removal waits until both loops end, because removeFragment deletes from fragments
            // while the loops index into it. The ArraySet holds each id once: an id outside 0..1
            // queued by the first pass may qualify again in the second, since its binding was just
            // dropped, yet it is removed only once.
            Iterator<Long> iterator = toRemove.iterator();
            while (iterator.hasNext()) {
                this.removeFragment((Long) iterator.next());
            }

        }
    }


    /**
     * Scans every binding for a value equal to the given view id and returns its item id, or null
     * if there is none. With bindings 0 to 101 and 1 to 102, id 102 gives 1. Two matches throw.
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
     * the view goes depends on isAdded() and on whether the fragment has a view.
     */
    public final void placeFragmentView(PageViewHolder holder) {

        long itemId = holder.getItemId();
        Fragment fragment = (Fragment)fragments.get(itemId);
        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        FrameLayout fragmentLayout = (FrameLayout)holder.itemView;
        View view = fragment.getView();

        // A fragment that has a view must report isAdded() true.
        if (!fragment.isAdded() && view != null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        // With no view yet, nothing is attached now. A FragmentViewAttacher for this fragment and
        // layout is registered with the manager instead.
        if (fragment.isAdded() && view == null) {
            FragmentViewAttacher attacher = new FragmentViewAttacher(this, fragment, fragmentLayout);
            FragmentManager manager = this.fragmentManager;
            manager.registerFragmentLifecycleCallbacks(attacher, false);
        } else {
            // The view already has a parent, so it is moved only when that parent is not this
            // container.
            if (fragment.isAdded() && view.getParent() != null) {
                if (view.getParent() != fragmentLayout) {
                    attachViewToLayout(view, fragmentLayout);
                }
                return;
            }
            // Added, with a view that has no parent: the view is attached directly, and no
            // transaction is needed.
            if (fragment.isAdded()) {
                attachViewToLayout(view, fragmentLayout);
                return;
            }
            // While isStateSaved() is true, no transaction is committed here. Unless the manager
            // is destroyed, the work is handed to a lifecycle observer holding this holder.
            if (this.fragmentManager.isStateSaved()) {
                if (this.fragmentManager.isDestroyed()) {
                    return;
                }

                lifecycle.addObserver(new DeferredPlacementObserver(this, holder));
            } else {
                // Registered before commitNow, so lifecycle callbacks fired while that commit
                // creates the fragment reach the attacher.
                FragmentViewAttacher attacher = new FragmentViewAttacher(this, fragment, fragmentLayout);
                FragmentManager manager = this.fragmentManager;
                manager.registerFragmentLifecycleCallbacks(attacher, false);
                FragmentEventDispatcher dispatcher = this.eventDispatcher;
                ArrayList listeners = new ArrayList();
                // A non-empty callback list throws here, before the transaction; placement
                // proceeds only when none are registered.
                Iterator it = dispatcher.callbacks.iterator();
                if (it.hasNext()) {
                    throw FragmentEventDispatcher.unsupportedCallback(it);
                }
                try {
                    if (fragment.isMenuVisible()) {
                        fragment.setMenuVisibility(false);
                    }
                    // Fragments are tagged with their item id
                    FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                    transaction.add(fragment, "f" + holder.getItemId());
                    // commitNow applies the add and the STARTED cap at once, so the fragment is
                    // already added when the enforcer is updated on the next line.
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                    transaction.commitNow();
                    this.fragmentMaxLifecycleEnforcer.updateFragmentMaxLifecycle(false);
                } finally {
                    // Runs even when the commit throws.
                    FragmentEventDispatcher.dispatchPostEvents(listeners);
                }
            }
        }
    }

    /**
     * Does nothing for an id with no fragment. Otherwise the fragment's view is taken out of its
     * container, and saved state is kept only for ids 0 and 1. An added fragment is removed by
     * transaction, or only marked pending while the manager's state is saved.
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
                // Empties the whole parent, not just this view.
                layout.removeAllViews();
            }
        }
        boolean isNewValidItem = isValidItemId(itemId);
        if (!isNewValidItem) {
            savedFragments.remove(itemId);
        }
        if (fragment.isAdded()) {
            // While isStateSaved() is true, nothing is committed. hasPendingUpdate makes removeStaleFragments
            // retry the removal later.
            if (this.fragmentManager.isStateSaved()) {
                this.hasPendingUpdate = true;
            } else {
                boolean inLayout = fragment.isAdded();
                FragmentEventDispatcher dispatcher = this.eventDispatcher;
                if (inLayout && isValidItemId(itemId)) {
                    ArrayList listeners = new ArrayList();
                    Iterator it = dispatcher.callbacks.iterator();
                    if (it.hasNext()) {
                        throw FragmentEventDispatcher.unsupportedCallback(it);
                    }
                    // The fragment must be the very one the manager tracks. Otherwise
                    // saveFragmentInstanceState throws an IllegalStateException and the method
                    // goes no further.
                    // State is captured only when the fragment is past INITIALIZING. Otherwise
                    // null is stored and the page starts fresh.
                    Fragment.SavedState savedState = this.fragmentManager.saveFragmentInstanceState(fragment);
                    FragmentEventDispatcher.dispatchPostEvents(listeners);
                    // Overwrites any state stored earlier for the same id.
                    savedFragments.put(itemId, savedState);
                }

                // The same empty-callback check as above, now guarding the remove transaction.
                ArrayList listeners = new ArrayList();
                Iterator it = dispatcher.callbacks.iterator();
                if (it.hasNext()) {
                    throw FragmentEventDispatcher.unsupportedCallback(it);
                }
                try {
                    FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitNow();
                    // The map entry is dropped only after commitNow() on the transaction returns.
                    this.fragments.remove(itemId);
                } finally {
                    FragmentEventDispatcher.dispatchPostEvents(listeners);
                }
            }
        } else {
            // A fragment that is not added is simply forgotten, with no transaction.
            fragments.remove(itemId);
        }
    }


    /**
     * Wires one enforcer per attachment to three sources: page changes, this adapter's data
     * changes and the host lifecycle. A second attach before a detach throws
     * IllegalArgumentException.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (this.fragmentMaxLifecycleEnforcer != null) {
            throw new IllegalArgumentException();
        }

        FragmentMaxLifecycleEnforcer enforcer = new FragmentMaxLifecycleEnforcer(this);
        this.fragmentMaxLifecycleEnforcer = enforcer;
        ViewPager2 pager = FragmentMaxLifecycleEnforcer.inferViewPager(recyclerView);
        enforcer.viewPager = pager;

        EnforcerPageChangeCallback pageCallback = new EnforcerPageChangeCallback(enforcer);
        enforcer.pageChangeCallback = pageCallback;
        pager.registerOnPageChangeCallback(pageCallback);

        DataSetChangeObserver observer = new DataSetChangeObserver(0, enforcer);
        enforcer.dataObserver = observer;
        this.registerAdapterDataObserver(observer);
        EnforcerLifecycleObserver stateObserver = new EnforcerLifecycleObserver(1, enforcer);
        enforcer.lifecycleObserver = stateObserver;
        this.lifecycle.addObserver(stateObserver);

    }

    /**
     * Binds a holder to an item. The holder drops any different item it was showing, and the
     * fragment is created if it is missing. The view is placed only if the container is attached
     * to a window.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageViewHolder fragmentViewHolder = (PageViewHolder)holder;
        long itemId = fragmentViewHolder.getItemId();
        int id = ((FrameLayout)fragmentViewHolder.itemView).getId();
        Long boundItemId = getItemIdForViewHolder(id);

        // A reused holder is still bound to another item, so that item's fragment is removed and
        // its binding dropped before the new binding is recorded.
        if (boundItemId != null && boundItemId.longValue() != itemId) {
            this.removeFragment(boundItemId);
            viewIdToItemId.remove(boundItemId);
        }
        viewIdToItemId.put(itemId, id);
        Fragment fragment;

        // Keyed by position, which equals the item id because getItemId returns the position.
        long key = position;
        if (fragments.indexOfKey(key) < 0) {
            int count = this.startPosition;
            // Position 0 gets the Uzbek fragment and any other position the Russian one. With
            // startPosition 3 and position 1, the result is a RussianLessonFragment with
            // "position" set to 3.
            if (position == 0) {


                UzbekLessonFragment uzbekFragment = new UzbekLessonFragment();
                Bundle args = new Bundle();
                args.putInt("param1", count);
                uzbekFragment.setArguments(args);
                fragment = uzbekFragment;
            } else {
                RussianLessonFragment russianFragment = new RussianLessonFragment();
                Bundle args = new Bundle();
                args.putInt("position", count);
                russianFragment.setArguments(args);
                fragment = russianFragment;
            }
            Fragment.SavedState savedState = (Fragment.SavedState)savedFragments.get(key);
            // A fragment that is already added is rejected before any state is assigned.
            // This is null when nothing was saved for this position, so the fragment starts fresh.
            fragment.setInitialSavedState(savedState);
            this.fragments.put(key, fragment);
        }
        // A detached container is handled later by onViewAttachedToWindow.
        if (((FrameLayout)fragmentViewHolder.itemView).isAttachedToWindow()) {
            placeFragmentView(fragmentViewHolder);
        }
        // Retries any removal deferred while state was saved.
        removeStaleFragments();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each container gets a freshly generated id, which is the value viewIdToItemId stores and
        // getItemIdForViewHolder looks up.
        FrameLayout container = new FrameLayout(viewGroup.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setId(View.generateViewId());
        // The container's own view state is left out of saving; page state is kept in
        // savedFragments.
        container.setSaveEnabled(false);
        return new PageViewHolder(container);
    }

    /**
     * Undoes onAttachedToRecyclerView, then clears the enforcer so a later attach is allowed.
     */
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        FragmentMaxLifecycleEnforcer enforcer = this.fragmentMaxLifecycleEnforcer;
        ViewPager2 pager = FragmentMaxLifecycleEnforcer.inferViewPager(recyclerView);
        pager.unregisterOnPageChangeCallback(enforcer.pageChangeCallback);
        enforcer.adapter.unregisterAdapterDataObserver(enforcer.dataObserver);
        enforcer.adapter.lifecycle.removeObserver(enforcer.lifecycleObserver);
        enforcer.viewPager = null;
        this.fragmentMaxLifecycleEnforcer = null;
    }




    /**
     * Returning true lets RecyclerView recycle a holder whose view has transient state, so
     * onViewRecycled still runs and removes the fragment.
     */
    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return true;
    }


    /**
     * Fixed at two; isValidItemId accepts the same range, 0 to 1.
     */
    @Override
    public final int getItemCount(){
        return 2;
    }


    @Override
    public final long getItemId(int position){
        return position;
    }


    /**
     * Placement runs here because the container is now attached to a window; deferred removals are
     * retried afterwards.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder){
        placeFragmentView((PageViewHolder)holder);
        removeStaleFragments();
    }


    /**
     * Removes the fragment bound to this container, saving its state for ids 0 and 1, and forgets
     * the binding. A holder with no binding is left alone.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder){
        Long boundItemId = getItemIdForViewHolder(((FrameLayout)viewHolder.itemView).getId());
        if (boundItemId != null) {
            removeFragment(boundItemId);
            viewIdToItemId.remove(boundItemId);
        }
    }

    /**
     * Always throws; the constructor sets the flag through super.
     */
    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly, and the adapter takes care of "
                + "setting the flag.");
    }
}
